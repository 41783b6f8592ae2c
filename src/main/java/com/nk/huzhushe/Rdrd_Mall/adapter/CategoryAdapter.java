/*
 * Binds each BaiChuangHuiSuperType's super type name into the single text view of
 * template_single_text, one row per list element, and adds no click handling of its own.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiSuperType;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CategoryAdapter extends BaseQuickAdapter<BaiChuangHuiSuperType,BaseViewHolder>{
    public CategoryAdapter(List<BaiChuangHuiSuperType> data) {
        //设置布局
        super(R.layout.template_single_text,data);
    }
    @Override
    public void convert(BaseViewHolder helper, BaiChuangHuiSuperType item) {
        helper.setText(R.id.textView,item.getSuperTypename());
    }
}
