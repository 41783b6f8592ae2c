package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiUserAddress;

import java.util.List;

/**
 * Shipping addresses to pick from when ordering: a tap on a row reports through the item-child
 * click listener.
 */
public class AddressChooseAdapter extends BaseQuickAdapter<BaiChuangHuiUserAddress, BaseViewHolder> {
    public AddressChooseAdapter(List<BaiChuangHuiUserAddress> data) {
        super(R.layout.template_address_choose, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BaiChuangHuiUserAddress item) {
        helper.setText(R.id.txt_name, item.getUserName());
        helper.setText(R.id.txt_phone, item.getUserPhone());
        helper.setText(R.id.txt_address, item.getUserAddress() + " " + item.getUserSmallAddress());
        helper.addOnClickListener(R.id.ll_address);
    }
}
