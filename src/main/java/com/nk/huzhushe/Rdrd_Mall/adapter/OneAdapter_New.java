package com.nk.huzhushe.Rdrd_Mall.adapter;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.HomeCampaignBean;

import unnamed.ye0;
import unnamed.ze0;

public class OneAdapter_New extends ye0<HomeCampaignBean,ze0> {
    public OneAdapter_New() {
        super(R.layout.template_seniortask_work);
    }

    @Override
    public void convert(ze0 helper, HomeCampaignBean item) {
        // The row uses template_seniortask_work and takes its title and id from the
        // HomeCampaignBean.
        helper.i(R.id.text_title,item.getTitle());
        helper.g(R.id.imgview_big,item.getId());
        helper.c(R.id.text_title);
        helper.c(R.id.imgview_big);
    }
}
