/*
 * Shows bargain goods records in a RecyclerView, one card per record with a rounded cover image,
 * goods name, amount already cut, a status badge and point price. The adapter keeps the caller's
 * list by reference, so clearData and addData change that same list and then notify the view.
 * Every row gets one view type and one layout. onBindViewHolder fills the card, tags the row with
 * its position, and wires a click that hands the row view to the listener given to
 * setOnItemClickListener.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsBargain;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.widget.CornersTransform;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

public class MyBargainGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private static final int NEW_MUL_TYPE = 1;
    private static final int NEW_OTHER_TYPE = 2;
    private static final int NEW_SIMPLE_TYPE = 0;
    private String TAG = "MyBargainGoodsAdapter ";
    /**
     * Stays null until setOnItemClickListener is called; while it is null, row clicks do nothing.
     */
    private OnBargainItemClickListener mOnItemClickListener = null;
    /**
     * The constructor's list is stored as is rather than copied, so the caller and the adapter see
     * the same items.
     */
    private List<BaiChuangHuiGoodsBargain> mDatas;
    private Context mContext;
    /**
     * Reassigned on every onCreateViewHolder call from the parent's context.
     */
    private LayoutInflater mInflater;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView bargain_price;
        public TextView bargain_state;
        public ImageView iv_view;
        public TextView text_price;
        public TextView text_title;

        public ViewHolder(View view) {
            super(view);
            this.iv_view = (ImageView) view.findViewById(R.id.iv_view);
            this.text_title = (TextView) view.findViewById(R.id.text_title);
            this.bargain_price = (TextView) view.findViewById(R.id.bargain_price);
            this.bargain_state = (TextView) view.findViewById(R.id.bargain_state);
            this.text_price = (TextView) view.findViewById(R.id.text_price);
        }
    }

    public interface OnBargainItemClickListener {
        void onItemClick(View view);
    }

    public MyBargainGoodsAdapter(List<BaiChuangHuiGoodsBargain> list, Context context) {
        this.mDatas = list;
        this.mContext = context;
    }

    /**
     * No bounds check: a position outside the list makes List.get throw IndexOutOfBoundsException.
     */
    private BaiChuangHuiGoodsBargain getData(int i) {
        return this.mDatas.get(i);
    }

    /**
     * Passes index 0, which the two-argument form ignores, so items are still appended at the end.
     */
    public void addData(List<BaiChuangHuiGoodsBargain> list) {
        addData(0, list);
    }

    /**
     * Empties the caller's own list as well, because the list is shared.
     */
    public void clearData() {
        this.mDatas.clear();
        notifyDataSetChanged();
    }

    public List<BaiChuangHuiGoodsBargain> getDatas() {
        return this.mDatas;
    }

    /**
     * A null list is shown as zero rows instead of failing.
     */
    public int getItemCount() {
        List<BaiChuangHuiGoodsBargain> list = this.mDatas;
        return list == null ? 0 : list.size();
    }

    public int getItemViewType(int i) {
        // Both branches yield 0, so every row is type 0 whatever the id length. For example, an id
        // of length 3 gives 0 and one of length 2 also gives 0.
        return this.mDatas.get(i).getBargainGoodsid().length() % 2 != 0 ? 0 : 0;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LogUtil.d(this.TAG, "onBindViewHolder start positoon:" + String.valueOf(i), true);
        BaiChuangHuiGoodsBargain data = getData(i);
        String goodsTitleimgurl = data.getGoodsTitleimgurl();
        // The image field may hold several URLs joined by '#', and only the first is loaded. For
        // example, "a.jpg#b.jpg" becomes "a.jpg".
        if (goodsTitleimgurl.contains("#")) {
            goodsTitleimgurl = goodsTitleimgurl.split("#")[0];
        }
        if (viewHolder instanceof ViewHolder) {
            // Glide loads the image asynchronously and rounds its corners with
            // CornersTransform(20) before placing it in iv_view.
            Glide.with(this.mContext).load(goodsTitleimgurl).apply(new RequestOptions().transform(new CornersTransform(20))).into(((ViewHolder) viewHolder).iv_view);
            ((ViewHolder) viewHolder).text_title.setText(data.getGoodsName());
            ((ViewHolder) viewHolder).bargain_price.setText("已砍：" + data.getBargainPrice());
            // The bargain type picks the badge. Type 0 gets a filled orange-red background with
            // white text, 1 and 3 get orange-red text, and 2 and any other value get gray text.
            // The non-zero branches set the background to null because a recycled view still
            // carries the drawable from the row it showed before.
            if (data.getBargainType().intValue() == 0) {
                ((ViewHolder) viewHolder).bargain_state.setText("砍价中");
                ((ViewHolder) viewHolder).bargain_state.setBackground(this.mContext.getResources().getDrawable(R.drawable.shape_round_orangered_fullfill));
                ((ViewHolder) viewHolder).bargain_state.setTextColor(this.mContext.getResources().getColor(R.color.white));
            } else if (data.getBargainType().intValue() == 1) {
                ((ViewHolder) viewHolder).bargain_state.setText("已砍成");
                ((ViewHolder) viewHolder).bargain_state.setBackground((Drawable) null);
                ((ViewHolder) viewHolder).bargain_state.setTextColor(this.mContext.getResources().getColor(R.color.orangered));
            } else if (data.getBargainType().intValue() == 2) {
                ((ViewHolder) viewHolder).bargain_state.setText("已失效");
                ((ViewHolder) viewHolder).bargain_state.setBackground((Drawable) null);
                ((ViewHolder) viewHolder).bargain_state.setTextColor(this.mContext.getResources().getColor(R.color.gray));
            } else if (data.getBargainType().intValue() == 3) {
                ((ViewHolder) viewHolder).bargain_state.setText("已兑换");
                ((ViewHolder) viewHolder).bargain_state.setBackground((Drawable) null);
                ((ViewHolder) viewHolder).bargain_state.setTextColor(this.mContext.getResources().getColor(R.color.orangered));
            } else {
                ((ViewHolder) viewHolder).bargain_state.setText("未知");
                ((ViewHolder) viewHolder).bargain_state.setBackground((Drawable) null);
                ((ViewHolder) viewHolder).bargain_state.setTextColor(this.mContext.getResources().getColor(R.color.gray));
            }
            ((ViewHolder) viewHolder).text_price.setText("积分价：" + data.getGoodsPrice());
            ((ViewHolder) viewHolder).itemView.setTag(Integer.valueOf(i));
            // A new listener replaces the old one on each bind. mOnItemClickListener is read when
            // the click happens, so a listener set after binding still receives clicks.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (MyBargainGoodsAdapter.this.mOnItemClickListener != null) {
                        MyBargainGoodsAdapter.this.mOnItemClickListener.onItemClick(view);
                    }
                }
            });
        }
    }

    /**
     * Forwards the clicked view in the same way as the per-row listener.
     */
    public void onClick(View view) {
        OnBargainItemClickListener onBargainItemClickListener = this.mOnItemClickListener;
        if (onBargainItemClickListener != null) {
            onBargainItemClickListener.onItemClick(view);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.mInflater = LayoutInflater.from(viewGroup.getContext());
        // Type 0, the only value getItemViewType returns, and type 1 both inflate
        // template_mybargain_goods without attaching it, since RecyclerView attaches the row
        // itself.
        if (i == 0) {
            return new ViewHolder(this.mInflater.inflate(R.layout.template_mybargain_goods, viewGroup, false));
        }
        if (i != 1) {
            return null;
        }
        return new ViewHolder(this.mInflater.inflate(R.layout.template_mybargain_goods, viewGroup, false));
    }

    public void setOnItemClickListener(OnBargainItemClickListener onBargainItemClickListener) {
        this.mOnItemClickListener = onBargainItemClickListener;
    }

    /**
     * New items always go to the end and are reported as inserted there, whatever i. A null or
     * empty list still triggers a full refresh. Example: 5 items plus 3 new ones give
     * notifyItemRangeInserted(5, 3).
     */
    public void addData(int i, List<BaiChuangHuiGoodsBargain> list) {
        if (list == null || list.size() <= 0) {
            if (list != null) {
                this.mDatas.addAll(list);
            }
            notifyDataSetChanged();
            return;
        }
        this.mDatas.addAll(list);
        // The start index is computed after addAll. For example, a list of 8 after adding 3 gives
        // 8 - 3 = 5, the index of the first new item.
        notifyItemRangeInserted(this.mDatas.size() - list.size(), list.size());
    }
}
