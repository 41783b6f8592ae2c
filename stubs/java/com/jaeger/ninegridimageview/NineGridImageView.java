package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for jaeger's NineGridImageView (not served here). The code only declares and finds
 * this view and sets no images on it, so it stays an empty container.
 */
public class NineGridImageView<T> extends FrameLayout {
    public NineGridImageView(Context context) {
        super(context);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
