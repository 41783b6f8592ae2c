/*
 * Binds each Category's name into the single text view of template_single_text, one row per list
 * element, and adds no click handling of its own.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.Category;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CategoryAdapter_bak extends BaseQuickAdapter<Category,BaseViewHolder>{
    public CategoryAdapter_bak(List<Category> data) {
        //设置布局
        super(R.layout.template_single_text,data);
    }
    @Override
    public void convert(BaseViewHolder helper, Category item) {
        helper.setText(R.id.textView,item.getName());
    }
}
