/*
 * Keeps a map from page position to the view each page registered, plus a current position that
 * resetHeight sets before requesting a new layout. onMeasure measures that registered view with no
 * height limit and forces the pager to exactly that height. When nothing is registered at that
 * position, it uses the tallest attached child instead.
 */
package com.nk.huzhushe.Rdrd_Mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager as tall as its current page, for use inside a scroll view. Pages register their
 * root view with setObjectForPosition; resetHeight(position) sizes the pager to that page.
 */
public class ChildAutoHeightViewPager extends ViewPager {
    private final SparseArray<View> mChildrenViews = new SparseArray<>();
    /**
     * Starts at 0, so the first page's registered view sizes the pager until resetHeight is
     * called.
     */
    private int current;

    public ChildAutoHeightViewPager(Context context) {
        super(context);
    }

    public ChildAutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        mChildrenViews.put(position, view);
    }

    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        View page = mChildrenViews.get(current);
        if (page != null) {
            // An UNSPECIFIED height lets the page report its full content height instead of the
            // pager's height.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = page.getMeasuredHeight();
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        // With a height of 0 the parent's own height spec is kept.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
