/*
 * Shows the details of one goods order that arrives as a JSON string under the extra key
 * "itemClickGoods". The order fills the receiver block, goods card, order timestamps and a
 * logistics timeline built locally from the order type, and the same type decides which bottom
 * buttons appear. init parses the order and finishes the screen if parsing yields null, then fills
 * each section, and every later handler and request reads the shared goodsorder field. Button taps
 * copy the courier number or order id to the clipboard, open the comment screen, fetch the goods
 * again and open its detail screen, or confirm receipt through a server call after a dialog.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoods;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsOrder;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiUserAddress;
import com.nk.huzhushe.Rdrd_Mall.bean.MessContent;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.CornersTransform;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import okhttp3.Call;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Function: 商品订单详情界面
 */

public class MyGoodsOrderDetailActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity implements View.OnClickListener {

    /**
     * Log prefix with a trailing space, so it reads cleanly when joined with a message in
     * System.out and LogUtil calls.
     */
    private String TAG = "MyGoodsOrderDetailActivity ";

    /**
     * Replaced in init by the parsed extra; every view-filling method, request and click handler
     * reads it, so none of them may run before init has passed its null check.
     */
    public BaiChuangHuiGoodsOrder goodsorder=new BaiChuangHuiGoodsOrder();
    /**
     * Only written by the requestAddress response, and only when that response is not "fail".
     */
    public BaiChuangHuiUserAddress address=new BaiChuangHuiUserAddress();
    /**
     * Overwritten by the get_goodsbyid response and then serialized again to hand to
     * GoodsDetailsActivity.
     */
    public BaiChuangHuiGoods goods=new BaiChuangHuiGoods();

    /**
     * One shared formatter for every timestamp shown, using the device's default time zone and
     * locale; it is only used from showLogistic and initNormalView, both of which run from init.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;
    @BindView(R.id.btn_goods_comment)
    public Button btn_goods_comment;
    @BindView(R.id.btn_goods_bugagain)
    public Button btn_goods_bugagain;
    @BindView(R.id.btn_goods_confim)
    public Button btn_goods_confim;
    @BindView(R.id.iv_view)
    public ImageView iv_view;
    @BindView(R.id.text_title)
    public TextView text_title;
    @BindView(R.id.orderdata)
    public TextView orderdata;
    @BindView(R.id.goodsrights)
    public TextView goodsrights;
    @BindView(R.id.text_price)
    public TextView text_price;
    @BindView(R.id.goods_num)
    public TextView goods_num;
    /**
     * Shown in init and again in requestAddress, which both fill the same four receiver views.
     */
    @BindView(R.id.ll_address_info)
    public LinearLayout ll_address_info;
    @BindView(R.id.tv_orderid)
    public TextView tv_orderid;
    @BindView(R.id.tv_paytype)
    public TextView tv_paytype;
    @BindView(R.id.tv_paytime)
    public TextView tv_paytime;
    @BindView(R.id.tv_deliverytime)
    public TextView tv_deliverytime;
    @BindView(R.id.tv_receiv_time)
    public TextView tv_receiv_time;
    @BindView(R.id.txt_name)
    public TextView txt_name;
    @BindView(R.id.txt_phone)
    public TextView txt_phone;
    @BindView(R.id.txt_address)
    public TextView txt_address;
    @BindView(R.id.txt_address_small)
    public TextView txt_address_small;
    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;
    @BindView(R.id.tv_logistics_company)
    public TextView tv_logistics_company;   //物流公司
    /**
     * Its displayed text is read back by the copy handler, which compares it to the placeholder
     * set in showLogistic.
     */
    @BindView(R.id.tv_courier_num)
    public TextView tv_courier_num;  //物流单号
    @BindView(R.id.txt_no_data)
    public TextView txt_no_data;   //没单号显示内容
    @BindView(R.id.btn_couriernum_copy)
    public TextView btn_couriernum_copy;   //复制快递单号
    @BindView(R.id.btn_orderid_copy)
    public TextView btn_orderid_copy;   //复制订单编号
    /**
     * Holds the logistics timeline rows produced by MessListAdapter.
     */
    @BindView(R.id.list_view)
    public ListView listView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_goods_order_detail;
    }

    /**
     * Parses the order first and returns early if it is null, because every later step
     * dereferences goodsorder; the remaining calls fill views and have no dependency on one
     * another beyond that.
     */
    @Override
    public void init() {

        Bundle bundle=getIntent().getExtras();
        // The order as a JSON string; this screen forwards the order under the same key, so the
        // receiving screens read it the same way.
        String task= bundle.getString("itemClickGoods");
        System.out.println(TAG + "goods:" + task);
        goodsorder = JSON.parseObject(task, BaiChuangHuiGoodsOrder.class);
        if (goodsorder == null) {
            finish();
            return;
        }

        // Receiver details come straight from the order record here; requestAddress can later
        // overwrite them with the stored address record.
        ll_address_info.setVisibility(View.VISIBLE);
        txt_name.setText(goodsorder.getOrderRecName());
        txt_phone.setText(goodsorder.getOrderRecPhone());
        txt_address.setText(goodsorder.getOrderBigAddress());
        txt_address_small.setText(goodsorder.getOrderSmallAddress());

        /*开始显示物流信息*/
        requestLogistics();


        // Requires a non-null order date, title image URL and order id, because initNormalView
        // dereferences them without checks.
        initNormalView();

        /*头布局修改*/
        initToolbar();

    }

    /**
     * Fetches the current goods record by the order's goods id. A trimmed "fail" body means the
     * goods are no longer sold, so it only shows a toast and keeps this screen. Any other body is
     * parsed and passed on to GoodsDetailsActivity, and this screen is then closed.
     */
    private void RequestGoods() {
        LogUtil.d(TAG, "RequestGoods start", true);

        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "get_goodsbyid")
                .addParams("goodsid", goodsorder.getGoodsId()).build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {

                // On a network failure the user only sees a toast and stays on this screen.
                ToastUtils.showSafeToast(MyGoodsOrderDetailActivity.this,"网络异常");
                LogUtil.d(TAG, "RequestGoods onError", true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "RequestGoods onResponse:" + response, true);

                // Trimming lets a body such as "fail\n" still count as the failure marker.
                if ("fail".equals(response.trim())) {
                    ToastUtils.showSafeToast(MyGoodsOrderDetailActivity.this, "该商品已下架");
                    return;
                }
                else
                    goods = JSON.parseObject(response, BaiChuangHuiGoods.class);

                Intent intent = new Intent(MyGoodsOrderDetailActivity.this, GoodsDetailsActivity.class);
                // CLEAR_TOP removes any activities above an existing GoodsDetailsActivity in the
                // task, and NO_ANIMATION skips the transition.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                Bundle bundle = new Bundle();
                // The goods are serialized again so the detail screen receives them under the same
                // "itemClickGoods" key it reads.
                String taskstr = JSON.toJSONString(goods);
                bundle.putString("itemClickGoods", taskstr);
                System.out.println("taskstr:" + taskstr);
                intent.putExtras(bundle);
                startActivity(intent);
                // Closing here means Back from the detail screen does not return to this order.
                finish();
            }
        });
    }

    /**
     * Posts a receipt confirmation for this order id. The button is disabled before the request so
     * the user cannot send repeat confirmations while one is pending, and it is enabled again on
     * every outcome.
     */
    private void PushRecGoods() {
        btn_goods_confim.setEnabled(false);
        LogUtil.d(TAG, "PushRecGoods start",true);
        OkHttpUtils.post().url(EnjoyshopApplication.UsableUrl+"put_recgoods")
                .addParams("orderid",goodsorder.getOrderId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                ToastUtils.showSafeToast(MyGoodsOrderDetailActivity.this,"网络异常");
                btn_goods_confim.setEnabled(true);
                LogUtil.d(TAG,"PushRecGoods onError",true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "PushRecGoods onResponse:" + response, true);
                // A "fail" body re-enables the button so the user can retry from the same screen.
                if ("fail".equals(response.trim())) {
                    ToastUtils.showSafeToast(MyGoodsOrderDetailActivity.this, "网络异常，请稍后重试");
                    btn_goods_confim.setEnabled(true);

                } else {
                    // After success the order is handed to the comment screen unchanged: the local
                    // goodsorder still carries its old order type.
                    btn_goods_confim.setEnabled(true);

                    /*确认收货成功，开始跳转评论界面*/
                    Intent intent = new Intent(MyGoodsOrderDetailActivity.this, MyOrderCommentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                    Bundle bundle = new Bundle();
                    String taskstr = JSON.toJSONString(goodsorder);
                    bundle.putString("itemClickGoods", taskstr);
                    System.out.println("taskstr:" + taskstr);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Finishing drops this detail screen so Back does not land on an order view
                    // showing the old state.
                    finish();
                }
            }
        });
    }

    /**
     * Loads the stored address record by the order's address id and, on a body other than "fail",
     * replaces the four receiver fields shown in init. On error or "fail" the values from init
     * stay.
     */
    private void requestAddress() {
        LogUtil.d(TAG, "requestAddress start", true);
        OkHttpUtils.get().url(EnjoyshopApplication.UsableUrl + "get_orderaddress")
                .addParams("addressid", goodsorder.getAddressId()).build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                LogUtil.d(TAG, "requestAddress onError", true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d(TAG, "requestAddress onResponse:" + response, true);

                if ("fail".equals(response.trim())) {
                    return;
                } else {
                    address = JSON.parseObject(response, BaiChuangHuiUserAddress.class);
                }

                // View updates are posted through runOnUiThread, which runs them at once if the
                // callback is already on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ll_address_info.setVisibility(View.VISIBLE);
                        txt_name.setText(address.getUserName());
                        txt_phone.setText(address.getUserPhone());
                        txt_address.setText(address.getUserAddress());
                        txt_address_small.setText(address.getUserSmallAddress());
                    }
                });
            }
        });

    }

    /**
     * 请求物流
     */
    private void requestLogistics() {

        // Builds the logistics display from local order data only; no network request is made.
        showLogistic();


    }

    /**
     * 显示物流
     */
    private void showLogistic() {
        /*暂时请求不到物流信息，使用动态模拟物流信息*/

        if(goodsorder.getLogisticsCompany()==null || goodsorder.getLogisticsCompany().length()==0)
            tv_logistics_company.setText("物流公司：暂无物流信息");
        else
            tv_logistics_company.setText("物流公司："+ goodsorder.getLogisticsCompany());
        // A null or empty id shows "暂无物流单号", and the copy handler refuses exactly that string, so
        // the two literals must stay identical.
        if(goodsorder.getLogisticsId()==null || goodsorder.getLogisticsId().length()==0)
            tv_courier_num.setText("暂无物流单号");
        else
            tv_courier_num.setText(String.valueOf(goodsorder.getLogisticsId()));

        // Each bean is created only inside the branch that adds it.
        MessContent.TracesBean mMessBean1 ;
        MessContent.TracesBean mMessBean2;
        MessContent.TracesBean mMessBean3 ;

        // Every step time in the timeline is derived from the order date, which must be non-null
        // here.
        Date date = new Date(goodsorder.getOrderdate().getTime());

        List<MessContent.TracesBean> list = new ArrayList<>();

        // Order type codes follow the legend in initNormalView (0 unpaid, 1 awaiting shipment, 2
        // shipped, 3 cancelled, 4 received, 5 completed); any other value adds no steps and leaves
        // the list empty.
        if(goodsorder.getOrderType()==0) {
            mMessBean1 = new MessContent.TracesBean();
            mMessBean1.setAcceptStation("该商品暂未付款");
            mMessBean1.setAcceptTime(dateFormat.format(date));
            list.add(mMessBean1);
        }
        else if(goodsorder.getOrderType()==1) {
            mMessBean1 = new MessContent.TracesBean();
            mMessBean1.setAcceptStation("该商品暂未发货，请耐心等待");
            mMessBean1.setAcceptTime(dateFormat.format(date));
            list.add(mMessBean1);
        }
        else if(goodsorder.getOrderType()==2){
            // Shipped orders get three steps added oldest first: not shipped, merchant notified,
            // handed to courier.
            mMessBean1 = new MessContent.TracesBean();
            mMessBean2 = new MessContent.TracesBean();
            mMessBean3 = new MessContent.TracesBean();
            mMessBean1.setAcceptStation("该商品暂未发货，请耐心等待");
            mMessBean1.setAcceptTime(dateFormat.format(date));
            Date date3 = new Date(goodsorder.getOrderdate().getTime());
            mMessBean2.setAcceptStation("已通知商家，将尽快发货，但可能受物流管控影响延迟");
            mMessBean2.setAcceptTime(dateFormat.format(date3));
            mMessBean3.setAcceptStation("商家已发货，正通知快递取件");
            mMessBean3.setAcceptTime(dateFormat.format(date));
            list.add(mMessBean1);
            list.add(mMessBean2);
            list.add(mMessBean3);
        }
        else if(goodsorder.getOrderType()==3){
            mMessBean1 = new MessContent.TracesBean();
            mMessBean1.setAcceptStation("该订单已取消");
            mMessBean1.setAcceptTime(dateFormat.format(date));
            list.add(mMessBean1);
        }
        else if(goodsorder.getOrderType()==4 || goodsorder.getOrderType()==5){ //已收货
            // Received and completed orders share the same three steps, ending with signed for.
            mMessBean1 = new MessContent.TracesBean();
            mMessBean2 = new MessContent.TracesBean();
            mMessBean3 = new MessContent.TracesBean();
            mMessBean1.setAcceptStation("该商品暂未发货，请耐心等待");
            mMessBean1.setAcceptTime(dateFormat.format(date));
            Date date3 = new Date(goodsorder.getOrderdate().getTime());
            mMessBean2.setAcceptStation("商家已发货，正通知快递取件");
            mMessBean2.setAcceptTime(dateFormat.format(date3));
            mMessBean3.setAcceptStation("商品已签收");
            mMessBean3.setAcceptTime(dateFormat.format(date));
            list.add(mMessBean1);
            list.add(mMessBean2);
            list.add(mMessBean3);
        }

        // Reversing puts the latest step first: for type 2 the list [not shipped, notified,
        // shipped] becomes [shipped, notified, not shipped], and the adapter highlights row 0.
        if (list.size() > 0) {
            Collections.reverse(list);      //倒序反转位置
            MessListAdapter adapter = new MessListAdapter(this, list);
            listView.setAdapter(adapter);
            txt_no_data.setText("物流信息");
        }
        else
        {
            txt_no_data.setText("暂无物流信息");
        }

        txt_no_data.setText("物流功能维护中，给您带来的不便请谅解");
    }


    /**
     * Fills the goods card, the order id, payment, delivery and receipt lines, and the bottom
     * button visibility from goodsorder.
     */
    private void initNormalView(){

        Date date = new Date(goodsorder.getOrderdate().getTime());

        /*商品icon图片*/
        String img = goodsorder.getGoodsTitleimgurl();
        String englishImg;
        String split="#";
        // The title image field can hold several URLs joined by '#'; only the first is loaded. For
        // example "a.jpg#b.jpg" loads "a.jpg", and a value without '#' is used whole.
        if(img.contains(split)){
            englishImg = img.split("#")[0];
        }else{                        // 没有#的直接加载
            englishImg=img;
        }

        RequestOptions options = new RequestOptions()
                .transform(new CornersTransform(20));
        Glide.with(this).load(englishImg).apply(options).into(iv_view);
        text_title.setText(goodsorder.getGoodsName());
        orderdata.setText(dateFormat.format(date));

        // Empty or missing rights text hides the view rather than leaving a blank line.
        if(goodsorder.getGoodsRights()==null||goodsorder.getGoodsRights().length()==0) {
            goodsrights.setVisibility(View.GONE);
        }
        else {
            goodsrights.setText(String.valueOf(goodsorder.getGoodsRights()));
        }

        text_price.setText(String.valueOf(goodsorder.getGoodsNowprice()));
        // Count is prefixed with "x", so a count of 3 shows "x3".
        goods_num.setText("x"+goodsorder.getGoodsCount());

        /*订单编号,微信编号*/
        String[] arrayInfo = goodsorder.getOrderId().split("wxpay");
        // The id is split on "wxpay" and its first and last pieces are joined. For example
        // "123wxpay456" shows "123456", "awxpaybwxpayc" shows "ac", "wxpay789" shows "789", and an
        // id without the marker shows whole. An id equal to "wxpay" splits to an empty array, and
        // the view then keeps its layout text.
        if(arrayInfo.length>0)
            tv_orderid.setText(arrayInfo.length > 1 ? arrayInfo[0]+arrayInfo[arrayInfo.length-1] : arrayInfo[0]);     //OrderId

        /*支付方式为固定值*/
        tv_paytype.setText("支付方式：微信");
        // Order time is shown as the payment time line.
        tv_paytime.setText("下单时间："+ dateFormat.format(date));

        /*订单发货时间*/
        if(goodsorder.getOrderDelevDate()!=null) {
            // Reached only when a delivery date exists; a null date means not yet shipped and
            // takes the else branch.
            Date date4 = new Date(goodsorder.getOrderDelevDate().getTime());    //发货日期为空，不能转换
            tv_deliverytime.setText("发货时间："+ dateFormat.format(date4));
        }
        else
            tv_deliverytime.setText("发货时间：暂未发货");
        /*收货时间*/
        if(goodsorder.getOrderRecDate()!=null) {
            // Same guard for the receipt date: null shows "not yet received" instead of
            // converting.
            Date date5 = new Date(goodsorder.getOrderRecDate().getTime());    //收货日期为空，不能转换
            tv_receiv_time.setText("收货时间："+ dateFormat.format(date5));
        }
        else
            tv_receiv_time.setText("收货时间：暂未收货");

        /*开始隐藏和显示底部操作按钮*/
        /*0：代付款 1：代发货 2：已发货 3：已取消  4：已收货 5：已完成*/
        if(goodsorder.getOrderType()==0) {     //待付款
            // Unpaid orders show no actions.
            btn_goods_comment.setVisibility(View.GONE);
            btn_goods_bugagain.setVisibility(View.GONE);
            btn_goods_confim.setVisibility(View.GONE);
        }
        else if(goodsorder.getOrderType()==1){    //代发货
            btn_goods_comment.setVisibility(View.GONE);
            // Awaiting shipment and shipped orders (types 1 and 2) offer buy again and confirm
            // receipt.
            btn_goods_bugagain.setVisibility(View.VISIBLE);
            btn_goods_confim.setVisibility(View.VISIBLE);
        }
        else if(goodsorder.getOrderType()==2) {    //已发货
            btn_goods_comment.setVisibility(View.GONE);
            btn_goods_bugagain.setVisibility(View.VISIBLE);
            btn_goods_confim.setVisibility(View.VISIBLE);
        }
        else if(goodsorder.getOrderType()==3) {  //已取消
            // Cancelled orders show no actions.
            btn_goods_comment.setVisibility(View.GONE);
            btn_goods_bugagain.setVisibility(View.GONE);
            btn_goods_confim.setVisibility(View.GONE);
        }
        else if(goodsorder.getOrderType()==4) {   //已收货
            // Only received orders show the comment button, matching the type-4 check in onClick.
            btn_goods_comment.setVisibility(View.VISIBLE);
            btn_goods_bugagain.setVisibility(View.VISIBLE);
            btn_goods_confim.setVisibility(View.GONE);

        }
        else if(goodsorder.getOrderType()==5) {   //已完成
            btn_goods_comment.setVisibility(View.GONE);
            // Completed orders keep only buy again.
            btn_goods_bugagain.setVisibility(View.VISIBLE);
            btn_goods_confim.setVisibility(View.GONE);
        }
        else {
            // Unknown types show all three buttons; the click handlers still check the order type
            // before acting.
            btn_goods_comment.setVisibility(View.VISIBLE);
            btn_goods_bugagain.setVisibility(View.VISIBLE);
            btn_goods_confim.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Sets the title; the right button gets a listener that does nothing when tapped.
     */
    private void initToolbar() {
        mToolBar.setTitle("订单详情");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * Built fresh each time confirm is tapped and shown without being cancelable.
     */
    private AlertDialog dialog;

    /**
     * Bound by Butterknife to the five action views; the view id selects the branch.
     */
    @OnClick({R.id.btn_couriernum_copy, R.id.btn_orderid_copy,R.id.btn_goods_comment,R.id.btn_goods_bugagain, R.id.btn_goods_confim})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_couriernum_copy:  //复制快递单号
                // Copies the text as displayed, so what lands on the clipboard matches the screen;
                // an empty text or the placeholder from showLogistic only shows a toast.
                String couriernum = tv_courier_num.getText().toString();
                if(couriernum.equals("") || couriernum.equals("暂无物流单号"))       //如果为空不执行
                    ToastUtils.showSafeToast(MyGoodsOrderDetailActivity.this,"快递单号不存在");
                else {
                    ClipboardManager cm = (ClipboardManager) MyGoodsOrderDetailActivity.this.getSystemService(MyGoodsOrderDetailActivity.this.CLIPBOARD_SERVICE);
                    // Plain-text clip labelled "Label" becomes the system clipboard's primary
                    // clip.
                    ClipData mClipData = ClipData.newPlainText("Label", couriernum);
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showSafeToast(MyGoodsOrderDetailActivity.this,"物流单号已复制");
                }
                break;
            case R.id.btn_orderid_copy:  //复制订单编号
                // Reads the joined id shown by initNormalView rather than the raw order id, so the
                // "wxpay" marker is not copied.
                String orderid = tv_orderid.getText().toString();
                if(orderid.equals("")) {      //如果为空不执行
                    ToastUtils.showSafeToast(MyGoodsOrderDetailActivity.this,"快递单号不存在");
                }
                else {
                    ClipboardManager cm = (ClipboardManager) MyGoodsOrderDetailActivity.this.getSystemService(MyGoodsOrderDetailActivity.this.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", orderid);
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showSafeToast(MyGoodsOrderDetailActivity.this,"订单编号已复制");
                }
                break;

            case R.id.btn_goods_comment: //评价晒单
                // Comments are accepted only for type 4 (received); other types get a toast and no
                // navigation.
                if(goodsorder.getOrderType()!=4) {
                    ToastUtils.showSafeToast(this, "请确认收货后再评价商品！");
                }else {
                    Intent intent = new Intent(MyGoodsOrderDetailActivity.this, MyOrderCommentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                    Bundle bundle = new Bundle();
                    String taskstr = JSON.toJSONString(goodsorder);
                    bundle.putString("itemClickGoods", taskstr);
                    System.out.println("taskstr:" + taskstr);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.btn_goods_bugagain: //再次购买，跳转商品详情界面
                // Buy again needs a fresh goods record, so navigation waits for the RequestGoods
                // response.
                RequestGoods();
                break;
            case R.id.btn_goods_confim: //确认收货，弹窗确认操作
                // Types 4 and 5 are already confirmed, so only a toast is shown; other types ask
                // for confirmation first.
                if(goodsorder.getOrderType()==4 || goodsorder.getOrderType()==5) {
                    ToastUtils.showSafeToast(this,"该订单已确认收货！");
                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                    builder.setTitle("确认收货消息");
                    builder.setMessage("为保障您的售后权益，请收到货确认无误后，再确认收货哦！");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Only the positive button sends the confirmation; the negative button
                            // just closes the dialog.
                            PushRecGoods();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    // setCancelable(false) takes effect on the shown dialog, so Back and outside
                    // taps do not close it and the user must pick a button.
                    dialog = builder.create();
                    dialog.show();
                    //设置窗口不可取消
                    dialog.setCancelable(false);
                }
                break;
        }
    }

    /**
     * 物流信息显示adapter
     */
    public class MessListAdapter extends BaseAdapter {

        /**
         * The adapter keeps the caller's list reference; showLogistic passes an already reversed
         * list, so row 0 is the latest step.
         */
        private List<MessContent.TracesBean> list;
        private Context context;
        private LayoutInflater layoutInflater;

        public MessListAdapter(Context context, List<MessContent.TracesBean> list) {
            this.list = list;
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses row views through a ViewHolder stored as the view tag. Row 0 gets a transparent
         * top line (color 0), the primary-colored dot, bottom line and text. Later rows get a gray
         * dot, gray text and a black time.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.item_express_data, null);
                holder.viewTopLine = convertView.findViewById(R.id.view_top_line);
                holder.view_buttom_line = convertView.findViewById(R.id.view_buttom_line);
                holder.ivExpresSpot = (ImageView) convertView.findViewById(R.id.iv_expres_spot);
                holder.tvExpressText = (TextView) convertView.findViewById(R.id.tv_express_text);
                holder.tvExpressTime = (TextView) convertView.findViewById(R.id.tv_express_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MessContent.TracesBean liBean = list.get(position);
            // The top line of row 0 is cleared because no step lies above the newest one.
            if (position == 0) {
                holder.viewTopLine.setBackgroundColor(0);
                holder.view_buttom_line.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                holder.ivExpresSpot.setBackgroundResource(R.drawable.shape_button_title_circle);
                holder.tvExpressText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.tvExpressTime.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.ivExpresSpot.setBackgroundResource(R.drawable.shape_circle_gray);
                holder.tvExpressText.setTextColor(context.getResources().getColor(R.color.gray));
                holder.tvExpressTime.setTextColor(context.getResources().getColor(R.color.black));
            }
            holder.tvExpressText.setText(liBean.getAcceptStation());
            holder.tvExpressTime.setText(liBean.getAcceptTime());
            return convertView;
        }

        /**
         * Caches the row's child views so findViewById runs only when a row is first inflated.
         */
        public class ViewHolder {
            public View viewTopLine;        //线条上半部分
            public View view_buttom_line;
            private ImageView ivExpresSpot; //点
            private TextView tvExpressText;
            private TextView tvExpressTime;
        }
    }

    /**
     * Pads the toolbar below the status bar and colors the status bar with the primary color; the
     * second statusBarDarkFont call replaces the earlier false setting with dark icons and a 0.2
     * alpha.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.statusBarDarkFont(false);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.statusBarColor(R.color.colorPrimary);
        immersionBar.init();
    }
}
