/*
 * Binds each string item into the text view of the item_one row layout, leaving list handling to
 * BaseQuickAdapter.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import com.nk.huzhushe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OneAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public OneAdapter() {
        super(R.layout.item_one);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text,item);
    }
}
