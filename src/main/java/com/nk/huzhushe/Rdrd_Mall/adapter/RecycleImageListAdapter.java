/*
 * Shows each UserViewInfo's url as a center-cropped picture in a RecyclerView and loads it with
 * Glide when a cell is bound. onCreateViewHolder sets a cell's height once per view holder, from
 * the RecyclerView's current width and the grid's span count. For the cells to come out square,
 * the RecyclerView must already be laid out and have its layout manager when holders are created.
 * Holders are recycled, and binding only swaps the image.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nk.huzhushe.imagepicker.bean.UserViewInfo;

import java.util.List;

/**
 * A grid of remote pictures in a RecyclerView: square cells, as wide as the list's columns.
 */
public class RecycleImageListAdapter extends RecyclerView.Adapter<RecycleImageListAdapter.ViewHolder> {
    private final List<UserViewInfo> mDatas;
    private final Context mContext;
    private final RecyclerView mRecyclerView;

    public RecycleImageListAdapter(List<UserViewInfo> datas, Context context, RecyclerView recyclerView) {
        mDatas = datas;
        mContext = context;
        mRecyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any layout manager other than GridLayoutManager counts as one column, so each cell is as
        // tall as the whole list is wide.
        int span = mRecyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) mRecyclerView.getLayoutManager()).getSpanCount() : 1;
        // Example: a list 1080 pixels wide with 3 spans gives cells 360 pixels tall. Before the
        // first layout the width is 0, the height falls back to WRAP_CONTENT, and that holder
        // keeps it even after the list is measured.
        int size = mRecyclerView.getWidth() > 0 ? mRecyclerView.getWidth() / span
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Adds 2 dp of padding inside each square, for example 6 pixels at density 3.0, which
        // leaves a visible gap between neighbouring pictures.
        int pad = (int) (2 * mContext.getResources().getDisplayMetrics().density);
        imageView.setPadding(pad, pad, pad, pad);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Loading into the holder's view replaces any earlier load for that view, so a recycled
        // cell ends up showing this position's picture.
        Glide.with(mContext).load(mDatas.get(position).getUrl()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no holders are created or bound.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
