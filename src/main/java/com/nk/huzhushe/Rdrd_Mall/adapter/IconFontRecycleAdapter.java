package com.nk.huzhushe.Rdrd_Mall.adapter;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.HomeCampaignBean;

import java.util.List;

import unnamed.xe0;
import unnamed.ze0;

/**
 * Types 0 and 1 share one layout, so convert needs no branch on item type.
 */
public class IconFontRecycleAdapter extends xe0<HomeCampaignBean, ze0> {

    public IconFontRecycleAdapter(List<HomeCampaignBean> data) {
        super(data);
        //通过 addItemType 为不同的 type 类型绑定布局资源ID
        addItemType(0,R.layout.template_recycle_iconfont);
        addItemType(1,R.layout.template_recycle_iconfont);
    }

    // 通过 convert 给对应的view 绑定数据
    @Override
    public void convert(ze0 helper, HomeCampaignBean item) {
        helper.i(R.id.text_title,item.getTitle());
        // The item's id is handed to the helper with tvIconFont.
        helper.h(R.id.tvIconFont,item.getId());

        helper.c(R.id.text_title);
        helper.c(R.id.tvIconFont);
    }



}
