/*
 * Shows or hides the soft keyboard for one EditText, through the InputMethodManager taken from the
 * given Context.
 */
package com.nk.huzhushe.Rdrd_Mall.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils
{

    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public static void openKeyboard(EditText mEditText, Context mContext)
    {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The system shows the keyboard only for the view currently taking input, so the EditText
        // should have focus first.
        imm.showSoftInput(mEditText, InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

    /**
     * 强制 打开软键盘
     */
    public static void openKeyboardForce(EditText mEditText, Context mContext){
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks the system to keep the keyboard up until it is explicitly hidden.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);

    }

    /**
     * 关闭软键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public static void closeKeyboard(EditText mEditText, Context mContext)
    {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes by the EditText's window token, so the view must be attached to a window,
        // though it need not have focus.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }


}
