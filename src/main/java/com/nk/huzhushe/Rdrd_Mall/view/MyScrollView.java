/*
 * Passes ScrollView's scroll changes and the start and end of touches to one optional listener;
 * with no listener set, it behaves as a plain ScrollView.
 */
package com.nk.huzhushe.Rdrd_Mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll position and when a touch starts and ends.
 */
public class MyScrollView extends ScrollView {
    /**
     * Only one listener is held; a later setOnScrollListener replaces it, and null stops the
     * callbacks.
     */
    private OnScrollListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // t is the new vertical offset and oldt the previous one, e.g. a move from the top to
            // 30 pixels down gives t = 30 and oldt = 0.
            onScrollListener.onScrollchanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            // The listener is told before super handles the event, and the event is still passed
            // on, so scrolling works as usual.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onScrollListener.onTouchDown();
                    break;
                case MotionEvent.ACTION_UP:
                // A cancelled gesture also ends the listener's touch.
                case MotionEvent.ACTION_CANCEL:
                    onScrollListener.onTouchUp();
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public interface OnScrollListener {
        void onScrollchanged(int l, int t, int oldl, int oldt);

        void onTouchDown();

        void onTouchUp();
    }
}
