package com.nk.huzhushe.Rdrd_Mall.helper;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that does nothing; subclasses override the callbacks they need.
 */
public class MyEditTextChangeListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
