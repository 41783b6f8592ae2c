package com.nk.huzhushe.Rdrd_Mall.adapter;

import com.nk.huzhushe.R;

import unnamed.ye0;
import unnamed.ze0;

/**
 * Each row uses item_one and shows a plain string item.
 */
public class OneAdapter extends ye0<String,ze0> {
    public OneAdapter() {
        super(R.layout.item_one);
    }

    @Override
    public void convert(ze0 helper, String item) {
        helper.i(R.id.text,item);
    }
}
