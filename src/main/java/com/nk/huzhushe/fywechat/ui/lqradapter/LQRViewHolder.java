package com.nk.huzhushe.fywechat.ui.lqradapter;

import android.view.View;

/**
 * The item-view helper an LQR adapter hands to convert and to its click listeners.
 */
public interface LQRViewHolder {
    <T extends View> T getView(int viewId);

    LQRViewHolder setText(int viewId, String text);

    LQRViewHolder setViewVisibility(int viewId, int visibility);

    /**
     * Sets the background of viewId to the colour resource colorRes.
     */
    LQRViewHolder setBackgroundColor(int viewId, int colorRes);
}
