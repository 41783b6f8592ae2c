/*
 * Binds each cart entry of the caller's list to a row and reports checkbox taps. onBindViewHolder
 * fills the row from the entry and attaches a click listener. That listener writes the new checked
 * state into the entry, passes it to the ItemCheckListener and, when the context is
 * MyShopCartActivity, asks it to redraw the total. The adapter keeps the list it was given, so the
 * item count follows that list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.MyShopCartActivity;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsShopCartLocal;
import com.nk.huzhushe.Rdrd_Mall.utils.GlideUtils;

import java.util.List;

/**
 * 购物车列表: one cart entry per row with a checkbox, the first title image, name, price and count.
 * Ticking a row sets its checked flag, tells the ItemCheckListener and refreshes the cart's total.
 */
public class ShopCartAdapter extends RecyclerView.Adapter<ShopCartAdapter.ViewHolder> {

    public interface ItemCheckListener {
        void itemChecked(BaiChuangHuiGoodsShopCartLocal cart, boolean isChecked);
    }

    public Context context;
    public List<BaiChuangHuiGoodsShopCartLocal> datas;
    public ItemCheckListener listener;

    /**
     * A listener must be given, because every checkbox tap calls it.
     */
    public ShopCartAdapter(Context context, List<BaiChuangHuiGoodsShopCartLocal> datas, ItemCheckListener listener) {
        this.context = context;
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.template_shopcart_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final BaiChuangHuiGoodsShopCartLocal cart = datas.get(position);
        // Title image URLs are joined with '#', and only the first is loaded. Example:
        // "a.jpg#b.jpg" gives "a.jpg", and a value without '#' is used whole.
        GlideUtils.load(context, cart.getGoodsTitleimgurl().split("#")[0], holder.ivView);
        holder.tvTitle.setText(cart.getGoodsName());
        holder.tvPrice.setText("￥" + cart.getGoodsNowprice());
        holder.tvCount.setText("x" + cart.getCount());
        // The state is taken from the entry because views are recycled. A click listener is used
        // rather than a checked-change listener, so this setChecked does not report a tap.
        holder.checkBox.setChecked(cart.isChecked());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the checkbox has already toggled, so this reads the new
                // state.
                cart.setIsChecked(holder.checkBox.isChecked());
                listener.itemChecked(cart, cart.isChecked());
                // The total is refreshed only when the adapter sits in the cart screen.
                if (context instanceof MyShopCartActivity) {
                    ((MyShopCartActivity) context).showTotalPrice();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView ivView;
        public TextView tvTitle;
        public TextView tvPrice;
        public TextView tvCount;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
            ivView = itemView.findViewById(R.id.iv_view);
            tvTitle = itemView.findViewById(R.id.text_title);
            tvPrice = itemView.findViewById(R.id.text_price);
            tvCount = itemView.findViewById(R.id.text_count);
        }
    }
}
