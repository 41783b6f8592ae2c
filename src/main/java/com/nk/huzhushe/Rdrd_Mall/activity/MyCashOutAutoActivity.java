/*
 * Shows the cash-out hub, where each row's click handler starts one action. "前往提现" asks the server
 * whether the user may withdraw and opens MyCashOutActuralActivity only on "success". The unbind
 * row deletes the "wxuserInfo" preference and reads it back to confirm. The exchange row fetches
 * the user's bargain item and, for bargain type 0, passes it as JSON to
 * GoodsFreeGetExchangeActivity and closes this screen. init reads that same preference to show the
 * bound WeChat nickname, and onResume reads it again and then deletes it.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiGoodsBargain;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.PreferencesUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * 提现中心：1（前往提现），2（解绑提现微信），3（退款到微信），4（积分兑商品），5（提现记录）
 */
public class MyCashOutAutoActivity extends BaseActivity {

    private EnjoyshopToolBar mToolBar;
    private LinearLayout llCashOut;
    private LinearLayout llCashOutUnbind;
    private LinearLayout llCashOutRefund;
    private TextView tvWXbind;
    private LinearLayout llCashExchangeGoods;   //积分兑商品
    private LinearLayout llCashOutRecord;   //提现记录

    private IWXAPI iwxapi;	//微信开放平台 和appid对应的类
    /**
     * Nickname parsed from the "wxuserInfo" preference; init shows it in tvWXbind.
     */
    private String nickname;
    private String headimgurl;
    /**
     * Starts as an empty instance and is replaced by the parsed server reply in
     * requestMyBargainData.
     */
    private   BaiChuangHuiGoodsBargain nowBargain=new BaiChuangHuiGoodsBargain();   //选定的商品
    private    int bargainstate=0;



    @Override
    public int getContentResourseId() {
        return R.layout.activity_my_cash_out_auto;
    }

    @Override
    public void init() {
        mToolBar = (EnjoyshopToolBar) findViewById(R.id.toolbar);
        llCashOut = (LinearLayout) findViewById(R.id.llCashOut);
        llCashOutUnbind = (LinearLayout) findViewById(R.id.llCashOutUnbind);
        llCashOutRefund = (LinearLayout) findViewById(R.id.llCashOutRefund);
        tvWXbind = (TextView) findViewById(R.id.tvWXbind);
        llCashExchangeGoods = (LinearLayout) findViewById(R.id.llCashExchangeGoods);
        llCashOutRecord = (LinearLayout) findViewById(R.id.llCashOutRecord);

        initToolbar();
        String responseInfo= PreferencesUtils.getString(this, "wxuserInfo");
        System.out.println(TAG + "onResume start responseInfo:" + responseInfo);
        // The nickname is shown only when the preference holds data. A JSON parse failure is
        // printed and leaves tvWXbind with its layout text.
        if(!responseInfo.isEmpty()){
            JSONObject jsonObject    = null;
            try {
                jsonObject = new JSONObject(responseInfo);
                nickname=jsonObject.getString("nickname");
                headimgurl=jsonObject.getString("headimgurl");
                tvWXbind.setText(nickname);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        //(0)前往提现
        llCashOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求是否可提现
                isCanTransferPay();

            }
        });

        //(1)解绑提现微信
        llCashOutUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Deletes the key and then reads it back. A non-empty value means the delete did
                // not take; only an empty one updates the label.
                PreferencesUtils.deleteContent(MyCashOutAutoActivity.this, "wxuserInfo");
                String responseInfo= PreferencesUtils.getString(MyCashOutAutoActivity.this, "wxuserInfo");
                System.out.println(TAG + "llCashOutUnbind responseInfo:" + responseInfo);
                if(!responseInfo.isEmpty()){
                    ToastUtils.showSafeToast(MyCashOutAutoActivity.this, "提现号解绑失败");
                }else {
                    ToastUtils.showSafeToast(MyCashOutAutoActivity.this, "提现号解绑成功");
                    tvWXbind.setText("提现微信号已解除绑定");
                }
            }
        });
        //（2）退款到微信
        llCashOutRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The refund row does nothing beyond this toast.
                ToastUtils.showSafeToast(MyCashOutAutoActivity.this, "暂未开放");
            }
        });
        //(3)兑换商品
        llCashExchangeGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求我的砍价商品
                EnjoyshopApplication.getInstance();
                User user = EnjoyshopApplication.getUser_2();
                // The username comes from the application-wide user, not from a field of this
                // activity.
                requestMyBargainData(user.getUsername());

            }
        });

        llCashOutRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //跳转到提现记录
                Intent mIntent = new Intent(MyCashOutAutoActivity.this, CashOutRecordActivity.class);
                // Opens the record screen without closing this hub.
                startActivity(mIntent);

            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.colorPrimary) //状态栏颜色
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println(TAG + "onResume start");
        String responseInfo= PreferencesUtils.getString(this, "wxuserInfo");
        System.out.println(TAG + "onResume start responseInfo:" + responseInfo);
        // Reads the same key as init and then deletes it, so any later read in this screen,
        // including the unbind check, finds it empty until it is written again.
        if(!responseInfo.isEmpty()){
            JSONObject jsonObject    = null;
            try {
                jsonObject = new JSONObject(responseInfo);
                nickname=jsonObject.getString("nickname");
                headimgurl=jsonObject.getString("headimgurl");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PreferencesUtils.deleteContent(this, "wxuserInfo");
        }
    }

    /**
     * 判断是否可进入提现页面
     */
    private void isCanTransferPay() {
        EnjoyshopApplication.getInstance();
        String username= EnjoyshopApplication.getUser_2().getUsername();

        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl+"/transfer/iscan_cashout")
                .addParams("username", username)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call request, Exception e, int id)
                    {
                        ToastUtils.showSafeToast(MyCashOutAutoActivity.this, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        // Only the trimmed replies "fail" and "success" give feedback; any other
                        // text does nothing. Network errors show the generic toast above.
                        String returnstr=response.toString().trim();
                        if(returnstr.equals("fail")){
                            ToastUtils.showSafeToast(MyCashOutAutoActivity.this,"暂无提现资格，请明日再试");
                        }
                        else if(returnstr.equals("success")){
                            startActivity(new Intent(MyCashOutAutoActivity.this,
                                    MyCashOutActuralActivity.class), true);
                        }


                    }
                });
    }




    private void initToolbar() {
        mToolBar.setTitle("提现中心");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
    }




    private void requestMyBargainData(String username){

        System.out.println("requestMyBargainData "+username);
        String url= EnjoyshopApplication.UsableUrl+ "get_mybargainone";
        OkHttpUtils
                .get()
                .url(url)
                .addParams("username",username)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.e("二级菜单",e+"",true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("二级菜单",response+"",true);

                        // The reply "fail" means no bargain item is in progress for this user, so
                        // the method returns before any parsing.
                        if("fail".equals(response.trim())){
                            ToastUtils.showSafeToast(MyCashOutAutoActivity.this,"无在砍商品信息");
                            return;
                        }

                        // fastjson maps the trimmed reply onto the bean, replacing the previous
                        // nowBargain.
                        nowBargain = JSON.parseObject(response.trim(),BaiChuangHuiGoodsBargain.class);
                        System.out.println(TAG+"nowBargain:"+nowBargain.getGoodsId());

                        // Only bargain type 0 leads anywhere; any other type leaves the user on
                        // this screen with no message.
                        if(nowBargain.getBargainType()==0)
                        {
                            //跳转到免费（提前）兑换页面
                            String goodsid=nowBargain.getGoodsId().trim();

                            Intent intentdetail_intent = new Intent(MyCashOutAutoActivity.this
                                    , GoodsFreeGetExchangeActivity.class);
                            // CLEAR_TOP reuses an existing GoodsFreeGetExchangeActivity in the
                            // task by clearing the activities above it; NO_ANIMATION turns off the
                            // transition.
                            intentdetail_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intentdetail_intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            Bundle mBundle = new Bundle();

                            // The whole bargain is passed as a JSON string under the key
                            // "itemClickGoods".
                            final String json = JSON.toJSONString(nowBargain);
                            mBundle.putString("itemClickGoods", json);
                            System.out.println("taskstr:"+json);
                            intentdetail_intent.putExtras(mBundle);
                            startActivity(intentdetail_intent);
                            // This hub closes, so going back from the exchange screen does not
                            // return to it.
                            MyCashOutAutoActivity.this.finish();
                        }

                    }
                });
    }


}
