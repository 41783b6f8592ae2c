/*
 * Item-view helper for LQRAdapterForRecyclerView. It finds child views by id and keeps each found
 * view in a SparseArray, so a row reused by RecyclerView skips repeated lookups. Its setters
 * return the holder so calls can be chained.
 */
package com.nk.huzhushe.fywechat.ui.lqradapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class LQRViewHolderForRecyclerView extends RecyclerView.ViewHolder implements LQRViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public LQRViewHolderForRecyclerView(View itemView) {
        super(itemView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with a ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    @Override
    public LQRViewHolderForRecyclerView setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    @Override
    public LQRViewHolderForRecyclerView setViewVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    @Override
    public LQRViewHolderForRecyclerView setBackgroundColor(int viewId, int colorRes) {
        // colorRes is a resource id, resolved to a colour value through the item view's context.
        getView(viewId).setBackgroundColor(ContextCompat.getColor(itemView.getContext(), colorRes));
        return this;
    }
}
