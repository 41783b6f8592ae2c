/*
 * Binds HotGoods.ListBean items to a RecyclerView as product cards, filling each card's image,
 * name and price fields and sending row taps to a single registered OnItemClickListener. The
 * adapter keeps the list given to its constructor and changes it in place through addData and
 * clearData, pairing each change with a RecyclerView notification so the view stays in step.
 * getItemViewType picks a view type, onCreateViewHolder turns that type into a holder, and
 * onBindViewHolder fills the holder according to its class. Each bound row stores its adapter
 * position as the view tag, which a listener can read back from the clicked view.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.HotGoods;
import com.nk.huzhushe.Rdrd_Mall.utils.GlideUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;

import java.util.List;

/**
 * Implementing View.OnClickListener lets the adapter itself be handed to a view as a click
 * listener; its onClick forwards to the same item listener the bound rows use.
 */
public class SecondGoodsAdapter_bakbak extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private String TAG = "HomeNewsAdapter ";
    /**
     * The caller's list reference is kept as is, so addData and clearData also change the caller's
     * list; a null list makes getItemCount report zero.
     */
    private List<HotGoods.ListBean> mDatas;
    private Context mContext;
    /**
     * Assigned in onCreateViewHolder from the parent's context, so it stays null until the first
     * holder is created.
     */
    private LayoutInflater mInflater;
    /**
     * The View passed is the tapped row, whose tag holds its adapter position as an Integer.
     */
    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * NEW_SIMPLE_TYPE and NEW_MUL_TYPE both inflate the same card layout.
     */
    private static final int NEW_SIMPLE_TYPE = 0;
    private static final int NEW_MUL_TYPE = 1;
    private static final int NEW_OTHER_TYPE = 2;

    /**
     * Null until setOnItemClickListener is called; every click path checks for null first, so taps
     * before registration do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public SecondGoodsAdapter_bakbak(List<HotGoods.ListBean> Datas, Context mContext) {
        LogUtil.d(TAG, "HomeNewsAdapter start", true);
        this.mDatas = Datas;
        this.mContext = mContext;


    }

    /**
     * Indexes mDatas directly, so position must lie in 0 to getItemCount() - 1 or List.get throws.
     */
    private HotGoods.ListBean getData(int position) {
        LogUtil.d(TAG, "getData start positoon:" + String.valueOf(position), true);
        return mDatas.get(position);
    }

    /**
     * Forwards to the two-argument overload, which appends the items to the end of the list.
     */
    public void addData(List<HotGoods.ListBean> datas) {
        LogUtil.d(TAG, "addData start 00", true);
        addData(0, datas);
    }

    /**
     * 清除所有数据
     */
    public void clearData() {
        LogUtil.d(TAG, "clearData start", true);
        // The list is emptied in place before notifyDataSetChanged, so the rebind sees
        // getItemCount() return 0.
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * get data item
     *
     * @return
     */
    public List<HotGoods.ListBean> getDatas() {
        LogUtil.d(TAG, "getDatas start", true);
        // Returns the live backing list, so edits made through it change the adapter's data
        // without any RecyclerView notification.
        return mDatas;
    }

    @Override
    public int getItemCount() {
        LogUtil.d(TAG, "getItemCount start", true);
        // Guards a null list so RecyclerView sees an empty adapter instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // the computed value is not used; every item gets the simple type
        int other_int = mDatas.get(position).getImgUrl().length() % 2;
        return NEW_SIMPLE_TYPE;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LogUtil.d(TAG, "onBindViewHolder start positoon:" + String.valueOf(position), true);
        HotGoods.ListBean img_data = getData(position);

        // The branch is chosen by the holder's class, not by the view type; the ViewHolder branch
        // fills the product card.
        if (viewHolder instanceof ViewHolder) {

            // The image is loaded with the application context from EnjoyshopApplication, not with
            // the row view's context.
            GlideUtils.load(EnjoyshopApplication.sContext, img_data.getImgUrl(), ((ViewHolder) viewHolder).iv_view);


            ((ViewHolder) viewHolder).text_title.setText(img_data.getName());
            ((ViewHolder) viewHolder).specail_info.setText("￥" + img_data.getPrice());
            ((ViewHolder) viewHolder).text_price.setText("￥" + img_data.getPrice());
            ((ViewHolder) viewHolder).sale_num.setText("已售" + img_data.getPrice());


            ((ViewHolder) viewHolder).itemView.setTag(position);
            // A new listener replaces the holder's previous one on every bind; it reads
            // mOnItemClickListener at tap time, so a listener set after binding still receives the
            // tap.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v);
                    }
                }
            });

        } else if (viewHolder instanceof ViewHolder_MoreImg) {
            // The same image URL is loaded into all three image views of the multi-image holder.
            GlideUtils.load(EnjoyshopApplication.sContext, img_data.getImgUrl(), ((ViewHolder_MoreImg) viewHolder).ivView_01);

            GlideUtils.load(EnjoyshopApplication.sContext, img_data.getImgUrl(), ((ViewHolder_MoreImg) viewHolder).ivView_02);

            GlideUtils.load(EnjoyshopApplication.sContext, img_data.getImgUrl(), ((ViewHolder_MoreImg) viewHolder).ivView_03);

            ((ViewHolder_MoreImg) viewHolder).textTitle.setText(img_data.getName());
            ((ViewHolder_MoreImg) viewHolder).textPrice.setText("中国青年报");
            ((ViewHolder_MoreImg) viewHolder).read_times.setText("10万");
            ((ViewHolder_MoreImg) viewHolder).itemView.setTag(position);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v);
                    }
                }
            });

        }
    }

    /**
     * item click event
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        LogUtil.d(TAG, "onClick start", true);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        // The pos argument is the view type from getItemViewType, not an adapter position.
        LogUtil.d(TAG, "HomeNewsAdapter start", true);
        // Inflating with attachToRoot false keeps the parent's layout params while leaving
        // RecyclerView to attach the view itself.
        mInflater = LayoutInflater.from(viewGroup.getContext());

        switch (pos) {
            case NEW_SIMPLE_TYPE:
                return new ViewHolder(mInflater.inflate(R.layout.template_category_wares, viewGroup, false));

            case NEW_MUL_TYPE:
                return new ViewHolder(mInflater.inflate(R.layout.template_category_wares, viewGroup, false));

            default:
                return null;
        }

    }

    /**
     * Replaces any earlier listener; passing null stops all click callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 添加数据
     *
     * @param position
     * @param datas
     */
    public void addData(int position, List<HotGoods.ListBean> datas) {




        // New items are always appended and notified as inserted. Example: 3 items, add 2, gives
        // notifyItemRangeInserted(3, 2). An empty list adds nothing and refreshes everything.
        LogUtil.d(TAG, "addData start 01", true);
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
            // The start index is computed after addAll, so subtracting the added count gives the
            // old size.
            notifyItemRangeInserted(mDatas.size() - datas.size(), datas.size());
        } else {
            // A null argument skips addAll but still falls through to a full refresh.
            if (datas != null) mDatas.addAll(datas);
            notifyDataSetChanged();
        }

    }


    /**
     * Looks up the card's views once when the holder is built, so later binds need no findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView  text_title, specail_info, text_price, sale_num;
        public ImageView iv_view;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_view  = (ImageView) itemView.findViewById(R.id.iv_view);
            text_title = (TextView) itemView.findViewById(R.id.text_title);
            specail_info  = (TextView) itemView.findViewById(R.id.specail_info);
            text_price  = (TextView) itemView.findViewById(R.id.text_price);
            sale_num  = (TextView) itemView.findViewById(R.id.sale_num);
        }
    }


    /**
     * Looks up three images and three text views by id; findViewById returns null for any id
     * absent from the inflated layout.
     */
    public class ViewHolder_MoreImg extends RecyclerView.ViewHolder {
        public TextView read_times, textTitle, textPrice;
        public ImageView ivView_01, ivView_02, ivView_03;

        public ViewHolder_MoreImg(View itemView) {
            super(itemView);
            ivView_01 = (ImageView) itemView.findViewById(R.id.img_news_01);
            ivView_02 = (ImageView) itemView.findViewById(R.id.img_news_02);
            ivView_03 = (ImageView) itemView.findViewById(R.id.img_news_03);
            textTitle = (TextView) itemView.findViewById(R.id.text_title);
            textPrice = (TextView) itemView.findViewById(R.id.text_price);
            read_times = (TextView) itemView.findViewById(R.id.read_times);

        }
    }


}
