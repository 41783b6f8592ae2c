/*
 * Adds fixed spacing around each RecyclerView item. Every child gets 15 pixels above and 5 on the
 * left and right, with nothing below, and the draw passes add nothing of their own.
 */
package com.nk.huzhushe.Rdrd_Mall.helper;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecortion extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Values are raw pixels, not dp, and bottom keeps the 0 RecyclerView sets before calling,
        // so row gaps come only from the top offset.
        outRect.top = 15;
        outRect.left = 5;
        outRect.right = 5;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }
}
