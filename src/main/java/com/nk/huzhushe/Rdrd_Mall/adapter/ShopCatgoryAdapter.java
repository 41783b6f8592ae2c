/*
 * Binds ShopCampaignBean items to a multi-item RecyclerView adapter from
 * BaseRecyclerViewAdapterHelper, where each card shows a title and three campaign images with
 * rounded corners. The constructor registers item types 0 and 1, both mapped to the same card
 * layout, and convert fills a card according to the bean's item type. Images load through Glide
 * with one shared RequestOptions. The title and the three images are registered as child click
 * targets, so the library's child-click listener receives taps on them.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.widget.ImageView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.ShopCampaignBean;
import com.nk.huzhushe.Rdrd_Mall.widget.CornersTransform;

import java.util.List;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ShopCatgoryAdapter extends BaseMultiItemQuickAdapter<ShopCampaignBean, BaseViewHolder> {
    /**
     * A single CornersTransform instance is applied to every image load in every card.
     */
    public RequestOptions options = new RequestOptions().transform(new CornersTransform(30));

    public ShopCatgoryAdapter(List<ShopCampaignBean> data) {
        super(data);
        // Both types map to the same layout, so cards of either type render alike.
        addItemType(0, R.layout.template_shop_cardview);
        addItemType(1, R.layout.template_shop_cardview);
    }

    @Override
    public void convert(BaseViewHolder holder, ShopCampaignBean bean) {

        // An item type other than 0 or 1 matches no case, and that card's views are left as they
        // were.
        int itemType = bean.getItemType();

        switch (itemType) {
            case 0:
                holder.setText(R.id.text_title, bean.getTitle());
                // getCpOne, getCpTwo and getCpThree must all return non-null beans, or this bind
                // throws.
                Glide.with(EnjoyshopApplication.sContext).load(bean.getCpOne().getImgUrl()).apply(options).into((ImageView) holder.getView(R.id.imgview_big));
                Glide.with(EnjoyshopApplication.sContext).load(bean.getCpTwo().getImgUrl()).apply(options).into((ImageView) holder.getView(R.id.imgview_small_top));
                Glide.with(EnjoyshopApplication.sContext).load(bean.getCpThree().getImgUrl()).apply(options).into((ImageView) holder.getView(R.id.imgview_small_bottom));

                // Each registered view reports taps through the adapter's child-click listener,
                // together with the item's position.
                holder.addOnClickListener(R.id.imgview_big);
                holder.addOnClickListener(R.id.imgview_small_top);
                holder.addOnClickListener(R.id.imgview_small_bottom);
                holder.addOnClickListener(R.id.text_title);
                break;
            case 1:
                holder.setText(R.id.text_title, bean.getTitle());
                Glide.with(EnjoyshopApplication.sContext).load(bean.getCpOne().getImgUrl()).apply(options).into((ImageView) holder.getView(R.id.imgview_big));
                Glide.with(EnjoyshopApplication.sContext).load(bean.getCpTwo().getImgUrl()).apply(options).into((ImageView) holder.getView(R.id.imgview_small_top));
                Glide.with(EnjoyshopApplication.sContext).load(bean.getCpThree().getImgUrl()).apply(options).into((ImageView) holder.getView(R.id.imgview_small_bottom));

                holder.addOnClickListener(R.id.imgview_big);
                holder.addOnClickListener(R.id.imgview_small_top);
                holder.addOnClickListener(R.id.imgview_small_bottom);
                holder.addOnClickListener(R.id.text_title);
                break;
        }
    }
}
