/*
 * Lists cart items on an order screen with BaseQuickAdapter and sums their cost. convert only
 * loads each item's image into iv_view.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.widget.ImageView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.ShoppingCart;
import com.nk.huzhushe.Rdrd_Mall.utils.GlideUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsOrderAdapter extends BaseQuickAdapter<ShoppingCart, BaseViewHolder> {
    private List<ShoppingCart> mDatas;

    public GoodsOrderAdapter(List<ShoppingCart> data) {
        super(R.layout.template_order_goods, data);
        this.mDatas = data;
    }

    /**
     * True only for a non-null, non-empty list; getTotalPrice returns 0 otherwise.
     */
    private boolean isNull() {
        return (null != mDatas && mDatas.size() > 0) ? true : false;
    }

    public float getTotalPrice() {
        if (!isNull()) return 0;
        float totalPrice = 0;

        for (ShoppingCart goods : mDatas) {
            // Each line adds count times price as a float: 2 × 9.5 plus 1 × 3 gives 22.0.
            totalPrice += goods.getCount() * goods.getPrice();
        }
        return totalPrice;
    }

    @Override
    public void convert(BaseViewHolder helper, ShoppingCart item) {
        GlideUtils.load(EnjoyshopApplication.sContext,item.getImgUrl(),(ImageView) helper.getView(R.id.iv_view));

    }
}
