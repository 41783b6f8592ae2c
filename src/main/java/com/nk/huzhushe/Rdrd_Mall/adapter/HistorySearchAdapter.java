package com.nk.huzhushe.Rdrd_Mall.adapter;

import com.nk.huzhushe.R;

import java.util.List;

import unnamed.ye0;
import unnamed.ze0;

/**
 * Rows use R.layout.item_search; each string is handed to the helper with tv_content.
 */
public class HistorySearchAdapter extends ye0<String, ze0> {
    public HistorySearchAdapter(List<String> data) {
        super(R.layout.item_search, data);
    }

    @Override
    public void convert(ze0 helper, String item) {
        helper.i(R.id.tv_content, item);
    }
}
