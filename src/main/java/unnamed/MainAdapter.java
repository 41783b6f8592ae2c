package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsBargainDetail;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;

import java.text.SimpleDateFormat;

/**
 * 砍价记录: one cut of a free-get bargain per row, with the helper's avatar, masked account, the
 * points cut, the message and the time. The list is given through setNewData.
 */
public class MainAdapter extends BaseQuickAdapter<BaiChuangHuiGoodsBargainDetail, BaseViewHolder> {
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public MainAdapter() {
        super(R.layout.item_bargain_record);
    }

    @Override
    public void convert(BaseViewHolder helper, BaiChuangHuiGoodsBargainDetail item) {
        Glide.with(mContext).load(item.getBargainUserheadimg()).into((ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_nickname, StringUtils.getHideAccount(item.getBargainUser()));
        helper.setText(R.id.tv_content, item.getBargainContent());
        helper.setText(R.id.tv_price, "砍掉" + item.getBargainPrice() + "积分");
        helper.setText(R.id.tv_time, item.getBargainTime() == null ? "" : dateFormat.format(item.getBargainTime()));
    }
}
