package com.nk.huzhushe.Immersionbar.utils;

import android.widget.ImageView;

/**
 * The mall's GlideUtils, with a load that takes its context from the image view.
 */
public class GlideUtils extends com.nk.huzhushe.Rdrd_Mall.utils.GlideUtils {

    public static void load(String url, ImageView imageView) {
        load(imageView.getContext(), url, imageView);
    }
}
