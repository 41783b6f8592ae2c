/*
 * Binds each VideoBean to a cover image and a formatted like count in the works grid, and turns a
 * tap into opening PlayListActivity. The tapped position goes through the static
 * PlayListActivity.initPos rather than the Intent, and RecommendFragment reads that field to
 * scroll its feed there. WorkViewHolder's fields are package-private, so MineWorkAdapter can fill
 * the same holder.
 */
package com.nk.huzhushe.rdrdtiktop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.nk.huzhushe.R;
import com.nk.huzhushe.rdrdtiktop.activity.PlayListActivity;
import com.nk.huzhushe.rdrdtiktop.base.BaseRvAdapter;
import com.nk.huzhushe.rdrdtiktop.base.BaseRvViewHolder;
import com.nk.huzhushe.rdrdtiktop.bean.VideoBean;
import com.nk.huzhushe.rdrdtiktop.utils.NumUtils;

import java.util.List;

/**
 * 作品 grid: cover and like count of each video; a tap plays the list from that video.
 */
public class WorkAdapter extends BaseRvAdapter<VideoBean, WorkAdapter.WorkViewHolder> {

    public WorkAdapter(Context context, List<VideoBean> datas) {
        super(context, datas);
    }

    @Override
    public void onBindData(WorkViewHolder holder, VideoBean videoBean, int position) {
        Glide.with(context).load(videoBean.getCoverUrl()).into(holder.ivCover);
        holder.tvLikecount.setText(NumUtils.numberFilter(videoBean.getLikeCount()));
        // This listener is set after BaseRvAdapter's own click listener and replaces it, so this
        // adapter never reaches an OnItemClickListener.
        holder.itemView.setOnClickListener(v -> {
            // It must be written before startActivity, because the feed reads it when it
            // initialises.
            PlayListActivity.initPos = position;
            context.startActivity(new Intent(context, PlayListActivity.class));
        });
    }

    @NonNull
    @Override
    public WorkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WorkViewHolder(LayoutInflater.from(context).inflate(R.layout.item_work_tiktop, parent, false));
    }

    public static class WorkViewHolder extends BaseRvViewHolder {
        ImageView ivCover;
        TextView tvLikecount;

        public WorkViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvLikecount = itemView.findViewById(R.id.tv_likecount);
        }
    }
}
