package com.nk.huzhushe.Immersionbar.utils;

import android.util.DisplayMetrics;
import android.view.Window;

/**
 * Screen helpers.
 */
public class Utils {

    /**
     * The width and height of the window's display, in pixels.
     */
    public static Integer[] getWidthAndHeight(Window window) {
        DisplayMetrics metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new Integer[]{metrics.widthPixels, metrics.heightPixels};
    }
}
