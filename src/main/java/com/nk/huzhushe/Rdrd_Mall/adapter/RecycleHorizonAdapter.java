package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.HomeCampaignBean;

import java.util.List;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * One horizontal row of icon-font cells. Each cell takes a fifth of the screen width, so more
 * than five cells scroll. Types 0 and 1 share one layout.
 */
public class RecycleHorizonAdapter extends BaseMultiItemQuickAdapter<HomeCampaignBean, BaseViewHolder> {
    private Context context;

    public RecycleHorizonAdapter(List<HomeCampaignBean> data, Context context) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.template_recycle_iconfont);
        addItemType(1, R.layout.template_recycle_iconfont);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeCampaignBean item) {
        ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
        params.width = context.getResources().getDisplayMetrics().widthPixels / 5;
        helper.itemView.setLayoutParams(params);
        helper.setText(R.id.text_title, item.getTitle());
        helper.setText(R.id.tvIconFont, item.getId());
        helper.addOnClickListener(R.id.text_title);
        helper.addOnClickListener(R.id.tvIconFont);
    }
}
