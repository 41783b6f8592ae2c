/*
 * Text view that loads hzsiconfont.ttf from the app's assets in both constructors and applies it,
 * so icon glyph codes in its text are drawn with that font.
 */
package com.nk.huzhushe.rdrdtiktop.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class hzsIconFontTextView extends AppCompatTextView {
    /**
     * Shared by all instances, but reloaded and replaced by every constructor call.
     */
    private static Typeface hzstypeface;


    public hzsIconFontTextView(Context context) {
        super(context);
        hzstypeface = Typeface.createFromAsset(getContext().getAssets(),
                "hzsiconfont.ttf");
        this.setTypeface(hzstypeface);
    }
    public hzsIconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hzstypeface = Typeface.createFromAsset(getContext().getAssets(),
                "hzsiconfont.ttf");
        this.setTypeface(hzstypeface);
    }
}
