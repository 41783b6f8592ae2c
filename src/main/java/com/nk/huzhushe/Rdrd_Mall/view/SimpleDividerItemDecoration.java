/*
 * Reserves dividerHeight pixels below each item and paints the divider into that gap for each
 * child on screen except the last one, across the list's width inside its padding.
 */
package com.nk.huzhushe.Rdrd_Mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider drawable, dividerHeight pixels tall, under every item but the last.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final int dividerHeight;

    public SimpleDividerItemDecoration(Context context, Drawable divider, int dividerHeight) {
        this.mDivider = divider;
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last included, gets the bottom gap; only the drawing skips the last one.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Runs to getChildCount() - 1, so with one child or none nothing is drawn.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin, e.g. a bottom of 200, a margin
            // of 8 and a height of 2 fill 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + dividerHeight);
            mDivider.draw(c);
        }
    }
}
