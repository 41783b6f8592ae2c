/*
 * Subclasses supply three things: the tag view for each item (addTag), which items to skip
 * (checkIsItemNull), and whether a view matches an item (checkIsItemSame). bindTo then rebuilds
 * the TagFlowLayout from the data list. The selection is kept as a list of items, and the views
 * now in the layout are kept in mViews. bindTo must therefore run before any click, and calling it
 * again discards the old views but keeps the selection. On a click, the adapter reads the layout's
 * multi-choice flag at that moment, updates both the selection and the view's selected state, and
 * then hands the listener a copy of the selection.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.nk.huzhushe.Rdrd_Mall.interfaces.OnFlexboxSubscribeListener;
import com.nk.huzhushe.Rdrd_Mall.widget.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one tag view V per item T for a TagFlowLayout and keeps the selection. Items in selects
 * start selected; a click toggles a tag (in single choice it replaces the selection), and the
 * listener then gets the whole selected list.
 */
public abstract class TagAdapter<V extends View, T> {
    private final Context mContext;
    private final List<T> mDatas;
    /**
     * Holds a copy of the constructor's selects, so later clicks never change the caller's list.
     */
    private final List<T> mSelects = new ArrayList<>();
    /**
     * Holds the views added by the last bindTo; a click in single-choice mode clears the selected
     * state of each of them.
     */
    private final List<V> mViews = new ArrayList<>();
    private OnFlexboxSubscribeListener<T> onSubscribeListener;

    /**
     * Both drawables are built in the constructor; subclasses can use them or replace them when
     * styling tags in addTag.
     */
    protected Drawable itemDefaultDrawable;
    protected Drawable itemSelectDrawable;
    /**
     * Opaque mid-grey in ARGB form.
     */
    protected int itemDefaultTextColor = 0xff666666;
    protected int itemSelectTextColor = Color.WHITE;

    public TagAdapter(Context context, List<T> datas, List<T> selects) {
        mContext = context;
        // A null data list becomes an empty one, so bindTo then adds no tags.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        if (selects != null) {
            mSelects.addAll(selects);
        }
        float density = context.getResources().getDisplayMetrics().density;
        itemDefaultDrawable = roundRect(Color.WHITE, 0xffcccccc, density);
        itemSelectDrawable = roundRect(0xffff6a00, 0xffff6a00, density);
    }

    private static Drawable roundRect(int fill, int stroke, float density) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fill);
        // The stroke is at least one pixel, because density 0.75 would truncate to 0. At density
        // 3.0 the stroke is 3 pixels and the corner radius 12.
        d.setStroke(Math.max(1, (int) density), stroke);
        d.setCornerRadius(4 * density);
        return d;
    }

    public Context getContext() {
        return mContext;
    }

    public void setOnSubscribeListener(OnFlexboxSubscribeListener<T> onSubscribeListener) {
        this.onSubscribeListener = onSubscribeListener;
    }

    public abstract V addTag(T item);

    public abstract boolean checkIsItemNull(T item);

    public abstract boolean checkIsItemSame(V tagView, T item);

    /**
     * Fills the layout with one tag per non-empty item.
     */
    public void bindTo(final TagFlowLayout layout) {
        layout.removeAllViews();
        mViews.clear();
        for (final T item : mDatas) {
            if (checkIsItemNull(item)) {
                continue;
            }
            final V view = addTag(item);
            // The selected state comes from matching the view against every item in mSelects, so a
            // preset selection shows on the first bind.
            view.setSelected(isSelected(view));
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Sets a 5 dp margin on each side, for example 15 pixels at density 3.0, so
            // neighbouring tags end up 10 dp apart.
            int margin = (int) (5 * mContext.getResources().getDisplayMetrics().density);
            lp.setMargins(margin, margin, margin, margin);
            layout.addView(view, lp);
            mViews.add(view);
            // The listener captures this item and view, so the views from a later bindTo get their
            // own listeners.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(layout, view, item);
                }
            });
        }
    }

    private boolean isSelected(V view) {
        for (T s : mSelects) {
            if (checkIsItemSame(view, s)) {
                return true;
            }
        }
        return false;
    }

    private void onTagClick(TagFlowLayout layout, V view, T item) {
        // The new state is computed before anything is cleared, so tapping an already-selected tag
        // deselects it in both modes.
        boolean select = !view.isSelected();
        if (!layout.isMultiChoice()) {
            // In single choice everything is cleared first. Example: with [A] selected, tapping B
            // leaves [B], and tapping B again leaves [].
            mSelects.clear();
            for (V other : mViews) {
                other.setSelected(false);
            }
        } else {
            // In multi choice, every selection matching this view is removed, including duplicates
            // from the initial selects. The loop walks backwards so that removals don't shift
            // indices it has not visited yet.
            for (int i = mSelects.size() - 1; i >= 0; i--) {
                if (checkIsItemSame(view, mSelects.get(i))) {
                    mSelects.remove(i);
                }
            }
        }
        if (select) {
            // The item is added only after the removals, so a selected item appears exactly once
            // in the list.
            mSelects.add(item);
        }
        view.setSelected(select);
        if (onSubscribeListener != null) {
            // The listener gets a new list, so holding or changing it does not touch the adapter's
            // selection.
            onSubscribeListener.onSubscribe(new ArrayList<>(mSelects));
        }
    }
}
