/*
 * Binds HomeCampaignBean rows into template_minerecycle through BaseQuickAdapter: the title goes
 * into text_title, and getId() is used directly as the drawable for imgview_big. Both views are
 * registered as child click targets, so taps on them go to the adapter's item-child click listener
 * rather than to the row click.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.HomeCampaignBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Category rows: the bean's id is the icon's resource id, shown beside its title.
 */
public class RdrdCatgoryAdapter extends BaseQuickAdapter<HomeCampaignBean, BaseViewHolder> {

    public RdrdCatgoryAdapter(List<HomeCampaignBean> data) {
        super(R.layout.template_minerecycle, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeCampaignBean item) {
        helper.setText(R.id.text_title, item.getTitle());
        // getId is passed as a drawable resource id, so any bean shown here must be filled with
        // one rather than with a data id.
        helper.setImageResource(R.id.imgview_big, item.getId());
        helper.addOnClickListener(R.id.text_title);
        helper.addOnClickListener(R.id.imgview_big);
    }
}
