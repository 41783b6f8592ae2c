/*
 * Replaces Toolbar's own title with a bold centred TextView and adds a borderless end button, both
 * added as child views by initView on first use. Every public entry calls initView first, so the
 * views exist whichever entry is called first.
 */
package com.nk.huzhushe.Rdrd_Mall.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * The screens' title bar: a centred title and a right button that shows once it has text.
 */
public class EnjoyshopToolBar extends Toolbar {
    /**
     * Has no initializer, so the view made during super's constructor is not reset to null
     * afterwards.
     */
    private TextView mTextTitle;
    private Button mRightButton;

    public EnjoyshopToolBar(Context context) {
        this(context, null);
    }

    public EnjoyshopToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public EnjoyshopToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Toolbar's constructor already calls setTitle, before this class's fields are set, so the
     * views are made on first use.
     */
    private void initView() {
        if (mTextTitle != null) {
            return;
        }
        mTextTitle = new TextView(getContext());
        mTextTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTextTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTextTitle.setSingleLine();
        // Toolbar.LayoutParams with CENTER gravity centres the title across the bar.
        addView(mTextTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mRightButton = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        mRightButton.setVisibility(View.GONE);
        addView(mRightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    @Override
    public void setTitle(int resId) {
        // Routed to the CharSequence version so both overloads write to the centred view rather
        // than Toolbar's own title.
        setTitle(getContext().getText(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        initView();
        mTextTitle.setText(title);
    }

    public Button getRightButton() {
        initView();
        return mRightButton;
    }

    public void setRightButtonText(CharSequence text) {
        initView();
        mRightButton.setText(text);
        // Any call shows the button, even with empty text; the button stays hidden until this is
        // called.
        mRightButton.setVisibility(View.VISIBLE);
    }

    public void setRightButtonOnClickListener(OnClickListener listener) {
        initView();
        mRightButton.setOnClickListener(listener);
    }
}
