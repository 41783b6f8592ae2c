/*
 * Recharge screen: a three-column grid of seven fixed amounts, the logged-in username, and buttons
 * for a points-exchange dialog, the recharge record list and WeChat payment. The pay button reads
 * the amount string from the static field MyRechargeAdapter.recharge_nowcash, converts it to fen
 * and asks for confirmation with the matching point count. On confirm it creates and registers the
 * WeChat API and posts an order request on a new thread through OkHttpUtils. The response callback
 * copies the server's signed fields into a PayReq and sends it through that API. The api field is
 * written in the confirm handler and read later in the callback.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.adapter.ItemModel;
import com.nk.huzhushe.Rdrd_Mall.adapter.MyRechargeAdapter;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;
import unnamed.IntegralConvertDialog;
import okhttp3.Call;

/**
 * 充值中心
 */
public class MyRechargeActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity {
    /**
     * Used as the prefix of the pay-response log line in the response callback.
     */
    private String TAG = "MyRechargeActivity ";
    private MyRechargeAdapter adapter;
    private EnjoyshopToolBar mToolBar;
    private Button recharge_integral;//积分兑换
    private Button getrecharge_record;//充值记录
    private Button rechargePay;
    private TextView tvPay;
    private RecyclerView recyclerView;

    private TextView rechargeaccount;

    /**
     * Recreated on every confirm; the response callback reads this field when the reply arrives,
     * so it uses whichever instance was created last.
     */
    private IWXAPI api;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(R.id.toolbar);
        bar.fitsSystemWindows(false);
        bar.statusBarDarkFont(true, 0.2F);
        bar.statusBarColor(R.color.colorPrimary);
        bar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_recharge;
    }

    private void initToolbar() {
        mToolBar.setTitle("充值中心");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void setDefaultvalue() {
        // Assumes a logged-in user. A null user or username throws here, and the same holds at the
        // other getUser_2() calls.
        String username = EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();
        rechargeaccount.setText(username);
    }

    @Override
    public void init() {
        recharge_integral = (Button) findViewById(R.id.recharge_integral);
        getrecharge_record = (Button) findViewById(R.id.getrecharge_record);
        // This value is captured by the pay request below as userId, while the exchange dialog
        // reads the username again at each click.
        String username = EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();
        rechargeaccount = (TextView) findViewById(R.id.rechargeaccount);
        mToolBar = (EnjoyshopToolBar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recylerview);
        rechargePay = (Button) findViewById(R.id.rechargePay); //微信支付
        adapter = new MyRechargeAdapter();

        recyclerView.setHasFixedSize(true);
        // Three columns with the seven amounts from getData give rows of 3, 3 and 1 items.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.replaceAll(getData());

        setDefaultvalue();
        initToolbar();
        //积分兑换
        recharge_integral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String username = EnjoyshopApplication.getInstance().getUser_2().getUsername().trim();
                // The dialog is built with the username read at click time and shown with an empty
                // fragment tag.
                IntegralConvertDialog dialogFragment = new IntegralConvertDialog(username);
                dialogFragment.show(getSupportFragmentManager(), "");

            }
        });
        //查看充值记录
        getrecharge_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyRechargeActivity.this, RechargeRecordActivity.class);
                startActivity(intent);
            }
        });
        rechargePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("".equals(MyRechargeAdapter.recharge_nowcash))//充值金额是否为空
                    return;
                //金额以分为单位
                String cash = String.valueOf(Integer.parseInt(MyRechargeAdapter.recharge_nowcash) * 100);
                if ("".equals(cash))
                    return;

                AlertDialog.Builder builder_ = new AlertDialog.Builder(MyRechargeActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder_.setTitle("确认消息");
                // Points are yuan times 10000, so "5" is shown as 50000 积分, which is 100 points
                // per fen of the totalFee sent.
                builder_.setMessage("您确定充值 " + String.valueOf(Integer.parseInt(MyRechargeAdapter.recharge_nowcash) * 10000) + " 积分吗？");
                builder_.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The API is created without an app id and the id is supplied through
                        // registerApp before any request is sent.
                        api = WXAPIFactory.createWXAPI(MyRechargeActivity.this, null);
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        rechargePay.setEnabled(false);
                        Toast.makeText(MyRechargeActivity.this, "充值中...", Toast.LENGTH_SHORT).show();
                        // The order request is started from a new thread.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    String createOrderURL = EnjoyshopApplication.UsableUrl + "v1/weixin/apppay.json";// 微信支付
                                    String postclass = "";

                                    System.out.println(" public void run() start");

                                    // totalFee carries the fen amount from above and userId the
                                    // username read in init; paytype and postclass are fixed
                                    // values, postclass being empty.
                                    OkHttpUtils.post().url(createOrderURL).addParams("userId", username).addParams("totalFee", cash).addParams("paytype", "huzhushe").addParams("postclass", postclass)
                                            .build()
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onError(Call request, Exception e, int id) {
                                                    ToastUtils.showSafeToast(MyRechargeActivity.this, "网络异常，请稍后重试");
                                                }

                                                @Override
                                                public void onResponse(String response, int id) {
                                                    try {
                                                        System.out.println("onResponse response:" + response.trim());
                                                        // Any missing key makes getString throw
                                                        // JSONException, which the catch below only prints,
                                                        // so no PayReq is sent and no message is shown to
                                                        // the user.
                                                        JSONObject resultJson = new JSONObject(response);

                                                        // Each server field is copied one-to-one into the
                                                        // WeChat SDK request: appid, partnerid, prepayid,
                                                        // package, noncestr, timestamp, extdata and sign.
                                                        PayReq request = new PayReq();
                                                        String appId = resultJson.getString("appid");
                                                        String mch_id = resultJson.getString("partnerid");
                                                        String prepay_id = resultJson.getString("prepayid");
                                                        String mPackage = resultJson.getString("package");
                                                        String nonce_str = resultJson.getString("noncestr");
                                                        String timeStamp = resultJson.getString("timestamp");
                                                        String extData = resultJson.getString("extdata");
                                                        String sign = resultJson.getString("sign");


                                                        System.out.println(TAG + "appId:" + appId + "   sign:" + sign + "   prepayId:" + prepay_id);
                                                        request.appId = appId;
                                                        request.partnerId = mch_id;
                                                        request.prepayId = prepay_id;
                                                        request.packageValue = mPackage;
                                                        request.nonceStr = nonce_str;
                                                        request.timeStamp = timeStamp;
                                                        request.extData = extData;
                                                        request.sign = sign;
                                                        // Hands the signed request to the WeChat app through
                                                        // the api instance created in the confirm handler.
                                                        api.sendReq(request);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });


                                } catch (Exception exception) {
                                    String exceptionstr = "异常：" + exception.getMessage();
                                }
                            }
                        }.start();

                        rechargePay.setEnabled(true);
                    }

                });
                builder_.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }

                });

                // The dialog is kept in a field so that it stays reachable after this click
                // handler returns.
                dialog = builder_.create();
                //显示Dialog
                dialog.show();
                // Once it is not cancelable, back presses and outside taps leave the dialog open,
                // so only the confirm or cancel button closes it.
                dialog.setCancelable(false);
            }
        });
    }

    private AlertDialog dialog;

    /**
     * Builds the seven amount tiles (1, 5, 10, 20, 50, 100 and 200) in display order, all created
     * with the same first argument 1001 and the amount as a string.
     */
    public ArrayList<ItemModel> getData() {
        ArrayList<ItemModel> datas = new ArrayList<>();
        ItemModel data1 = new ItemModel(1001, String.valueOf(1));
        ItemModel data2 = new ItemModel(1001, String.valueOf(5));
        ItemModel data3 = new ItemModel(1001, String.valueOf(10));
        ItemModel data4 = new ItemModel(1001, String.valueOf(20));
        ItemModel data5 = new ItemModel(1001, String.valueOf(50));
        ItemModel data6 = new ItemModel(1001, String.valueOf(100));
        ItemModel data7 = new ItemModel(1001, String.valueOf(200));
        datas.add(data1);
        datas.add(data2);
        datas.add(data3);
        datas.add(data4);
        datas.add(data5);
        datas.add(data6);
        datas.add(data7);
        return datas;
    }


}
