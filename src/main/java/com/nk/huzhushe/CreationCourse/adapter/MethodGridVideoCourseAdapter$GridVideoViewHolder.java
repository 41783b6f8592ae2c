/*
 * Holds the four views of one list item: a cover image, a text view, an IconFontTextView and a
 * head image. MethodGridVideoCourseAdapter$GridVideoViewHolder_ViewBinding fills these public
 * fields from the annotated ids.
 */
package com.nk.huzhushe.CreationCourse.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.rdrdtiktop.base.BaseRvViewHolder;
import com.nk.huzhushe.rdrdtiktop.view.IconFontTextView;

public class MethodGridVideoCourseAdapter$GridVideoViewHolder extends BaseRvViewHolder {
    @BindView(R.id.iv_cover)
    public ImageView ivCover;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_distance)
    public IconFontTextView tvDistance;
    @BindView(R.id.iv_head)
    public ImageView ivHead;

    public MethodGridVideoCourseAdapter$GridVideoViewHolder(View itemView) {
        super(itemView);
    }
}
