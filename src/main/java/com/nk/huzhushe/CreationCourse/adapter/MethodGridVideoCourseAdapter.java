/*
 * Binds VideoBean items to grid cells inflated from item_gridvideo_course, loading the cover and
 * the author's head image with Glide. A tap stores the cell's position in PlayListActivity's
 * static initPos before starting that screen, so the start position travels through the static
 * field rather than through the intent.
 */
package com.nk.huzhushe.CreationCourse.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.nk.huzhushe.R;
import com.nk.huzhushe.rdrdtiktop.activity.PlayListActivity;
import com.nk.huzhushe.rdrdtiktop.base.BaseRvAdapter;
import com.nk.huzhushe.rdrdtiktop.bean.VideoBean;

import java.util.List;

/**
 * The tutorial video grid: cover, text and author of each video; a tap plays the list from that
 * video.
 */
public class MethodGridVideoCourseAdapter extends BaseRvAdapter<VideoBean, MethodGridVideoCourseAdapter$GridVideoViewHolder> {

    public MethodGridVideoCourseAdapter(Context context, List<VideoBean> datas) {
        super(context, datas);
    }

    @Override
    public void onBindData(MethodGridVideoCourseAdapter$GridVideoViewHolder holder, VideoBean videoBean, int position) {
        Glide.with(context).load(videoBean.getCoverUrl()).into(holder.ivCover);
        holder.tvContent.setText(videoBean.getContent());
        // Without an author the head view is cleared, so a recycled holder does not keep the
        // previous video's head image.
        if (videoBean.getUserBean() != null) {
            Glide.with(context).load(videoBean.getUserBean().getHead()).into(holder.ivHead);
        } else {
            Glide.with(context).clear(holder.ivHead);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is the one captured when the cell was bound.
            PlayListActivity.initPos = position;
            context.startActivity(new Intent(context, PlayListActivity.class));
        });
    }

    @NonNull
    @Override
    public MethodGridVideoCourseAdapter$GridVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MethodGridVideoCourseAdapter$GridVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gridvideo_course, parent, false));
    }
}
