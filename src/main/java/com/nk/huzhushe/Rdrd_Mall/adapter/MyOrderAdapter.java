/*
 * Binds a list of shopping orders to RecyclerView rows, showing each order's picture, title, order
 * time, price, item count and a status label, and wiring buttons on each row to delete the order,
 * review it, buy it again or confirm receipt. Rows are read from mDatas, which is the very list
 * the caller passed in, so addData, clearData and a successful delete change the caller's list and
 * then notify the adapter. Button taps ask for confirmation where needed, then call one of three
 * private network helpers. Their callbacks show a toast, remove the order from the list, or start
 * GoodsDetailsActivity or MyOrderCommentActivity with a JSON string under the "itemClickGoods"
 * extra. Plain row clicks are passed to an optional OnOrderItemClickListener.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.GoodsDetailsActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyOrderCommentActivity;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoods;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsOrder;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.CornersTransform;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import okhttp3.Call;

/**
 * @Descrp 订单的Adapter,用于绑定我的订单的逻辑
 */
public class MyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private String TAG = "MyOrderAdapter ";

    /**
     * View type codes for onCreateViewHolder; getItemViewType only ever returns NEW_SIMPLE_TYPE,
     * so every row is built from the same layout.
     */
    private static final int NEW_SIMPLE_TYPE = 0;
    private static final int NEW_MUL_TYPE = 1;
    private static final int NEW_OTHER_TYPE = 2;
    /**
     * Holds the caller's list itself, not a copy; adding, clearing and deleting all change it in
     * place.
     */
    private List<BaiChuangHuiGoodsOrder> mDatas;
    /**
     * Filled on each onCreateViewHolder call from the parent's context rather than in the
     * constructor.
     */
    private LayoutInflater mInflater;

    private Context mContext;

    // define interface
    private OnOrderItemClickListener mOnItemClickListener = null;

    /**
     * Callback for a tap on a whole row; the clicked view is passed unchanged, and its tag holds
     * the adapter position it was bound at.
     */
    public static interface OnOrderItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Asks the server to delete one order for the logged-in user, sending the username and the
     * order id as POST parameters.
     */
    private void DeleteOrderInfo(final BaiChuangHuiGoodsOrder data){
        OkHttpUtils.post().url(EnjoyshopApplication.UsableUrl + "DelOrder")
                .addParams("username", EnjoyshopApplication.getInstance().getUser_2().getUsername())
                .addParams("orderid", data.getOrderId())
        .build()
        .execute(
                new StringCallback() {
                    @Override
                    public void onError (Call request, Exception e, int id) {
                        LogUtil.d(TAG, "DeleteOrderInfo onError", true);
                    }

                    @Override
                    public void onResponse (String response, int id) {
                        LogUtil.d(TAG, "DeleteOrderInfo response:" + response, true);
                        // The reply is trimmed before comparison, so "success" followed by a
                        // newline still counts as success; any reply other than "fail" or
                        // "success" is only logged.
                        if("fail".equals(response.trim())){
                            ToastUtils.showSafeToast(mContext, "删除失败，请稍后重试");
                        }else if("success".equals(response.trim())){
                            // Removes only the first order whose id matches, then stops; this runs
                            // in the callback, so the row's position at tap time is not relied on
                            // and a list changed meanwhile is still searched correctly.
                            for (int i = 0; i < mDatas.size(); i++) {
                                if (mDatas.get(i).getOrderId().equals(data.getOrderId())) {
                                    mDatas.remove(i);
                                    break;
                                }
                            }
                            // A full refresh is used instead of a single removal notice because
                            // the index of the removed row is not kept after the loop.
                            notifyDataSetChanged();
                        }
                    }
                }
        );
    }

    /**
     * Tells the server that the given order's goods were received, then moves straight on to the
     * review screen.
     */
    private void PushRecGoods(final BaiChuangHuiGoodsOrder data){
        LogUtil.d(TAG, "PushRecGoods start", true);
        OkHttpUtils.post()
                .url(EnjoyshopApplication.UsableUrl + "put_recgoods")
                .addParams("orderid",data.getOrderId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e,int id) {
                        ToastUtils.showSafeToast(mContext, "网络异常");
                        LogUtil.d(TAG, "PushRecGoods onError", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "PushRecGoods onResponse:" + response, true);
                        // Only the exact reply "fail" counts as an error; any other reply,
                        // including an empty one, is taken as success and opens the review screen.
                        if("fail".equals(response.trim())){
                            ToastUtils.showSafeToast(mContext, "网络异常，请稍后重试");

                        }else{
                            // 跳转到评价页面
                            Intent intent = new Intent(mContext, MyOrderCommentActivity.class);
                            // CLEAR_TOP closes any activities above an existing
                            // MyOrderCommentActivity in the task, and NO_ANIMATION turns off the
                            // transition.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            Bundle bundle = new Bundle();
                            // The whole order object is serialized with fastjson and sent as a
                            // string under "itemClickGoods", the same key the review button uses.
                            String taskstr =  JSON.toJSONString(data);
                            bundle.putString("itemClickGoods", taskstr);
                            System.out.println("taskstr:" + taskstr);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Loads the current goods record by id so the buy-again action can open its detail page; a
     * network error is only logged, so the user sees nothing.
     */
    private void RequestGoods(BaiChuangHuiGoodsOrder data){
        LogUtil.d(TAG, "RequestGoods start", true);
        OkHttpUtils.get()
                .url(EnjoyshopApplication.UsableUrl + "get_goodsbyid")
                .addParams("goodsid",data.getGoodsId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e,int id) {
                        LogUtil.d(TAG, "RequestGoods onError", true);
                    }
                    // 打开商品详情页面
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "RequestGoods onResponse:" + response, true);
                        // The server replies "fail" when the goods can no longer be found, which
                        // the toast reports as taken off sale.
                        if("fail".equals(response.trim())){
                            ToastUtils.showSafeToast(mContext, "该商品已下架");

                        }else{
                        // The reply is parsed into a BaiChuangHuiGoods and then serialized again,
                        // so the detail page gets a string holding only the fields that class
                        // maps, not the raw reply.
                        BaiChuangHuiGoods task = JSON.parseObject(response, BaiChuangHuiGoods.class);
                        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        Bundle bundle = new Bundle();
                        String taskstr =  JSON.toJSONString(task);
                        bundle.putString("itemClickGoods", taskstr);
                        System.out.println("taskstr:" + taskstr);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Adds items at the end of the list; the 0 passed on is not used by the two-argument overload.
     */
    public void addData(List<BaiChuangHuiGoodsOrder> list) {
        addData(0, list);
    }

    /**
     * @Descrp 清空数据
     */
    public void clearData(){
            // Clears the shared list in place, so the caller's list becomes empty too.
            mDatas.clear();
            notifyDataSetChanged();
    }

    /**
     * 更新List
     */
    public void addData(int position, List<BaiChuangHuiGoodsOrder> datas) {
        // A non-empty batch gets a range-insert notice so existing rows are not rebound; for
        // example, with 5 rows and 3 new ones the notice covers positions 5 to 7.
        if (datas!=null && datas.size()>0){
            mDatas.addAll(datas);
            // New items are always appended at the end of the list and notified as inserted there,
            // whatever the position.
            notifyItemRangeInserted(mDatas.size() - datas.size(), datas.size());
        }else{
            // Null or empty input adds nothing, yet still forces a full refresh.
            if (datas != null) mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * @Descrp 订单的ViewHolder，用于绑定我的订单的页面，包含评价、再次购买、确认收货等按钮
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * References to every view in one order row, looked up once per holder so binding does not
         * search the layout again.
         */
        public ImageView iv_view;
        public TextView goods_owner;
        public TextView text_title;
        public TextView orderdata;
        public TextView goodsrights;
        public TextView text_price;
        public TextView order_buynum;
        public TextView order_state;
        public TextView tvDelOrder;
        public LinearLayout ll_bottom;
        public Button btn_goods_comment;
        public Button btn_goods_bugagain;
        public Button btn_goods_confim;
        public ViewHolder(View view) {
            super(view);
            goods_owner = (TextView) view.findViewById(R.id.goods_owner);
            tvDelOrder = (TextView) view.findViewById(R.id.tvDelOrder);
            iv_view = (ImageView) view.findViewById(R.id.iv_view);
            text_title = (TextView) view.findViewById(R.id.text_title);
            orderdata = (TextView) view.findViewById(R.id.orderdata);
            goodsrights = (TextView) view.findViewById(R.id.goodsrights);
            text_price = (TextView) view.findViewById(R.id.text_price);
            order_buynum = (TextView) view.findViewById(R.id.order_buynum);
            order_state = (TextView) view.findViewById(R.id.order_state);
            ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
            btn_goods_comment = (Button)view.findViewById(R.id.btn_goods_comment);
            btn_goods_bugagain = (Button)view.findViewById(R.id.btn_goods_bugagain);
            btn_goods_confim = (Button)view.findViewById(R.id.btn_goods_confim);
        }
    }

    /**
     * Does no bounds check; an out-of-range position throws from the list.
     */
    private BaiChuangHuiGoodsOrder getData(int position) {
        return mDatas.get(position);
    }

    /**
     * The list reference is stored as given; getItemCount tolerates null, but the adding, clearing
     * and binding methods call methods on the list directly.
     */
    public MyOrderAdapter(List<BaiChuangHuiGoodsOrder> data, Context context) {
        mDatas = data;
        mContext = context;
    }

    /**
     * 设置Item点击监听
     */
    public void setOnItemClickListener(OnOrderItemClickListener listener) {
        // Passing null turns row click callbacks off, since both click paths test for null first.
        this.mOnItemClickListener = listener;
    }

    /**
     * 将点击事件转发给onItemClickListener监听
     */
    @Override
    public void onClick(View view) {
        // Forwards the view as is; with no listener set the click is ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view);
        }
    }

    /**
     * Returns the live list, so changes made through it are not announced to the RecyclerView
     * unless the caller notifies.
     */
    public List<BaiChuangHuiGoodsOrder> getDatas() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * One formatter shared by all rows; the pattern gives 24-hour time with seconds.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both handled view types inflate template_myorder_goods with attachToRoot false, leaving
        // the RecyclerView to attach the row itself.
        mInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case NEW_SIMPLE_TYPE:
                holder = new ViewHolder(mInflater.inflate(R.layout.template_myorder_goods, parent, false));
                break;
            case NEW_MUL_TYPE:
                holder = new ViewHolder(mInflater.inflate(R.layout.template_myorder_goods, parent, false));
                break;
            default:
                holder = null;
        }
        return holder;
    }

    /**
     * @descrp 选择布局样式，但是当前样式只有一个
     */
    @Override
    public int getItemViewType(int position) {
        // Both branches return the same code, so the parity of the name length does not change the
        // layout; the name is still read, so it must be non-null.
        if(mDatas.get(position).getGoodsName().length() % 2 == 0){
            return NEW_SIMPLE_TYPE;
        }else{
            return NEW_SIMPLE_TYPE;
        }
    }

    /**
     * @descrp 绑定Item数据，可设置图片属性
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LogUtil.d(TAG, "onBindViewHolder start positoon:" + String.valueOf(position), true);
        // The order is captured as a final local so the click listeners below act on the order
        // bound here, not on whatever the holder shows later.
        final BaiChuangHuiGoodsOrder data = getData(position);
        String url=data.getGoodsTitleimgurl();
        // Only the first picture is shown when the field holds several URLs joined by '#'; for
        // example "a.jpg#b.jpg" becomes "a.jpg", and a value with no '#' is used whole.
        if (url.contains("#")) {
            String[] urlList=url.split("#");
            url=urlList[0];
        }
        if (viewHolder instanceof ViewHolder) {
            // 圆角图片
            RequestOptions requestOptions = new RequestOptions().transform(new CornersTransform(20));

            ViewHolder holder = (ViewHolder) viewHolder;
            // The owner account is passed through StringUtils.getHideAccount before display rather
            // than shown raw.
            holder.goods_owner.setText(StringUtils.getHideAccount(data.getGoodsOwner()));
            Glide.with(mContext)
                    .load(url)
                    .apply(requestOptions)
                    .into(holder.iv_view);
            holder.text_title.setText(data.getGoodsName());
            // The order time's milliseconds are copied into a java.sql.Date only so the shared
            // formatter can print date and time together.
            Date dateTmp = new Date(data.getOrderdate().getTime());
            holder.orderdata.setText(dateFormat.format(dateTmp));

            // The rights text is hidden when it is null or empty.
            if(data.getGoodsRights() != null && data.getGoodsRights().length()!= 0){
                holder.goodsrights.setVisibility(View.VISIBLE);
                holder.goodsrights.setText(String.valueOf(data.getGoodsRights()));
            }else{
                holder.goodsrights.setVisibility(View.GONE);
            }

            holder.text_price.setText(String.valueOf(data.getGoodsNowprice()));
            holder.order_buynum.setText("共"+data.getGoodsCount()+"件");


            // Each status code from 0 to 5 sets the label and the three buttons: buy again is
            // shown for all six, review only for code 4, and confirm receipt only for code 2.
            if(data.getOrderType() == 0){
                holder.order_state.setText("待付款");
                holder.btn_goods_comment.setVisibility(View.GONE);
                holder.btn_goods_bugagain.setVisibility(View.VISIBLE);
                holder.btn_goods_confim.setVisibility(View.GONE);
            }else if(data.getOrderType() == 1){
                holder.order_state.setText("待发货");
                holder.btn_goods_comment.setVisibility(View.GONE);
                holder.btn_goods_bugagain.setVisibility(View.VISIBLE);
                holder.btn_goods_confim.setVisibility(View.GONE);
            }else if(data.getOrderType() == 2){
                holder.order_state.setText("待收货");
                holder.btn_goods_comment.setVisibility(View.GONE);
                holder.btn_goods_bugagain.setVisibility(View.VISIBLE);
                holder.btn_goods_confim.setVisibility(View.VISIBLE);
            }else if(data.getOrderType() == 3){
                holder.order_state.setText("已取消");
                holder.btn_goods_comment.setVisibility(View.GONE);
                holder.btn_goods_bugagain.setVisibility(View.VISIBLE);
                holder.btn_goods_confim.setVisibility(View.GONE);
            }else if(data.getOrderType() == 4) {
                holder.order_state.setText("已完成");
                holder.btn_goods_comment.setVisibility(View.VISIBLE);
                holder.btn_goods_bugagain.setVisibility(View.VISIBLE);
                holder.btn_goods_confim.setVisibility(View.GONE);
            }else if(data.getOrderType() == 5) {
                holder.order_state.setText("已评价");
                holder.btn_goods_comment.setVisibility(View.GONE);
                holder.btn_goods_bugagain.setVisibility(View.VISIBLE);
                holder.btn_goods_confim.setVisibility(View.GONE);
            }

            // 删除订单
            holder.tvDelOrder.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Deletion needs an explicit confirm; the negative button has an empty
                    // handler, so the dialog just closes.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext,
                            R.style.Theme_AppCompat_Light_Dialog_Alert);
                    builder.setTitle("确认删除此订单？");
                    builder.setMessage("删除后相关信息将无法再查看");
                    builder.setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    DeleteOrderInfo(data);
                                }
                            });
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }
                            });
                    Dialog dialog = builder.create();
                    dialog.show();
                }
            });

            // 评价
            holder.btn_goods_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The review screen opens only for code 4; code 5 and every earlier state get
                    // a toast asking the user to confirm receipt first.
                    if(data.getOrderType() == 4){
                        // 跳转到评价页面
                        Intent intent = new Intent(mContext, MyOrderCommentActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        Bundle bundle = new Bundle();
                        String taskstr =  JSON.toJSONString(data);
                        bundle.putString("itemClickGoods", taskstr);
                        System.out.println("taskstr:" + taskstr);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }else{
                        ToastUtils.showSafeToast(mContext, "请确认收货后再评价商品！");
                    }
                }
            });

            // 再次购买
            holder.btn_goods_bugagain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Buy again goes through RequestGoods, so the detail page opens only after the
                    // server returns the goods record.
                    RequestGoods(data);
                }
            });

            // 确认收货
            holder.btn_goods_confim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Codes 4 and 5 mean receipt is already confirmed, so no request is sent; in
                    // practice the button is shown only for code 2.
                    if(data.getOrderType() == 4 || data.getOrderType() == 5){
                        ToastUtils.showSafeToast(mContext, "该订单已确认收货！");
                    }else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext,
                                R.style.Theme_AppCompat_Light_Dialog_Alert);
                        builder.setTitle("确认收货消息");
                        builder.setMessage("为保障您的售后权益，请收到货确认无误后，再确认收货哦！");
                        builder.setPositiveButton("确认",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        PushRecGoods(data);
                                    }
                                });
                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                    }
                                });
                        Dialog dialog = builder.create();
                        dialog.show();
                        // Making the dialog non-cancelable after show means back presses and
                        // outside taps cannot close it; only the two buttons can.
                        dialog.setCancelable(false);
                    }
                }
            });

            // The bind-time position is stored on the row view so an item click listener can read
            // it from the view it receives.
            holder.itemView.setTag(position);
            // 点击时回调Item监听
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
}
