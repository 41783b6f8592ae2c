/*
 * Binds HotGoods.ListBean items into template_category_wares rows through BaseQuickAdapter, which
 * inflates that layout and calls convert for each item. convert writes the name into the title,
 * writes the price into three text views and loads the image URL with GlideUtils.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.widget.ImageView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.HotGoods;
import com.nk.huzhushe.Rdrd_Mall.utils.GlideUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

//展示热门推荐
public class SecondGoodsAdapter_bak extends BaseQuickAdapter<HotGoods.ListBean, BaseViewHolder> {

    public SecondGoodsAdapter_bak(List<HotGoods.ListBean> data) {
        super(R.layout.template_category_wares, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HotGoods.ListBean item) {
        helper.setText(R.id.text_title, item.getName());
        // The same price fills specail_info, text_price and sale_num, each prefixed with ￥; a
        // price of 20 shows as ￥20 in all three.
        helper.setText(R.id.specail_info, "￥" + item.getPrice());
        helper.setText(R.id.text_price, "￥" + item.getPrice());
        helper.setText(R.id.sale_num, "￥" + item.getPrice());
        GlideUtils.load(EnjoyshopApplication.sContext, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_view));
    }
}
