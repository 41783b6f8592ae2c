package com.xuexiang.xui.widget.edittext.verify;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Stands in for XUI's VerifyCodeEditText (com.xuexiang.xui, not served here): one numeric field
 * for a code of getEtNumber() (6) digits; getInputValue() is what was typed.
 */
public class VerifyCodeEditText extends FrameLayout {
    private final EditText editText;
    private final int etNumber = 6;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(etNumber)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    public int getEtNumber() {
        return etNumber;
    }

    public String getInputValue() {
        return editText.getText().toString();
    }
}
