/*
 * Text view that loads the iconfont.ttf typeface from the app's assets in both constructors and
 * applies it, so icon glyph codes in its text are drawn as icons.
 */
package com.nk.huzhushe.rdrdtiktop.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class IconFontTextView extends AppCompatTextView {
    /**
     * Static, so shared by all instances, but each constructor reloads it and replaces it.
     */
    private static Typeface typeface;


    public IconFontTextView(Context context) {
        super(context);
        typeface = Typeface.createFromAsset(getContext().getAssets(),
                "iconfont.ttf");
        this.setTypeface(typeface);
    }
    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typeface = Typeface.createFromAsset(getContext().getAssets(),
                "iconfont.ttf");
        this.setTypeface(typeface);
    }
}
