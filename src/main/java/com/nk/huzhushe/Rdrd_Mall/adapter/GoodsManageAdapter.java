/*
 * Shows a seller's goods in a RecyclerView and lets the seller delete, relist, edit or delist each
 * one. onCreateViewHolder inflates a row and makes this adapter its click listener.
 * onBindViewHolder fills the row from the goods at that position, chooses the visible action
 * buttons from a one-letter status code, and wires each button. The delete, relist and delist
 * handlers post the goods id and owner to a server endpoint; on a "success" reply they remove the
 * item from the shared mDatas list and refresh the whole list. Row taps reach the listener given
 * to setOnItemClickListener, using the position stored as the row's tag.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.GoodsRePushActivity;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoods;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.CornersTransform;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import androidx.appcompat.app.AlertDialog;
import okhttp3.Call;

public class GoodsManageAdapter extends RecyclerView.Adapter<GoodsManageAdapter.ViewHolder> implements View.OnClickListener {
    private String TAG = "GoodsManageAdapter ";
    private Context mContext;
    private LayoutInflater mInflater;
    private List<BaiChuangHuiGoods> mDatas;
    /**
     * Stays null until setOnItemClickListener is called; onClick does nothing while it is null.
     */
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Holds the most recently built delete confirmation and is shared by all rows, so DeleteGoods
     * callbacks dismiss whichever dialog was created last. It is null until the first confirmation
     * is built.
     */
    private AlertDialog dialog = null;



    /**
     * The list is kept by reference, so every add, remove and clear in this adapter also changes
     * the caller's list.
     */
    public GoodsManageAdapter(List<BaiChuangHuiGoods> objects, Context context) {
        System.out.println("GoodsManageAdapter GoodsManageAdapter");
        mDatas = objects;
        mContext = context;
    }

    @NonNull
    @Override
    public GoodsManageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        System.out.println("GoodsManageAdapter onCreateViewHolder");
        mInflater = LayoutInflater.from(parent.getContext());
        View v = mInflater.inflate(R.layout.template_goods_outline, parent, false); //绑定布局
        // Every row shares this adapter as its click listener; onClick tells rows apart by the
        // position tag set in onBindViewHolder.
        v.setOnClickListener(this); //设置监听
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final GoodsManageAdapter.ViewHolder holder, final int position) {
        System.out.println("GoodsManageAdapter onBindViewHolder");
        final BaiChuangHuiGoods data = getData(position);
        String imgurl = data.getGoodsTitleimgurl();
        // The title image field may hold several URLs joined by '#', and only the first is loaded:
        // "a.jpg#b.jpg" loads "a.jpg". An empty string is passed to Glide unchanged.
        if (!"".equals(imgurl)) {
            imgurl = imgurl.split("#")[0];
        }
        System.out.println("imgurl:" + imgurl);
        CornersTransform transform = new CornersTransform(20);
        RequestOptions options = new RequestOptions().transform(transform);
        Glide.with(mContext).load(imgurl).apply(options).into(holder.goods_view);
        holder.goods_title.setText(data.getGoodsName());
        holder.goods_price.setText("￥" + data.getGoodsNowprice());
        // Status codes: "y" listed, "n" awaiting review, "r" rejected, "o" delisted, anything else
        // undefined. Each branch sets all five optional views explicitly, because a recycled
        // holder would otherwise keep the visibility from its previous item.
        if ("y".equals(data.getGoodsIsvalid())){//已上架
            holder.goods_state.setText("已上架");
            holder.goods_delete.setVisibility(View.GONE);
            holder.goods_enable.setVisibility(View.GONE);
            holder.goods_modify.setVisibility(View.GONE);
            holder.goods_cancle.setVisibility(View.VISIBLE);
            holder.goods_reason.setVisibility(View.GONE);
        }else if ("n".equals(data.getGoodsIsvalid())){//待审核
            holder.goods_state.setText("待审核");
            holder.goods_delete.setVisibility(View.GONE);
            holder.goods_enable.setVisibility(View.GONE);
            holder.goods_modify.setVisibility(View.GONE);
            holder.goods_cancle.setVisibility(View.GONE);
            holder.goods_reason.setVisibility(View.GONE);
        }else if ("r".equals(data.getGoodsIsvalid())){//未通过
            holder.goods_state.setText("未通过");
            holder.goods_delete.setVisibility(View.VISIBLE);
            holder.goods_enable.setVisibility(View.GONE);
            holder.goods_modify.setVisibility(View.VISIBLE);
            holder.goods_cancle.setVisibility(View.GONE);
            holder.goods_reason.setVisibility(View.VISIBLE);
            // The review result is shown only for rejected goods, in red, using the rejection
            // reason from the data.
            holder.goods_reason.setText("审核结果：" + data.getGoodsNopassreason());
            holder.goods_reason.setTextColor(mContext.getResources().getColor(R.color.red));
        }else if ("o".equals(data.getGoodsIsvalid())){//已下架
            holder.goods_state.setText("已下架");
            holder.goods_delete.setVisibility(View.VISIBLE);
            holder.goods_enable.setVisibility(View.VISIBLE);
            holder.goods_modify.setVisibility(View.VISIBLE);
            holder.goods_cancle.setVisibility(View.GONE);
            holder.goods_reason.setVisibility(View.GONE);
        }else {
            holder.goods_state.setText("未定义");
            holder.goods_delete.setVisibility(View.GONE);
            holder.goods_enable.setVisibility(View.GONE);
            holder.goods_modify.setVisibility(View.GONE);
            holder.goods_cancle.setVisibility(View.GONE);
            holder.goods_reason.setVisibility(View.GONE);
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The creation time is rebuilt from its millisecond value so SimpleDateFormat can print
        // it. The formatter uses the device's default time zone.
        Date dd = new Date(data.getGoodsCreattime().getTime());
        holder.goods_creattime.setText("发布时间：" + formatter.format(dd));
        holder.goods_salenum.setText("已售：" + data.getGoodsSalenum());
        holder.goods_collectionnum.setText("收藏：" + data.getGoodsCollectionnum());
        holder.goods_starnum.setText("点赞：" + data.getGoodsStarnum());
        holder.goods_sharenum.setText("分享：" + data.getGoodsSharenum());
        // Read back by onClick as the item position. It is the position at bind time, so it is
        // refreshed whenever the row is rebound.
        holder.itemView.setTag(position);
        //删除按钮，只有以下架状态为：已下架、未通过的才可点击进行删除
        if (holder.goods_delete != null) {
            // The listeners capture this bind's data and holder. They are reattached on every
            // bind, so a recycled row always acts on its current item.
            holder.goods_delete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The button is visible only for "r" and "o", but "y" is still refused with a
                    // toast. Any other status asks for confirmation first, and only the confirm
                    // button calls DeleteGoods.
                    if (data.getGoodsIsvalid().equals("y")){//已上架
                        ToastUtils.showSafeToast(mContext, "已上架的商品无法直接删除！");
                    }else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
                        builder.setTitle("确认消息");
                        builder.setMessage("您确定删除该商品信息吗，删除后不可恢复！");
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DeleteGoods(data, holder.goods_delete);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        // Kept in the field so DeleteGoods can close it once the server replies.
                        dialog = builder.create();
                        dialog.show();
                    }
                }
                }
            );
        }
        //上架按钮，只有在以下架状态为：已下架，上架后进入待审核状态
        if (holder.goods_enable != null) {
            holder.goods_enable.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The button is visible only for "o". "n" gets a reminder toast, and any other
                    // status sends the relist request.
                    if (data.getGoodsIsvalid().equals("n")) {//待审核
                        ToastUtils.showSafeToast(mContext, "请耐心等待商品审核！");
                    }else{
                        upGoods(data, holder.goods_enable);
                    }
                }
            });
        }
        //修改按钮，只有在状态为：已下架、未通过下才可修改，点击后进入修改界面
        if (holder.goods_modify != null) {
            holder.goods_modify.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens the edit screen with the whole goods object serialized to JSON by
                    // fastjson under the key "itemClickGoods".
                    Intent intent = new Intent(mContext, GoodsRePushActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    Bundle bundle=new Bundle();
                    String goods = JSON.toJSONString(data);
                    bundle.putString("itemClickGoods", goods);
                    System.out.println("taskstr:" + goods);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
        //下架按钮，只有在以上架状态为：已上架的才可点击进行下架
        if (holder.goods_cancle != null) {
            holder.goods_cancle.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Delisting sends the request right away, without a confirmation dialog.
                    downGoods(data, holder.goods_cancle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        System.out.println("GoodsManageAdapter getItemCount");
        // A null list counts as zero rows, but the other methods use mDatas without a null check.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 获取单条数据
     *
     * @param position
     * @return
     */
    private BaiChuangHuiGoods getData(int position) {
        System.out.println("GoodsManageAdapter getData");
        return mDatas.get(position);
    }

    /**
     * 添加数据
     *
     * @param datas
     */
    public void addData(List<BaiChuangHuiGoods> datas) {
        System.out.println("GoodsManageAdapter onCreateViewHolder");
        // Delegates with position 0; the two-argument overload appends at the end regardless of
        // position.
        addData(0, datas);
    }


    /**
     * 删除商品数据
     */
    public void deleteData(BaiChuangHuiGoods data) {
        System.out.println("GoodsManageAdapter deleteData");
        // Removes the first element equal to data under BaiChuangHuiGoods.equals;
        // notifyDataSetChanged then rebinds every row.
        mDatas.remove(data);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        System.out.println("GoodsManageAdapter clearData");
        // The size is read before clearing so the removal notice covers the old range: 4 items
        // gives notifyItemRangeRemoved(0, 4).
        int size = mDatas.size();
        mDatas.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * 删除商品
     */
    private void DeleteGoods(final BaiChuangHuiGoods data, final Button goods_delete){
        // The button is disabled so repeated taps cannot send duplicate requests. It is re-enabled
        // on a "success" or "fail" reply and on a network error.
        goods_delete.setEnabled(false);
        // Posts goodsid and username to UsableUrl + "delgoods". Only a trimmed reply of exactly
        // "fail" or "success" is handled; any other reply leaves the button disabled and the
        // dialog open.
        OkHttpUtils.post()
                .url(EnjoyshopApplication.UsableUrl + "delgoods")
                .addParams("goodsid", data.getGoodsId())
                .addParams("username", data.getGoodsOwner())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int passwordid) {
                        LogUtil.d(TAG, "DeleteGoods onError", true);
                        goods_delete.setEnabled(true);
                        // Closes the shared dialog field, the confirmation that led to this
                        // request.
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int passwordid) {
                        LogUtil.d(TAG, "DeleteGoods response:" + response, true);
                        if ("fail".equals(response.trim())) {
                            goods_delete.setEnabled(true);
                            ToastUtils.showSafeToast(mContext, "删除失败，请稍后重试！");
                            dialog.dismiss();
                        } else if ("success".equals(response.trim())) {
                            goods_delete.setEnabled(true);
                            ToastUtils.showSafeToast(mContext, "删除成功");
                            dialog.dismiss();
                            // On success the item leaves the shared list, and the whole list is
                            // refreshed so the tags on later rows match their new positions.
                            mDatas.remove(data);
                            notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 上架商品
     */
    private void upGoods(final BaiChuangHuiGoods data, final Button goods_enable){
        // The button stays disabled until the request ends. A network error shows no toast here.
        goods_enable.setEnabled(false);
        // Posts to UsableUrl + "upgoods" with the same goodsid and username parameters as
        // deletion. Replies other than "fail" or "success" leave the button disabled.
        OkHttpUtils.post()
                .url(EnjoyshopApplication.UsableUrl + "upgoods")
                .addParams("goodsid", data.getGoodsId())
                .addParams("username", data.getGoodsOwner())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int passwordid) {
                        LogUtil.d(TAG, "upGoods onError", true);
                        goods_enable.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int passwordid) {
                        LogUtil.d(TAG, "upGoods response:" + response, true);
                        if ("fail".equals(response.trim())) {
                            goods_enable.setEnabled(true);
                            ToastUtils.showSafeToast(mContext, "上架失败，请稍后重试！");
                        } else if ("success".equals(response.trim())) {
                            ToastUtils.showSafeToast(mContext, "上架成功，请耐心等待商品审核！");
                            goods_enable.setEnabled(true);
                            // The relisted item is removed from this adapter's list, not updated
                            // in place, although the toast says it now awaits review.
                            mDatas.remove(data);
                            notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 下架商品
     */
    private void downGoods(final BaiChuangHuiGoods data, final Button goods_cancle){
        // Disabled to block repeated taps while the request is pending. Unlike upGoods, a network
        // error here shows a toast.
        goods_cancle.setEnabled(false);
        // Posts to UsableUrl + "downgoods". Only trimmed "fail" or "success" replies re-enable the
        // button.
        OkHttpUtils.post()
                .url(EnjoyshopApplication.UsableUrl + "downgoods")
                .addParams("goodsid", data.getGoodsId())
                .addParams("username", data.getGoodsOwner())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int passwordid) {
                        LogUtil.d(TAG, "downGoods onError", true);
                        goods_cancle.setEnabled(true);
                        ToastUtils.showSafeToast(mContext, "网络异常！");
                    }

                    @Override
                    public void onResponse(String response, int passwordid) {
                        LogUtil.d(TAG, "downGoods response:" + response, true);
                        if ("fail".equals(response.trim())) {
                            goods_cancle.setEnabled(true);
                            ToastUtils.showSafeToast(mContext, "下架失败，请稍后重试！");
                        } else if ("success".equals(response.trim())) {
                            goods_cancle.setEnabled(true);
                            ToastUtils.showSafeToast(mContext, "下架成功");
                            // The delisted item is removed from this list rather than shown with
                            // its new status.
                            mDatas.remove(data);
                            notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Returns the live list, so changes made through it bypass the adapter's change notifications.
     */
    public List<BaiChuangHuiGoods> getDatas() {
        System.out.println("GoodsManageAdapter getDatas");
        return mDatas;
    }

    /**
     * 添加数据
     *
     * @param position
     * @param datas
     */
    public void addData(int position, List<BaiChuangHuiGoods> datas) {
        System.out.println("GoodsManageAdapter addData");
        // A null or empty list is ignored. New items are always appended at the end and notified
        // as inserted there, whatever the position.
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
            // The new items occupy the tail, so the inserted range starts at the new size minus
            // the added count: 5 existing plus 3 added gives notifyItemRangeInserted(5, 3).
            notifyItemRangeInserted(mDatas.size() - datas.size(), datas.size());
        }
    }

    /**
     * 重写点击监听
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        System.out.println("GoodsManageAdapter onClick");
        // The tag must be the Integer set in onBindViewHolder, so the cast works only on a view
        // that has been bound.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view,(int)view.getTag());
        }
    }


    /**
     * RecyclerView 内部类
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looks up each child view once per inflated row. onBindViewHolder null-checks the four
         * buttons before attaching listeners, but not the text and image views.
         */
        public ImageView goods_view;
        public TextView goods_title;
        public TextView goods_price;
        public TextView goods_state;
        public TextView goods_creattime;
        public TextView goods_salenum;
        public TextView goods_collectionnum;
        public TextView goods_starnum;
        public TextView goods_sharenum;
        public TextView goods_reason;
        public Button goods_delete;
        public Button goods_enable;
        public Button goods_modify;
        public Button goods_cancle;

        public ViewHolder(View itemView) {
            super(itemView);
            goods_view = (ImageView) itemView.findViewById(R.id.goods_view);
            goods_title = (TextView) itemView.findViewById(R.id.goods_title);
            goods_price = (TextView) itemView.findViewById(R.id.goods_price);
            goods_state = (TextView) itemView.findViewById(R.id.goods_state);
            goods_creattime = (TextView) itemView.findViewById(R.id.goods_creattime);
            goods_salenum = (TextView) itemView.findViewById(R.id.goods_salenum);
            goods_collectionnum = (TextView) itemView.findViewById(R.id.goods_collectionnum);
            goods_starnum = (TextView) itemView.findViewById(R.id.goods_starnum);
            goods_sharenum = (TextView) itemView.findViewById(R.id.goods_sharenum);
            goods_reason = (TextView) itemView.findViewById(R.id.goods_reason);
            goods_delete = (Button) itemView.findViewById(R.id.goods_delete);
            goods_enable = (Button) itemView.findViewById(R.id.goods_enable);
            goods_modify = (Button) itemView.findViewById(R.id.goods_modify);
            goods_cancle = (Button) itemView.findViewById(R.id.goods_cancle);
        }

    }

    /**
     * 监听器接口
     */
    public interface OnItemClickListener {
        /**
         * 点击事件
         *
         * @param view
         * @param position
         */
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; passing null turns off row-click callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
