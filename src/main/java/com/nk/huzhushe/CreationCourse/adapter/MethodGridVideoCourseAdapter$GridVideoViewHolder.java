package com.nk.huzhushe.CreationCourse.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import android.view.View;

import com.nk.huzhushe.rdrdtiktop.base.BaseRvViewHolder;
import com.nk.huzhushe.rdrdtiktop.view.IconFontTextView;

/**
 * Holder for one grid cell. Its four views are set by the matching _ViewBinding class, not by this
 * constructor.
 */
public class MethodGridVideoCourseAdapter$GridVideoViewHolder extends BaseRvViewHolder {
    public ImageView ivCover;
    public TextView tvContent;
    public IconFontTextView tvDistance;
    public ImageView ivHead;

    public MethodGridVideoCourseAdapter$GridVideoViewHolder(View itemView) {
        super(itemView);
    }
}
