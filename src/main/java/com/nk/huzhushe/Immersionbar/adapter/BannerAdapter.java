/*
 * Feeds a RecyclerView with banner images from a list of image addresses and makes the list look
 * endless: the item count is huge, and each position is folded back onto the real list by
 * remainder before GlideUtils loads the image into the row. setData swaps in a new list and
 * redraws every row.
 */
package com.nk.huzhushe.Immersionbar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nk.huzhushe.Immersionbar.utils.GlideUtils;
import com.nk.huzhushe.R;

import java.util.ArrayList;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    /**
     * Held by reference as passed in. It must not be null, because getItemCount calls isEmpty on
     * it.
     */
    private ArrayList<String> mData;

    public BannerAdapter(ArrayList<String> mData) {
        this.mData = mData;
    }

    public ArrayList<String> getData() {
        return mData;
    }

    public void setData(ArrayList<String> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Example: with three images, position 7 shows image 7 % 3 = 1, and position 9 shows image 0.
     */
    @Override
    public void onBindViewHolder(BannerViewHolder holder, int i) {
        // 条目数无限，按数据个数循环取图片
        GlideUtils.load(mData.get(i % mData.size()), holder.ivPic);
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_pic_immersion, parent, false);
        BannerViewHolder viewHolder = new BannerViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Reports Integer.MAX_VALUE items so the list scrolls practically without end,
        // or no items when there is no data;
        // onBindViewHolder maps each position back onto the real data by modulo.
        return mData.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPic;

        public BannerViewHolder(View itemView) {
            super(itemView);

            ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
