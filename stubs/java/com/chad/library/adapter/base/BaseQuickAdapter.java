/*
 * Keeps all rows in mData, offset by one row when a header layout exists, so adapter positions
 * minus getHeaderLayoutCount() index the data; expand and collapse edit mData in place and refresh
 * the whole list.
 */
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stands in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (not served here): inflates
 * the row layout, binds each item through convert, and reports item, long and child clicks with
 * the item's position in getData(). Header views sit in one row above the items. Load animation 1
 * fades rows in, any other type scales them in.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x00000111;

    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutResId;
    private LinearLayout mHeaderLayout;
    private int animationType;
    private boolean firstOnly = true;
    private int lastAnimatedPosition = -1;
    OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;
    OnItemLongClickListener onItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null ? 0 : 1;
    }

    /** Shows the sub items of the expandable item at position right below it. */
    public int expand(int position, boolean animate) {
        IExpandable expandable = getExpandable(position);
        if (expandable == null || expandable.isExpanded()) return 0;
        expandable.setExpanded(true);
        List subItems = expandable.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) mData.addAll(position - getHeaderLayoutCount() + 1, subItems);
        // animate is ignored here and the whole list refreshes, unlike the library, which with
        // animate notifies just the changed item and the inserted range.
        notifyDataSetChanged();
        return count;
    }

    /** Hides the sub items (and their own open sub items) of the expandable item at position. */
    public int collapse(int position, boolean animate) {
        IExpandable expandable = getExpandable(position);
        if (expandable == null || !expandable.isExpanded()) return 0;
        int count = 0;
        List subItems = expandable.getSubItems();
        int index = position - getHeaderLayoutCount() + 1;
        for (int i = 0; subItems != null && i < subItems.size(); i++) {
            if (subItems.get(i) instanceof IExpandable) collapse(index + getHeaderLayoutCount(), false);
            mData.remove(index);
            count++;
        }
        expandable.setExpanded(false);
        notifyDataSetChanged();
        return count;
    }

    private IExpandable getExpandable(int position) {
        int index = position - getHeaderLayoutCount();
        if (index < 0 || index >= mData.size()) return null;
        T item = mData.get(index);
        return item instanceof IExpandable ? (IExpandable) item : null;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) return HEADER_VIEW;
        return getDefItemViewType(position - getHeaderLayoutCount());
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) {
            if (mHeaderLayout.getParent() != null) ((ViewGroup) mHeaderLayout.getParent()).removeView(mHeaderLayout);
            return (K) new BaseViewHolder(mHeaderLayout);
        }
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                if (onItemClickListener != null && position >= 0) onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                return onItemLongClickListener != null && position >= 0
                        && onItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (getItemViewType(position) != HEADER_VIEW) convert(holder, mData.get(position - getHeaderLayoutCount()));
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (animationType == 0 || holder.getItemViewType() == HEADER_VIEW || (firstOnly && position <= lastAnimatedPosition)) return;
        View view = holder.itemView;
        // Only type 1 fades; the library's slide-in types 3 to 5 also scale here instead of
        // sliding.
        Animator animator = animationType == 1
                ? ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                : ObjectAnimator.ofPropertyValuesHolder(view,
                        android.animation.PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f),
                        android.animation.PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f));
        animator.setDuration(300).start();
        lastAnimatedPosition = Math.max(lastAnimatedPosition, position);
    }
}
