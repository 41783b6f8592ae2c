/*
 * Binds a list to a RecyclerView. Each view type is inflated as a layout resource id, and the
 * subclass's convert fills the new item from its list element. Item clicks and long clicks go to
 * listeners that are optional and can be replaced at any time. The list is held by reference, not
 * copied, so a caller that changes it must then notify the adapter.
 */
package com.nk.huzhushe.fywechat.ui.lqradapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list. With a default layout every item uses it; otherwise a
 * subclass returns the layout id of each item from getItemViewType.
 */
public abstract class LQRAdapterForRecyclerView<T> extends RecyclerView.Adapter<LQRViewHolderForRecyclerView> {
    protected Context mContext;
    protected List<T> mData;
    private int mDefaultLayoutId;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position);
    }

    public LQRAdapterForRecyclerView(Context context, List<T> data) {
        this(context, data, 0);
    }

    public LQRAdapterForRecyclerView(Context context, List<T> data, int defaultLayoutId) {
        mContext = context;
        mData = data;
        mDefaultLayoutId = defaultLayoutId;
    }

    public abstract void convert(LQRViewHolderForRecyclerView helper, T item, int position);

    @Override
    public int getItemViewType(int position) {
        return mDefaultLayoutId;
    }

    @NonNull
    @Override
    public LQRViewHolderForRecyclerView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType. It is inflated without
        // attaching, because RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        LQRViewHolderForRecyclerView holder = new LQRViewHolderForRecyclerView(itemView);
        itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured here, because the holder is
            // reused for other rows. NO_POSITION, reported while the item is being removed or
            // before a pending layout, is ignored.
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(holder, parent, v, position);
            }
        });
        itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            // With no listener, or no valid position, this returns false, so the long click is not
            // consumed.
            return mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && mOnItemLongClickListener.onItemLongClick(holder, parent, v, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull LQRViewHolderForRecyclerView holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /**
     * notifyDataSetChanged for callers that refill the shared list in place.
     */
    public void notifyDataSetChangedWrapper() {
        notifyDataSetChanged();
    }
}
