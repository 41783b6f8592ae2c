/*
 * Lists BaiChuangHuiGoods items in a RecyclerView using the template_category_wares layout. Every
 * position reports NEW_SIMPLE_TYPE, so onCreateViewHolder builds a ViewHolder and onBindViewHolder
 * takes that branch. It loads the first '#'-separated title image through Glide with rounded
 * corners and fills the name, activity, rights, price and sales texts. addData appends to the
 * shared list and notifies the inserted range; clicks go to an optional OnItemClickListener, with
 * the row position kept in the view's tag.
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
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoods;
import com.nk.huzhushe.Rdrd_Mall.utils.GlideUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.widget.CornersTransform;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/* 二手交易
*
* */

public class SecondGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private static final int NEW_SIMPLE_TYPE = 0;//单图类型
    private static final int NEW_MUL_TYPE = 1;//多图类型
    private static final int NEW_OTHER_TYPE = 2;//其他类型

    /**
     * Held by reference and changed in place by addData and clearData; when it is null,
     * getItemCount reports zero.
     */
    private List<BaiChuangHuiGoods> mDatas;

    private LayoutInflater mInflater;

    private String TAG = "SecondGoodsAdapter ";

    private OnItemClickListener mOnItemClickListener = null;
    private Context mContext;

    public SecondGoodsAdapter(List<BaiChuangHuiGoods> datas, Context context) {
        mDatas = datas;
        mContext = context;
    }

    private BaiChuangHuiGoods getData(int position) {
        return mDatas.get(position);
    }

    public List<BaiChuangHuiGoods> getDatas() {
        return mDatas;
    }

    /**
     * Passes position 0, but the two-argument overload appends at the end anyway.
     */
    public void addData(List<BaiChuangHuiGoods> datas) {
        addData(0, datas);
    }

    /**
     * Empties the caller's list in place and then redraws every row.
     */
    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int TYPE;
        TYPE = Integer.valueOf(mDatas.get(position).getGoodsImgurl().length() % 2);
        // Whatever the image URL, each position returns NEW_SIMPLE_TYPE, so all rows use the same
        // layout and holder.
        return NEW_SIMPLE_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder newHolder = null;
        mInflater = LayoutInflater.from(parent.getContext());
        // Both handled types inflate the same layout into the same ViewHolder class.
        switch (viewType) {
            case NEW_SIMPLE_TYPE:
                View view = mInflater.inflate(R.layout.template_category_wares, parent, false);
                newHolder = new ViewHolder(view);
                break;
            case NEW_MUL_TYPE:
                View view1 = mInflater.inflate(R.layout.template_category_wares, parent, false);
                newHolder = new ViewHolder(view1);
                break;
        }
        return newHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        LogUtil.d(TAG, "onBindViewHolder start positoon:" + String.valueOf(position), true);
        BaiChuangHuiGoods hotrecInfo = getData(position);
        String titleimgurl = hotrecInfo.getGoodsTitleimgurl();
        // Only the text before the first '#' is used: "a.jpg#b.jpg" loads a.jpg, and a string
        // without '#' is used whole.
        if (titleimgurl.contains("#")) {
            titleimgurl = titleimgurl.split("#")[0];
        }

        if (holder instanceof ViewHolder) {
            // CornersTransform(20) rounds the image corners; the options are applied before into
            // so the transform is part of the request.
            RequestOptions imageOptions = new RequestOptions().transform(new CornersTransform(20));// 圆角
            RequestBuilder builder = Glide.with(mContext).load(titleimgurl).apply(imageOptions);
            // into starts the load and replaces whatever image a recycled holder was showing.
            builder.into(((ViewHolder) holder).iv_view);
            ((ViewHolder) holder).text_title.setText(hotrecInfo.getGoodsName());
            ((ViewHolder) holder).activity_info.setText(hotrecInfo.getGoodsActivity());
            ((ViewHolder) holder).specail_info.setText(hotrecInfo.getGoodsRights());
            ((ViewHolder) holder).text_price.setText(String.valueOf(hotrecInfo.getGoodsNowprice()));
            ((ViewHolder) holder).sale_num.setText("已售"+ hotrecInfo.getGoodsSalenum());
            ((ViewHolder) holder).itemView.setTag(position);
            //点击时调用 - 调用OnItemclickListener示例对象的对应方法
            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view);
                    }
                }
            });

        } else if (holder instanceof ViewHolder_MoreImg) {

            ImageView iv1 = ((ViewHolder_MoreImg) holder).ivView_01;
            ImageView iv2 = ((ViewHolder_MoreImg) holder).ivView_02;
            ImageView iv3 = ((ViewHolder_MoreImg) holder).ivView_03;
            GlideUtils.load(EnjoyshopApplication.sContext, titleimgurl, iv1);
            GlideUtils.load(EnjoyshopApplication.sContext, titleimgurl, iv2);
            GlideUtils.load(EnjoyshopApplication.sContext, titleimgurl, iv3);

            ((ViewHolder_MoreImg) holder).textTitle.setText(hotrecInfo.getGoodsName());
            ((ViewHolder_MoreImg) holder).textPrice.setText("中国青年报");
            ((ViewHolder_MoreImg) holder).read_times.setText("10万");
            ((ViewHolder_MoreImg) holder).itemView.setTag(position);
            //点击时调用 - 调用OnItemclickListener示例对象的对应方法
            ((ViewHolder_MoreImg) holder).itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view);
                    }
                }
            });

        }
    }

    /**
     * A null list gives zero rows instead of failing.
     */
    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Forwards to the same optional listener that each bound row uses.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }

    /**
     * Caches the image and five text views of template_category_wares, looked up once per inflated
     * row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_view;

        public TextView text_title;

        public TextView activity_info;

        public TextView specail_info;

        public TextView text_price;

        public TextView sale_num;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_view = (ImageView) itemView.findViewById(R.id.iv_view);
            text_title = (TextView) itemView.findViewById(R.id.text_title);
            activity_info = (TextView) itemView.findViewById(R.id.activity_info);
            specail_info = (TextView) itemView.findViewById(R.id.specail_info);
            text_price = (TextView) itemView.findViewById(R.id.text_price);
            sale_num = (TextView) itemView.findViewById(R.id.sale_num);
        }
    }

    //多图 视图
    public class ViewHolder_MoreImg extends RecyclerView.ViewHolder {
        public ImageView ivView_01;

        public ImageView ivView_02;

        public ImageView ivView_03;

        public TextView textTitle;

        public TextView textPrice;

        public TextView read_times;

        /**
         * Finds three image views plus the title, price and read-count texts by id in the row view
         * passed in.
         */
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

    /**
     * Receives the clicked row's view; its tag holds the adapter position.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view);
    }

    //添加数据
    public void addData(int position, List<BaiChuangHuiGoods> datas) {
        // Appends at the end regardless of position, so 6 existing plus 4 new notify rows 6 to 9.
        // Null or empty input falls back to a full refresh.
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
            notifyItemRangeInserted(mDatas.size() - datas.size(), datas.size());
        }else{
            if (datas != null) mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

}
