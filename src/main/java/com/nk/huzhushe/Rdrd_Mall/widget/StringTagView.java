/*
 * Wraps one TextView whose background and text colour follow the selected state. Every drawable or
 * colour setter, and setSelected, calls refresh, so the view always shows the pair that matches
 * isSelected() whatever order the calls come in.
 */
package com.nk.huzhushe.Rdrd_Mall.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One string tag: a text that shows the select drawable and colour while selected and the
 * default ones otherwise.
 */
public class StringTagView extends FrameLayout {
    private final TextView mTextView;
    private String item;
    /**
     * Either drawable may be null, which clears the background in that state. Colours start at 0,
     * which is fully transparent text until a colour is set.
     */
    private Drawable itemDefaultDrawable, itemSelectDrawable;
    private int itemDefaultTextColor, itemSelectTextColor;

    public StringTagView(Context context) {
        super(context);
        mTextView = new TextView(context);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getTextView() {
        return mTextView;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
        mTextView.setText(item);
    }

    public void setItemDefaultDrawable(Drawable drawable) {
        itemDefaultDrawable = drawable;
        refresh();
    }

    public void setItemSelectDrawable(Drawable drawable) {
        itemSelectDrawable = drawable;
        refresh();
    }

    public void setItemDefaultTextColor(int color) {
        itemDefaultTextColor = color;
        refresh();
    }

    public void setItemSelectTextColor(int color) {
        itemSelectTextColor = color;
        refresh();
    }

    @Override
    public void setSelected(boolean selected) {
        // super runs first so that isSelected() inside refresh already reads the new state.
        super.setSelected(selected);
        refresh();
    }

    /**
     * Reapplies both the background and the text colour for the current state after any change,
     * instead of tracking which value changed.
     */
    private void refresh() {
        // mTextView is still null while FrameLayout's constructor runs
        if (mTextView == null) {
            return;
        }
        setBackground(isSelected() ? itemSelectDrawable : itemDefaultDrawable);
        mTextView.setTextColor(isSelected() ? itemSelectTextColor : itemDefaultTextColor);
    }
}
