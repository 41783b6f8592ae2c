/*
 * Supplies a LinearLayoutManager for RecyclerView whose three constructors pass straight to the
 * parent, and whose layout pass keeps an IndexOutOfBoundsException from leaving onLayoutChildren.
 */
package com.nk.huzhushe.Rdrd_Mall.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

//自定义布局管理器 用于处理RecyvlerView事件的异常
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout)
    {
        super(context,orientation,reverseLayout);
    }

    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,int defStyleRes)
    {
        super(context,attrs,defStyleAttr,defStyleRes);
    }
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // If the parent's layout throws IndexOutOfBoundsException, the exception is caught and
            // dropped, so the pass ends quietly instead of reaching the caller.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
        }
    }
}
