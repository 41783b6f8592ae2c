/*
 * Shows each campaign's title in a template_seniortask_work row and uses the campaign id as the
 * drawable resource for the large image. Both views report taps to the adapter's item child click
 * listener.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.HomeCampaignBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OneAdapter_New extends BaseQuickAdapter<HomeCampaignBean,BaseViewHolder> {
    public OneAdapter_New() {
        super(R.layout.template_seniortask_work);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeCampaignBean item) {
        helper.setText(R.id.text_title,item.getTitle());
        helper.setImageResource(R.id.imgview_big,item.getId());
        helper.addOnClickListener(R.id.text_title);
        helper.addOnClickListener(R.id.imgview_big);
    }
}
