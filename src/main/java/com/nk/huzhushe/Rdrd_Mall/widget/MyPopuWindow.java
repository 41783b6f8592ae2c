package com.nk.huzhushe.Rdrd_Mall.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup with the given content shown under its anchor view; a touch outside closes it.
 */
public class MyPopuWindow extends PopupWindow {
    private final View mAnchor;

    public MyPopuWindow(Activity activity, View contentView, View anchor) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mAnchor = anchor;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void show() {
        showAsDropDown(mAnchor);
    }
}
