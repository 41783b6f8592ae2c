package com.nk.huzhushe.CreationCourse.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nk.huzhushe.rdrdtiktop.base.BaseRvViewHolder;
import com.nk.huzhushe.rdrdtiktop.view.IconFontTextView;

/**
 * Holder for one grid cell. Its four views are set by the matching _ViewBinding class, not by this
 * constructor.
 */
public class MethodGridVideoCourseAdapter$GridVideoViewHolder extends BaseRvViewHolder {
    @BindView
    public ImageView ivCover;
    @BindView
    public TextView tvContent;
    @BindView
    public IconFontTextView tvDistance;
    @BindView
    public ImageView ivHead;

    protected MethodGridVideoCourseAdapter$GridVideoViewHolder() {
        super(null);
    }
}
