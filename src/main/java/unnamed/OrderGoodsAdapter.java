/*
 * Binds each cart goods item to the order goods layout, loading only the item's first image URL
 * into the iv_view image.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.widget.ImageView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsShopCartLocal;
import com.nk.huzhushe.Rdrd_Mall.utils.GlideUtils;

import java.util.List;

public class OrderGoodsAdapter
        extends BaseQuickAdapter<BaiChuangHuiGoodsShopCartLocal, BaseViewHolder>
{
    public OrderGoodsAdapter(List<BaiChuangHuiGoodsShopCartLocal> productsBeanList)
    {
        super(R.layout.template_order_goods, productsBeanList);
    }

    @Override
    public void convert(BaseViewHolder holder, BaiChuangHuiGoodsShopCartLocal goods)
    {
        // The title image field may hold several URLs joined by '#'; for "a#b" the first element
        // is "a", and a string with no '#' becomes the single element. The field must not be null,
        // since split is called on it.
        String[] imageUrls = goods.getGoodsTitleimgurl().split("#");
        GlideUtils.load(EnjoyshopApplication.sContext, imageUrls[0], (ImageView)holder.getView(R.id.iv_view));
    }
}
