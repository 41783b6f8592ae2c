package com.nk.huzhushe.fywechat.util;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupWindowUtils {
    /**
     * Shows contentView in a focusable popup at (x, y) of parentView's window and returns it.
     * Touching outside closes it.
     */
    public static PopupWindow getPopupWindowAtLocation(View contentView, View parentView, int gravityType, int x, int y) {
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parentView, gravityType, x, y);
        return popupWindow;
    }
}
