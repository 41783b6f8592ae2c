/*
 * Shows each BaiChuangHuiSuperType's super type name in template_single_text, one row per element,
 * with the same binding as CategoryAdapter.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiSuperType;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CategorySeniorTaskAdapter extends BaseQuickAdapter<BaiChuangHuiSuperType,BaseViewHolder>{
    public CategorySeniorTaskAdapter(List<BaiChuangHuiSuperType> data) {
        super(R.layout.template_single_text,data);
    }

    @Override
    public void convert(BaseViewHolder helper, BaiChuangHuiSuperType item) {
        helper.setText(R.id.textView,item.getSuperTypename());
    }

}
