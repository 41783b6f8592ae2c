/*
 * Fills each address row with the name, phone and address, and reports taps on the default
 * checkbox, edit and delete controls to the host as child clicks.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.widget.CheckBox;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.data.dao.Address;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AddressListAdapter extends BaseQuickAdapter<Address,BaseViewHolder> {
    public AddressListAdapter(List<Address> data) {
        //设置布局
        super(R.layout.template_address,data);
    }
    @Override
    public void convert(BaseViewHolder helper, Address item) {
        helper.setText(R.id.txt_name,item.getName());
        helper.setText(R.id.txt_phone,item.getPhone());
        helper.setText(R.id.txt_address,item.getAddress());
        //如下代码使条目的子控件点击事件生效
        helper.addOnClickListener(R.id.cb_is_defualt);
        helper.addOnClickListener(R.id.txt_edit);
        helper.addOnClickListener(R.id.txt_del);
        //cb_is_defualt状态
        CheckBox  cb_is_defualt = (CheckBox)helper.getView(R.id.cb_is_defualt);
        // The checkbox is set on every bind because rows are recycled; without this it would keep
        // the state of the address it last showed.
        cb_is_defualt.setChecked(item.getIsDefaultAddress());
    }
}
