/*
 * Exchange screen where the user picks a cash-out face value from a 3-column grid and sees the
 * current point balance. From here the user can jump to the active bargain, the cash-out record or
 * the cash-out payment screen. init binds the views, fills the grid and requests the balance,
 * which arrives asynchronously into currentpoint and is parsed later by the pay button. The chosen
 * face value is read from a static field on MyCashOutAdapter. Both the bargain path and the pay
 * path finish this activity after starting the next one.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.ItemModel;
import com.nk.huzhushe.Rdrd_Mall.adapter.MyCashOutAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsBargain;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;

import unnamed.CashOutDialog;
import okhttp3.Call;

public class MyCashOutActivity extends BaseActivity {

    private String TAG = "MyCashOutActivity ";
    private IWXAPI api;
    private TextView cashout_point;
    /**
     * Raw trimmed server text for the balance; it stays empty until the first successful response
     * and is parsed as a number only when the pay button is tapped.
     */
    private String currentpoint="";
    private Button exchange_goods;
    private Button cancel_record;
    private Button CashOutPay;
    private CashOutDialog dialog;
    private RecyclerView recylerview_cashout;
    private MyCashOutAdapter adapter;

    /**
     * 砍价商品信息
     */
    private BaiChuangHuiGoodsBargain nowBargain = new BaiChuangHuiGoodsBargain();

    /**
     * 砍价商品状态
     */
    private int bargainstate = 0;

    @Override
    public int getContentResourseId() {
        return R.layout.activity_my_cash_out;
    }


    /**
     * 获取10个兑换面额
     *
     * @return 面额数据
     */
    private ArrayList<ItemModel> getData() {
        // Each entry uses type 1001 with its face value as a string, from 1 to 2000; in the
        // 3-column grid the ten values fill four rows, and the last row holds only 2000.
        ArrayList<ItemModel> items = new ArrayList<>();
        items.add(new ItemModel(1001, String.valueOf(1)));
        items.add(new ItemModel(1001, String.valueOf(5)));
        items.add(new ItemModel(1001, String.valueOf(10)));
        items.add(new ItemModel(1001, String.valueOf(20)));
        items.add(new ItemModel(1001, String.valueOf(50)));
        items.add(new ItemModel(1001, String.valueOf(100)));
        items.add(new ItemModel(1001, String.valueOf(200)));
        items.add(new ItemModel(1001, String.valueOf(500)));
        items.add(new ItemModel(1001, String.valueOf(1000)));
        items.add(new ItemModel(1001, String.valueOf(2000)));
        return items;
    }


    private void requestCurrentPoint() {
        LogUtil.d(TAG, "requestCurrentPoint start", true);

        EnjoyshopApplication.getInstance();
        String username = EnjoyshopApplication.getUser_2().getUsername();
        String pointurl = EnjoyshopApplication.UsableUrl+"get_currentpoint";

        // Sends only the username; the response body is taken as the balance text without checking
        // that it is numeric.
        OkHttpUtils
                .get()
                .url(pointurl)
                .addParams("username", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        // On error currentpoint keeps its earlier value, so the label and the pay
                        // check still use the previous balance or the empty string.
                        LogUtil.d(TAG, "requestCurrentPoint onError", true);
                        ToastUtils.showSafeToast(MyCashOutActivity.this,"积分获取失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "requestCurrentPoint onResponse:" + response, true);
                        currentpoint = response.trim();
                        cashout_point.setText(currentpoint);
                    }

                });
    }

    private void requestMyBargainData(String username) {
        System.out.println("requestMyBargainData " + username);

        String url = EnjoyshopApplication.UsableUrl + "get_mybargainone";//失败：fail

        // The body is either the literal "fail" or one bargain record as JSON.
        OkHttpUtils.get().url(url)
                .addParams("username", username)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                //二级菜单
                LogUtil.e("二级菜单", "" + e, true);

            }


            @Override
            public void onResponse(String response, int id) {
                //二级菜单
                LogUtil.e("二级菜单", "" + response, true);

                if ("fail".equals(response.trim())){
                    ToastUtils.showSafeToast(MyCashOutActivity.this,"无在砍商品信息");
                }else{
                    nowBargain = JSON.parseObject(response.trim(),BaiChuangHuiGoodsBargain.class);
                    System.out.println(TAG+"nowBargain:"+nowBargain.getGoodsId());
                    // Only bargain type 0 leads anywhere; with any other type the screen stays as
                    // it is and no message is shown.
                    if (nowBargain.getBargainType()==0){
                        nowBargain.getGoodsId().trim();
                        //跳转到免费领取商品兑换界面
                        Intent intent = new Intent(MyCashOutActivity.this, GoodsFreeGetExchangeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        Bundle bundle = new Bundle();

                        // The record goes to the exchange screen as JSON under itemClickGoods, and
                        // this screen then finishes so back does not return to it.
                        String taskstr = JSON.toJSONString(nowBargain);
                        bundle.putString("itemClickGoods",taskstr);
                        System.out.println("taskstr:"+taskstr);

                        intent.putExtras(bundle);
                        startActivity(intent);
                        MyCashOutActivity.this.finish();
                    }
                }

            }
        });
    }

    /**
     * 初始化时设置值
     */
    private void setDefaultvalue(){
        EnjoyshopApplication.getInstance();
        EnjoyshopApplication.getUser_2().getUsername().trim();

        // The balance request is the only network call made at start-up; the bargain request waits
        // for a tap.
        requestCurrentPoint();
    }

    @Override
    public void init() {


        exchange_goods = (Button)findViewById(R.id.exchange_goods);
        cancel_record = (Button)findViewById(R.id.cancel_record);
        cashout_point = (TextView)findViewById(R.id.cashout_point);
        recylerview_cashout = (RecyclerView)findViewById(R.id.recylerview_cashout);
        CashOutPay = (Button)findViewById(R.id.CashOutPay);

        adapter = new MyCashOutAdapter();
        recylerview_cashout.setHasFixedSize(true);
        // Three face values per row.
        recylerview_cashout.setLayoutManager(new GridLayoutManager(this, 3));
        recylerview_cashout.setAdapter(adapter);
        // The grid is filled with the ten fixed face values from getData.
        adapter.replaceAll(getData());

        setDefaultvalue();

        /**
         * 点击跳转砍价落地页
         */
        exchange_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EnjoyshopApplication.getInstance();
                final User user = EnjoyshopApplication.getUser_2();

                // The username is read from the application's user at tap time, not when the
                // screen was created.
                requestMyBargainData(user.getUsername());
            }
        });

        /**
         * 点击跳转提现记录界面
         */
        cancel_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyCashOutActivity.this, CashOutRecordActivity.class);
                startActivity(intent);
            }
        });

        /**
         * 点击跳转提现支付界面
         */
        CashOutPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The selection lives in a static field of the adapter, so it is shared by every
                // adapter instance and outlives this screen.
                String cashout_nowcash = MyCashOutAdapter.cashout_nowcash;

                if ("".equals(cashout_nowcash)){
                    // 未选择面额时不处理
                }else{
                    //1.兑换面额值超过现有最大积分
                    int all_cashout_nowcash = Integer.parseInt(cashout_nowcash)*10000;
                    int nowpoint;
                    try {
                        // currentpoint is still empty if the balance request failed or has not
                        // returned, and parseInt then throws, so the tap only shows a toast.
                        nowpoint = Integer.parseInt(currentpoint);
                    } catch (NumberFormatException e) {
                        ToastUtils.showSafeToast(MyCashOutActivity.this,"积分获取失败");
                        return;
                    }
                    // Example: choosing 50 needs 50 × 10000 = 500000; with a balance of 480000 the
                    // toast reports too few points, and with 500000 or more the payment screen
                    // opens. The largest value, 2000, gives 20000000, well inside int range.
                    if (all_cashout_nowcash>nowpoint){
                        ToastUtils.showSafeToast(MyCashOutActivity.this,"积分不足");
                    }else{
                        //跳转到提现界面
                        Intent intent = new Intent(MyCashOutActivity.this, CashOutReplaceActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                        Bundle bundle = new Bundle();
                        // The key is named currentpoint but carries the chosen face value, not the
                        // balance.
                        bundle.putString("currentpoint",cashout_nowcash);
                        System.out.println("taskstr:" + cashout_nowcash);

                        intent.putExtras(bundle);
                        startActivity(intent);
                        MyCashOutActivity.this.finish();
                    }

                }

            }
        });
    }


    @Override
    public void initImmersionBar() {
        // Runs the base setup first, then applies this screen's toolbar, dark status-bar text and
        // white navigation bar on top of it.
        super.initImmersionBar();
        //状态栏配置
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.statusBarDarkFont(true);
        immersionBar.navigationBarColor(R.color.colorWhite);
        immersionBar.init();

    }
}
