/*
 * Builds its three child views in code and keeps value as its only state. Every change goes
 * through setValue, which stores the number and shows it in the middle text.
 */
package com.nk.huzhushe.Rdrd_Mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A quantity stepper: "-", the value and "+". The value does not go below 1.
 */
public class NumberAddSubView extends LinearLayout implements View.OnClickListener {
    private static final int MIN_VALUE = 1;
    private final Button mBtnSub;
    private final Button mBtnAdd;
    private final TextView mTextNum;
    private int value = MIN_VALUE;

    public NumberAddSubView(Context context) {
        this(context, null);
    }

    public NumberAddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mBtnSub = new Button(context);
        mBtnSub.setText("-");
        mTextNum = new TextView(context);
        mTextNum.setGravity(Gravity.CENTER);
        mTextNum.setMinEms(2);
        mBtnAdd = new Button(context);
        mBtnAdd.setText("+");
        addView(mBtnSub);
        addView(mTextNum);
        addView(mBtnAdd);
        mBtnSub.setOnClickListener(this);
        mBtnAdd.setOnClickListener(this);
        // Shows the starting value, since the TextView begins empty.
        setValue(MIN_VALUE);
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnAdd) {
            setValue(value + 1);
        } else if (value > MIN_VALUE) {
            setValue(value - 1);
        }
    }

    public int getValue() {
        return value;
    }

    /**
     * Stores any int as given; only the click handler keeps the minimum, so callers must pass 1 or
     * more themselves.
     */
    public void setValue(int value) {
        this.value = value;
        mTextNum.setText(String.valueOf(value));
    }
}
