/*
 * Shows a list of goods orders in a RecyclerView, one template_goodsorder_outline row each, with
 * the first image, name, activity and rights text, price, count, three formatted times and a
 * status label. onCreateViewHolder inflates each row and registers the adapter itself as that
 * row's click handler. onBindViewHolder fills the row and tags it with its position, and onClick
 * reads that tag back and hands it to the listener set through setOnItemClickListener. The list
 * passed to the constructor is the backing list; addData, clearData and deleteData change it in
 * place and then notify the view.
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
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsOrder;
import com.nk.huzhushe.Rdrd_Mall.widget.CornersTransform;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

public class GoodsOrderManageAdapter extends RecyclerView.Adapter<GoodsOrderManageAdapter.ViewHolder> implements View.OnClickListener{
    /**
     * Prefix for the console output printed in onBindViewHolder.
     */
    private String TAG="GoodsManageAdapter ";
    private List<BaiChuangHuiGoodsOrder> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Shared by every row to print a timestamp as year-month-day followed by 24-hour
     * hours:minutes:seconds.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private BaiChuangHuiGoodsOrder getData(int position) {
        return mDatas.get(position);
    }
    public GoodsOrderManageAdapter(List<BaiChuangHuiGoodsOrder> datas,Context context) {
        System.out.println("GoodsManageAdapter GoodsManageAdapter");
        mDatas = datas;
        mContext=context;
    }
    public void addData(List<BaiChuangHuiGoodsOrder> datas) {
        // Delegates to the two-argument overload, which appends after the existing rows.
        addData(0, datas);
    }
    public void clearData() {
        // The size is read before clear(), because afterwards it is 0; with 7 rows the range
        // starting at 0 with count 7 is reported removed.
        int size = mDatas.size();
        mDatas.clear();
        notifyItemRangeRemoved(0, size);
    }
    public void deleteData(BaiChuangHuiGoodsOrder t){
        // Removes the first element equal to t, or nothing if t is absent, then redraws everything
        // because the removed index isn't known here.
        mDatas.remove(t);
        notifyDataSetChanged();

    }
    public List<BaiChuangHuiGoodsOrder> getDatas() {
        return mDatas;
    }
    @Override
    public int getItemCount() {
        System.out.println("GoodsManageAdapter getItemCount");
        // A null list counts as empty here.
        return mDatas == null ? 0 : mDatas.size();
    }
    @Override
    public void onClick(View v) {
        System.out.println("GoodsManageAdapter onClick");
        if (mOnItemClickListener != null) {
            // The tag is the Integer position that onBindViewHolder stored on the clicked row.
            mOnItemClickListener.onItemClick(v,(Integer) v.getTag());
        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view,int position);
    }
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }
    public void addData(int position, List<BaiChuangHuiGoodsOrder> datas) {
        System.out.println("GoodsManageAdapter addData");
        if (datas != null && datas.size() > 0) {
            // With 5 rows and 3 new ones the size becomes 8, so the insertion is reported at index
            // 8 - 3 = 5 with count 3. A null or empty list changes nothing and sends no
            // notification.
            mDatas.addAll(datas);
            notifyItemRangeInserted(mDatas.size() - datas.size(), datas.size());
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        System.out.println("GoodsManageAdapter onBindViewHolder");
        BaiChuangHuiGoodsOrder data = this.getData(i);
        System.out.println(TAG+"BaiChuangHuiGoodsOrder:"+data);
        String imgurl="";
        String tempimgurl=data.getGoodsTitleimgurl();
        // The image field can hold several URLs joined by '#', and only the first is shown, so
        // "a#b" loads a. An empty field leaves imgurl empty.
        if(!"".equals(tempimgurl)){
            String[]array=tempimgurl.split("#");
            imgurl=array[0];
        }
        System.out.println("imgurl:"+imgurl);
        // Glide loads the URL with a CornersTransform built with 20 and puts it into the row's
        // image view.
        RequestOptions imageOptions = new RequestOptions().transform(new CornersTransform(20));
        Glide.with(mContext).load(imgurl).apply(imageOptions).into(viewHolder.order_view);

        viewHolder.order_title.setText(data.getGoodsName());
        viewHolder.order_activity.setText(data.getGoodsActivity());
        viewHolder.order_rights.setText(data.getGoodsRights());
        if(data.getOrderdate()!=null){
            // The order time's millisecond value is wrapped in a java.sql.Date and then printed
            // with dateFormat.
            java.sql.Date dt = new java.sql.Date(data.getOrderdate().getTime());
            viewHolder.order_creattime.setText("下单时间："+dateFormat.format(dt));
        }
        if(data.getOrderDelevDate()!=null){
            java.sql.Date dt = new java.sql.Date(data.getOrderDelevDate().getTime());
            viewHolder.order_delevtime.setText("发货时间："+dateFormat.format(dt));
        }else{
            viewHolder.order_delevtime.setText("发货时间："+"暂未发货");
        }
        if(data.getOrderRecDate()!=null){
            java.sql.Date dt = new java.sql.Date(data.getOrderRecDate().getTime());
            viewHolder.order_rectime.setText("收货时间："+dateFormat.format(dt));
        }else{
            viewHolder.order_rectime.setText("收货时间："+"暂未收货");
        }
        viewHolder.order_price.setText("￥"+data.getGoodsNowprice());
        viewHolder.order_count.setText("x "+data.getGoodsCount());

        // The type is compared as text, so 4 becomes "4" and shows 已完成; any value whose text is
        // not 0 through 5 falls through to 未定义.
        if("0".equals(String.valueOf(data.getOrderType()))){//0待付款，1待发货，2待收货，3已取消，4已完成，5已评价
            viewHolder.order_state.setText("待付款");
        }else if("1".equals(String.valueOf(data.getOrderType()))){
            viewHolder.order_state.setText("待发货");
        }else if("2".equals(String.valueOf(data.getOrderType()))){
            viewHolder.order_state.setText("待收货");
        }else if("3".equals(String.valueOf(data.getOrderType()))){
            viewHolder.order_state.setText("已取消");
        }else if("4".equals(String.valueOf(data.getOrderType()))){
            viewHolder.order_state.setText("已完成");
        }else if("5".equals(String.valueOf(data.getOrderType()))){
            viewHolder.order_state.setText("已评价");
        }else{
            viewHolder.order_state.setText("未定义");
        }

        // onClick reads this back as the row's position. It is set again on every bind because the
        // holder is reused for other positions.
        viewHolder.itemView.setTag(i);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        System.out.println("GoodsManageAdapter onCreateViewHolder");
        // Rows are inflated with attachToRoot false because the RecyclerView attaches them itself.
        mInflater = LayoutInflater.from(viewGroup.getContext());
        View root = mInflater.inflate(R.layout.template_goodsorder_outline, viewGroup, false);
        root.setOnClickListener(this);
        return new ViewHolder(root);
    }

    /**
     * Looks up the row's views once per inflated row, so binding doesn't search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView order_view;
        public TextView order_title,order_activity,order_rights,order_creattime,order_delevtime,order_rectime,order_price,order_state,order_count;
        public ViewHolder(View itemView) {
            super(itemView);
            order_view = itemView.findViewById(R.id.order_view);
            order_title = itemView.findViewById(R.id.order_title);
            order_activity = itemView.findViewById(R.id.order_activity);
            order_rights = itemView.findViewById(R.id.order_rights);
            order_creattime = itemView.findViewById(R.id.order_creattime);
            order_delevtime = itemView.findViewById(R.id.order_delevtime);
            order_rectime = itemView.findViewById(R.id.order_rectime);
            order_price = itemView.findViewById(R.id.order_price);
            order_state = itemView.findViewById(R.id.order_state);
            order_count=itemView.findViewById(R.id.order_count);
        }
    }
}
