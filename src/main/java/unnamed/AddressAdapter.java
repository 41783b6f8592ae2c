package unnamed;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiUserAddress;

import java.util.List;

/**
 * One shipping address from the server per row: name, phone and address, a default checkbox and
 * the edit and delete links, which report through the item-child click listener.
 */
public class AddressAdapter extends BaseQuickAdapter<BaiChuangHuiUserAddress, BaseViewHolder> {
    public AddressAdapter(List<BaiChuangHuiUserAddress> data) {
        super(R.layout.template_address, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BaiChuangHuiUserAddress item) {
        helper.setText(R.id.txt_name, item.getUserName());
        helper.setText(R.id.txt_phone, item.getUserPhone());
        helper.setText(R.id.txt_address, item.getUserAddress() + " " + item.getUserSmallAddress());
        helper.addOnClickListener(R.id.cb_is_defualt);
        helper.addOnClickListener(R.id.txt_edit);
        helper.addOnClickListener(R.id.txt_del);
        CheckBox cb_is_defualt = (CheckBox) helper.getView(R.id.cb_is_defualt);
        cb_is_defualt.setChecked(item.getUserIsDefault() != null && item.getUserIsDefault().intValue() == 1);
    }
}
