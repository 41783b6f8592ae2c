/*
 * Shows home campaign entries as icon-and-title cells. The multi-item base adapter picks a layout
 * by each item's type, and types 0 and 1 both map to template_recycle_iconfont.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.HomeCampaignBean;

import java.util.List;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IconFontRecycleAdapter extends BaseMultiItemQuickAdapter<HomeCampaignBean, BaseViewHolder> {

    public IconFontRecycleAdapter(List<HomeCampaignBean> data) {
        super(data);
        //通过 addItemType 为不同的 type 类型绑定布局资源ID
        addItemType(0,R.layout.template_recycle_iconfont);
        addItemType(1,R.layout.template_recycle_iconfont);
    }

    // 通过 convert 给对应的view 绑定数据
    @Override
    public void convert(BaseViewHolder helper, HomeCampaignBean item) {
        helper.setText(R.id.text_title,item.getTitle());
        helper.setText(R.id.tvIconFont,item.getId());

        // Both text views are registered as child click targets, so the base adapter's item-child
        // click listener fires for a tap on either.
        helper.addOnClickListener(R.id.text_title);
        helper.addOnClickListener(R.id.tvIconFont);
    }



}
