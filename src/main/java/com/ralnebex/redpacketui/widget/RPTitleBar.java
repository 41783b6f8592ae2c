/*
 * Builds its three children in code and places them by FrameLayout gravity, so the title stays
 * centred across the full width whatever the side views measure. Callers set the back click, the
 * title text and the right image's visibility, and the right ImageView starts with no image.
 */
package com.ralnebex.redpacketui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Title bar of the red-packet screens: a back button on the left, the title in the middle and an
 * image button on the right.
 */
public class RPTitleBar extends FrameLayout {
    private final TextView leftLayout;
    private final TextView titleView;
    private final ImageView rightImageLayout;

    public RPTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftLayout = new TextView(context);
        leftLayout.setText("<");
        // These are raw pixel values, not scaled by density.
        leftLayout.setPadding(32, 16, 32, 16);
        addView(leftLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        // The title is centred in the whole bar, not between the side views, so a long title can
        // run under them.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightImageLayout = new ImageView(context);
        addView(rightImageLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRightImageLayoutVisibility(int visibility) {
        rightImageLayout.setVisibility(visibility);
    }
}
