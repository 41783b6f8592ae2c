/*
 * Shows one bargain entry received as JSON. It lets the user spend points to speed up the bargain,
 * and it moves on to order creation once the bargain is fully cut. init parses the intent extra
 * into bargainBean and renders it. It then starts two async requests: one fills the helper list in
 * the RecyclerView and the other loads the user's point balance into sysLogin. Confirming the
 * points dialog posts the exchange, and a successful reply sets isexchage, then reloads and
 * re-renders the bargain and its records. The order button fetches the full goods record and
 * passes it, with a price of zero, to CreateOrderActivity.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoods;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsBargain;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsBargainDetail;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import com.bumptech.glide.Glide;
import okhttp3.Call;
import unnamed.RecordAdapter;

/**
 * Clicks on both image buttons reach onClick(View) through the listeners that the generated
 * binding class installs.
 */
public class GoodsFreeGetExchangeActivity extends BaseActivity implements View.OnClickListener {
    private RecordAdapter mMainAdapter;

    /**
     * Replaced by init and by requestMyBargainData; its goods id and bargain id are sent with
     * every request below.
     */
    private BaiChuangHuiGoodsBargain bargainBean = new BaiChuangHuiGoodsBargain();
    /**
     * Replaced as a whole by each successful record response; it is not appended to.
     */
    private List<BaiChuangHuiGoodsBargainDetail> gbd_list = new ArrayList<>();
    /**
     * Holds the point balance read by the click handler. Only a non-null parsed get_userinfo reply
     * replaces it, so until that reply arrives the handler reads this freshly constructed object.
     */
    private Sys_login sysLogin = new Sys_login();

    private AlertDialog dialog;//确认对话框

    @BindView(R.id.goodsimg)
    public ImageView goodsimg;
    @BindView(R.id.goodsprice)
    public TextView goodsprice;
    @BindView(R.id.bargainprice_already)
    public TextView bargainprice_already;
    @BindView(R.id.bargainprice_progress)
    public TextView bargainprice_progress;
    @BindView(R.id.jifenjiasukanbtn)
    public ImageView jifenjiasukanbtn;
    @BindView(R.id.iv_creatorder)
    public ImageView iv_creatorder;

    @BindView(R.id.ll_kanjia_record)
    public LinearLayout ll_kanjia_record;

    @BindView(R.id.mRv)
    public RecyclerView mRv;
    private String TAG = "GoodsFreeGetExchangeActivity ";
    public User user;

    /**
     * Set only after a successful exchange and never reset, so it blocks a second exchange only
     * for the life of this activity instance.
     */
    private boolean isexchage = false;
    public GoodsFreeGetExchangeActivity() {
        EnjoyshopApplication.getInstance();
        // Read once, at construction. requestUserData and pushExchangeInfo use this copy, while
        // requestBargainRecord reads the global user again.
        user = EnjoyshopApplication.getUser_2();//获取已经记录在全局的当前登录用户
    }

    @Override
    public int getContentResourseId() {
        return R.layout.activity_goods_free_get_exchange;
    }

    @Override
    public void init() {
        Bundle extras = getIntent().getExtras();
        // Expects the caller to put the bargain as a JSON string under "itemClickGoods"; extras
        // must not be null.
        String goodsstr = extras.getString("itemClickGoods");
        System.out.println(TAG + "goods:" + goodsstr);

        bargainBean = JSON.parseObject(goodsstr, BaiChuangHuiGoodsBargain.class);
        // A body that parses to null closes the screen before any view is filled or any request is
        // sent.
        if(bargainBean == null){
            finish();
            return;
        }
        // Render first, so the views already show the passed-in values while the two requests are
        // still pending.
        showBargainBean(bargainBean);
        //请求后台获取数据，记录我的砍价人列表
        requestBargainRecord();
        requestUserData(user);
    }

    /**
     * Fetches the full goods record for the bargain's goods id and opens order creation with it.
     * On failure the user stays on this screen with a toast.
     */
    private void RequestGoods() {
        LogUtil.d(TAG, "RequestGoods start", true);
        String url = EnjoyshopApplication.UsableUrl + "get_goodsbyid";
        OkHttpUtils
                .get()
                .url(url)
                .addParams("goodsid", bargainBean.getGoodsId())
                .build()
                .execute(new StringCallback() {


                            @Override
                            public void onError(Call request, Exception e, int id) {
                                LogUtil.d(TAG, "RequestGoods onError", true);
                                ToastUtils.showSafeToast(GoodsFreeGetExchangeActivity.this, "网络异常，请稍后重试！");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtil.d(TAG, "RequestGoods onResponse:" + response, true);
                                // The server reports failure with the plain body "fail"; any other
                                // body is treated as goods JSON.
                                if ("fail".equals(response.trim())) {//未获取到商品详情
                                    ToastUtils.showSafeToast(GoodsFreeGetExchangeActivity.this, "网络异常，请稍后重试！");
                                } else {//解析当前商品数据
                                    BaiChuangHuiGoods gb = JSON.parseObject(response, BaiChuangHuiGoods.class);
                                    // The goods price is set to zero before handing the goods on,
                                    // so the order screen receives the item as free.
                                    gb.setGoodsNowprice(0);

                                    Intent intent = new Intent(GoodsFreeGetExchangeActivity.this, CreateOrderActivity.class);
                                    // CLEAR_TOP reuses an existing CreateOrderActivity on the back
                                    // stack, clearing the activities above it. NO_ANIMATION
                                    // suppresses the transition.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    Bundle bundle = new Bundle();

                                    String taskstr = JSON.toJSONString(gb);
                                    bundle.putString("itemClickGoods", taskstr);
                                    System.out.println("taskstr:" + taskstr);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    // This screen closes after launching the order screen, so
                                    // going back does not return here.
                                    finish();
                                }
                            }
                        }


                );

    }

    /**
     * Posts the bargain id and username to record a points exchange. Its reply drives isexchage
     * and the reload below.
     */
    private void pushExchangeInfo() {
        String url = EnjoyshopApplication.UsableUrl + "put_exchangeinfo";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("bargainid", bargainBean.getBargainGoodsid())
                .addParams("username", user.getUsername())
                .build()
                .execute(new StringCallback() {


                             @Override
                             public void onError(Call request, Exception e, int id) {
                                 LogUtil.d(TAG, "RequestGoods onError", true);
                                 ToastUtils.showSafeToast(GoodsFreeGetExchangeActivity.this, "网络异常，请稍后重试！");
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 LogUtil.d(TAG, "RequestGoods onResponse:" + response, true);
                                 if ("fail".equals(response.trim())) {
                                     ToastUtils.showSafeToast(GoodsFreeGetExchangeActivity.this, "网络异常，请稍后重试！");
                                 } else {
                                     // Set only here, after the server accepts; an error or a
                                     // "fail" reply leaves further attempts allowed.
                                     isexchage = true;
                                     ToastUtils.showSafeToast(GoodsFreeGetExchangeActivity.this, "兑换成功！");
                                     // Reloads the bargain so the new cut amount and progress are
                                     // shown, and so the order button appears if the bargain is
                                     // now complete.
                                     requestMyBargainData(user.getUsername());
                                 }
                             }
                         }


                );
    }
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    //汇获取砍价点击记录列表
    private void requestBargainRecord() {
        EnjoyshopApplication.getInstance();
        // Reads the username from the global user on each call and trims it before sending.
        String username = EnjoyshopApplication.getUser_2().getUsername().trim();
        String url = EnjoyshopApplication.UsableUrl + "put_mybargainrecord";
        OkHttpUtils
                .get()
                .url(url)
                .addParams("bargainid", bargainBean.getBargainGoodsid())
                .addParams("username", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG, "requestBargainRecord onError", true);
                        ToastUtils.showSafeToast(GoodsFreeGetExchangeActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "requestBargainRecord response:" + response, true);
                        if ("fail".equals(response.trim())) {
                            ToastUtils.showSafeToast(GoodsFreeGetExchangeActivity.this, "网络异常，请稍后重试");
                        } else {
                            // A non-"fail" body must be a JSON array of record entries.
                            gbd_list = JSON.parseArray(response.trim(), BaiChuangHuiGoodsBargainDetail.class);

                            //listview
                            mMainAdapter = new RecordAdapter();
                            mMainAdapter.openLoadAnimation(2);
                            mMainAdapter.isFirstOnly(false);

                            mRv.setAdapter(mMainAdapter);


                            mMainAdapter.setNewData(gbd_list);
                        }
                    }
                });
    }

    //汇获取当前个人砍价记录，判断是否能够购买，如无记录，则退出
    private void requestMyBargainData(String username) {
        // Asks for the user's current bargain. On "fail" it closes the screen; otherwise it
        // re-renders bargainBean and refreshes the record list.
        System.out.println("requestMyBargainData " + username);
        String url = EnjoyshopApplication.UsableUrl + "get_mybargainone";
        OkHttpUtils
                .get()
                .url(url)
                .addParams("username", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String r, int id) {
                        LogUtil.e("二级菜单", r + "", true);
                        // A "fail" reply is shown as "the goods is already fully bargained,
                        // exchange it from my bargain page", and the screen closes.
                        if ("fail".equals(r.trim())) {//未获取到

                            ToastUtils.showSafeToast(GoodsFreeGetExchangeActivity.this, "商品已砍成，请至我的砍价界面兑换~");
                            finish();
                        } else {//将商品信息显示到界面上
                            bargainBean = JSON.parseObject(r.trim(), BaiChuangHuiGoodsBargain.class);
                            showBargainBean(bargainBean);
                            //请求后台获取数据，记录我的砍价人列表
                            requestBargainRecord();
                        }
                    }

                    @Override
                    public void onError(Call request, Exception e, int id) {
                        // Errors are only logged; the screen keeps its previous values.
                        LogUtil.e("二级菜单", e + "", true);
                    }
                });
    }

    /**
     * Loads the user's account data, including currentpoint, into sysLogin for the points check in
     * onClick.
     */
    private void requestUserData(User user){
        LogUtil.d(TAG, "requestUserData start", true);
        String url = EnjoyshopApplication.UsableUrl + "get_userinfo";
        OkHttpUtils
                .get()
                .url(url)
                .addParams("username", user.getUsername())
                .build()
                .execute(new StringCallback() {

                             @Override
                             public void onResponse(String response, int id) {
                                 LogUtil.d(TAG, "requestUserData onResponse response:"+response, true);
                                 // On "fail" or a null parse, sysLogin keeps its previous value.
                                 if ("fail".equals(response.trim())) return;
                                 Sys_login parsed = JSON.parseObject(response, Sys_login.class);
                                 if (parsed != null) {
                                     sysLogin = parsed;
                                 }
                             }

                             @Override
                             public void onError(Call request, Exception e, int id) {
                                 LogUtil.d(TAG, "requestUserData onError", true);
                             }
                         }
                );
    }

    //将收到的商品信息显示到界面上
    private void showBargainBean(BaiChuangHuiGoodsBargain bgb) {
        // Image URLs are joined with "#"; only the first one is loaded. For example, "a.jpg#b.jpg"
        // shows a.jpg.
        String imgurls[] = bgb.getGoodsTitleimgurl().split("#");
        System.out.println(TAG + "titleimg:" + imgurls[0]);
        Glide.with(this)
                .load(imgurls[0])
                .into(goodsimg);
        goodsprice.setText(String.valueOf(bgb.getGoodsPrice()));
        bargainprice_already.setText("已砍："+String.valueOf(bgb.getBargainPrice())+"积分");
        // Progress is the cut amount as a share of the price. With bargain 30 and price 120:
        // 30/120 = 0.25, times 100 = 25, formatted "25.0000", shown as "进度：25.0000%".
        float tf = (float) bgb.getBargainPrice()/bgb.getGoodsPrice();
        tf *= 100;
        DecimalFormat df = new DecimalFormat("0.0000");
        String str = df.format(tf);
        bargainprice_progress.setText("进度："+str+"%");

        System.out.println(TAG+"getBargainPrice:"+bgb.getBargainPrice()+"   getGoodsPrice:"+bgb.getGoodsPrice());
        // Compares the two boxed values with equals. Only an exact match shows the order button;
        // otherwise the points-speedup button is shown.
        if(bgb.getBargainPrice().equals(bgb.getGoodsPrice())){
            System.out.println(TAG+"getBargainPrice1");
            jifenjiasukanbtn.setVisibility(View.GONE);
            iv_creatorder.setVisibility(View.VISIBLE);

            // The same animator resource pulses whichever of the two buttons is visible.
            Animator animator = AnimatorInflater.loadAnimator(this, R.animator.anim_xintiao);
            animator.setTarget(iv_creatorder);
            animator.start();
        }else{

            System.out.println(TAG+"getBargainPrice2");
            jifenjiasukanbtn.setVisibility(View.VISIBLE);
            iv_creatorder.setVisibility(View.GONE);

            Animator animator = AnimatorInflater.loadAnimator(this, R.animator.anim_xintiao);
            animator.setTarget(jifenjiasukanbtn);
            animator.start();
        }
    }

    @OnClick({R.id.jifenjiasukanbtn, R.id.iv_creatorder})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jifenjiasukanbtn:
                // Blocks a second exchange only after one has succeeded in this instance.
                if(isexchage){
                    ToastUtils.showSafeToast(this, "请勿重复兑换");
                }else{
                    // A balance of zero stops here without a dialog; any other value, read from
                    // sysLogin, goes on to the confirmation.
                    if (this.sysLogin.getCurrentpoint() == 0) {
                        ToastUtils.showSafeToast(GoodsFreeGetExchangeActivity.this, "积分过低，无法兑换");
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                    builder.setTitle("确认消息");
                    // The message shows the balance and the amount it will cut, which is the
                    // balance times 1.5 rounded up. For example, 7 points gives 10.5, ceil gives
                    // 11, and the dialog shows 11.
                    builder.setMessage("将消耗您的可提现积分，1.5倍积分加速砍" + "\n可提现积分：" + String.valueOf(sysLogin.getCurrentpoint()) + "\n可砍掉商品积分：" +
                            String.valueOf((Double.valueOf(Math.ceil(sysLogin.getCurrentpoint() * 1.5)).intValue())));
                    //设置确认按钮
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The exchange is sent only on confirm; cancel just closes the dialog.
                            pushExchangeInfo();
                        }
                    });
                    //设置取消按钮
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    //参数都设置完成了，创建并显示出来
                    dialog = builder.create();
                    dialog.show();
                    // After show, back presses and taps outside no longer dismiss the dialog, so
                    // the user must pick confirm or cancel.
                    dialog.setCancelable(false);
                }

                break;
            case R.id.iv_creatorder://跳转到下单界面
                // Order creation always goes through a fresh goods fetch, not the bargainBean
                // already held here.
                RequestGoods();
                break;
        }
    }

}
