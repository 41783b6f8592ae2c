/*
 * Binds NormalTaskBean cells into template_seniortask_work: the main type text goes into
 * text_title, and the main task image is loaded with Glide into imgview_big. Both views are
 * registered as child click targets, so taps on them reach the adapter's item-child click
 * listener.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.widget.ImageView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.NormalTaskBean;

import java.util.List;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Grid cells of the basic tasks: the main type's image and name. Types ITEM_TYPE_FOUR and
 * ITEM_TYPE_TWO share one layout.
 */
public class TaskAdapter extends BaseMultiItemQuickAdapter<NormalTaskBean, BaseViewHolder> {

    public TaskAdapter(List<NormalTaskBean> data) {
        super(data);
        addItemType(NormalTaskBean.ITEM_TYPE_FOUR, R.layout.template_seniortask_work);
        addItemType(NormalTaskBean.ITEM_TYPE_TWO, R.layout.template_seniortask_work);
    }

    @Override
    public void convert(BaseViewHolder helper, NormalTaskBean item) {
        helper.setText(R.id.text_title, item.getMainType());
        // mContext is the base adapter's context. The load replaces any earlier image in a
        // recycled cell.
        Glide.with(mContext).load(item.getMainTaskimgurl()).into((ImageView) helper.getView(R.id.imgview_big));
        helper.addOnClickListener(R.id.text_title);
        helper.addOnClickListener(R.id.imgview_big);
    }
}
