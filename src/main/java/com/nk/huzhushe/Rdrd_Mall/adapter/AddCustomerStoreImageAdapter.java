/*
 * Binds a list of store images in which some items are add-image placeholders and the rest are
 * picked images loaded from their local path with Glide. Taps on each row's delete icon are passed
 * to the host through the library's child-click listener.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.widget.ImageView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.CustomerStoreImageBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;

public  class AddCustomerStoreImageAdapter extends BaseQuickAdapter<CustomerStoreImageBean, BaseViewHolder> {
    private String TAG = "AddCustomerStoreImageAdapter ";

    public AddCustomerStoreImageAdapter(List<CustomerStoreImageBean> data) {
        //设置布局
        super(R.layout.item_add_customer_store_image, data);
    }
    @Override
    public void convert(BaseViewHolder helper, CustomerStoreImageBean item) {
        // An add placeholder has no picture to remove, so its delete icon is hidden and a fixed
        // add icon is shown in its place.
        if(item.isAdd()){
            System.out.println(TAG+"item.isAdd() getLocalPath:" + item.getLocalPath());
            //当前图标为新增
            helper.setVisible(R.id.delete_iv,false);
            helper.setImageResource(R.id.content_iv,R.drawable.icon_add_image);
        }else{
            System.out.println(TAG+"item not Add() getLocalPath:" + item.getLocalPath());
            helper.setVisible(R.id.delete_iv,true);
            ImageView head = helper.getView(R.id.content_iv);
            Glide.with(mContext).load(item.getLocalPath()).into(head);
        }
        // 添加删除点击事件
        helper.addOnClickListener(R.id.delete_iv);
    }
}
