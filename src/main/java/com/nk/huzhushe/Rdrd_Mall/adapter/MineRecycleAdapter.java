/*
 * Binds HomeCampaignBean items in the multi-type quick adapter library, showing each title and
 * registering title and image taps as child clicks. Item types 0 and 1 both map to the small
 * template layout.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.HomeCampaignBean;

import java.util.List;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MineRecycleAdapter extends BaseMultiItemQuickAdapter<HomeCampaignBean, BaseViewHolder> {

    public MineRecycleAdapter(List<HomeCampaignBean> data) {
        super(data);
        addItemType(0, R.layout.template_minerecycle_small);
        addItemType(1, R.layout.template_minerecycle_small);
    }


    /**
     * The id tag on the image view lets a child-click handler tell which campaign was tapped.
     */
    @Override
    public void convert(BaseViewHolder helper, HomeCampaignBean item) {
        helper.setText(R.id.text_title, item.getTitle());
        helper.setTag(R.id.imgview_big, item.getId());
        helper.addOnClickListener(R.id.text_title);
        helper.addOnClickListener(R.id.imgview_big);
    }
}
