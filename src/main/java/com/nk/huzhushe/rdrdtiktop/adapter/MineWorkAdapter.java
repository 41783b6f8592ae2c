/*
 * Shows the user's videos in the works layout, reusing WorkAdapter's view holder and item layout.
 * onBindData adds no click handler of its own, so a tap goes through BaseRvAdapter's listener to
 * whatever OnItemClickListener the host set.
 */
package com.nk.huzhushe.rdrdtiktop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.nk.huzhushe.R;
import com.nk.huzhushe.rdrdtiktop.base.BaseRvAdapter;
import com.nk.huzhushe.rdrdtiktop.bean.VideoBean;
import com.nk.huzhushe.rdrdtiktop.utils.NumUtils;

import java.util.List;

/**
 * The user's released videos: cover and like count of each.
 */
public class MineWorkAdapter extends BaseRvAdapter<VideoBean, WorkAdapter.WorkViewHolder> {

    public MineWorkAdapter(Context context, List<VideoBean> datas) {
        super(context, datas);
    }

    /**
     * Replaces the shown videos; the caller notifies the change.
     */
    public void setData(List<VideoBean> datas) {
        // clear runs first, so a null list leaves the adapter empty before addAll throws on it.
        mDatas.clear();
        mDatas.addAll(datas);
    }

    @Override
    public void onBindData(WorkAdapter.WorkViewHolder holder, VideoBean videoBean, int position) {
        Glide.with(context).load(videoBean.getCoverUrl()).into(holder.ivCover);
        // Counts under 10000 show as plain digits, and 10000 shows as "1.0万".
        holder.tvLikecount.setText(NumUtils.numberFilter(videoBean.getLikeCount()));
    }

    @NonNull
    @Override
    public WorkAdapter.WorkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WorkAdapter.WorkViewHolder(LayoutInflater.from(context).inflate(R.layout.item_work_tiktop, parent, false));
    }
}
