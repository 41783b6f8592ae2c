/*
 * Lets the signed-in user withdraw points to a WeChat account in two stages, with a trip to WeChat
 * in between. On start it fetches the current balance asynchronously into currentpoint and the
 * balance label. The "全部提现" label fills the amount field with the balance rounded down to whole
 * 10000-point units. The toolbar button checks the typed amount, stores it in cashOutint and sends
 * a WeChat authorization request. When the screen resumes with a "wxuserInfo" preference present,
 * onResume parses the openid from it, posts the withdrawal for cashOutint, and deletes the
 * preference so a later resume does not post it again.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.PreferencesUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * 我的提现
 */
public class MyCashOutActuralActivity extends BaseActivity {

    private TextView tvTotalPoint;    //可用余额
    private TextView tvCashoutAll;   //全部提现
    private EditText etOutAmount;   //提现数量
    private EnjoyshopToolBar mToolBar;

    /**
     * Created again by regToWx on every toolbar click, so it is null until the first click.
     */
    private IWXAPI iwxapi;	//微信开放平台 和appid对应的类
    private String nickname;
    private String headimgurl;
    private String openid;

    //data
    private String currentpoint="";
    private String username="";
    /**
     * Withdrawal amount in points. Both click handlers write it, and CashOut reads it after the
     * user returns from WeChat; it stays 0 until a handler sets it.
     */
    private int cashOutint=0;

    @Override
    public int getContentResourseId() {
        return R.layout.activity_my_cash_out_actural;
    }

    @Override
    public void init() {
        EnjoyshopApplication.getInstance();
        username= EnjoyshopApplication.getUser_2().getUsername();
        // Runs after username is read, since the balance query sends it. The reply arrives later,
        // so currentpoint can still be empty when the user first taps.
        setDefaultvalue();

        mToolBar = (EnjoyshopToolBar) findViewById(R.id.toolbar);
        tvTotalPoint = (TextView) findViewById(R.id.tvTotalPoint);
        tvCashoutAll = (TextView) findViewById(R.id.tvCashoutAll);
        etOutAmount = (EditText) findViewById(R.id.etOutAmount);

        initToolbar();

        tvCashoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全部提现
                int max;
                // currentpoint is "" until the balance reply arrives, and a non-numeric reply also
                // fails to parse; both cases become 0 and so hit the "积分不足" check.
                try {
                    max=Integer.parseInt(currentpoint);
                } catch (NumberFormatException e) {
                    //积分尚未取得或无效时按0处理
                    max=0;
                }
                if(max<10000){ToastUtils.showSafeToast(MyCashOutActuralActivity.this, "积分不足");return;}
                // Integer division keeps whole 10000-point units: a balance of 37500 gives 3, so
                // 30000 goes into the field. The balance is not capped here: 620000 fills 620000,
                // which the toolbar button then rejects for exceeding 500000.
                int maxp=max/10000;
                cashOutint=maxp*10000;
                etOutAmount.setText(cashOutint+"");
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

        //微信登录完成后，在此读取登录信息并提现
        String responseInfo= PreferencesUtils.getString(this.getApplicationContext(), "wxuserInfo");
        System.out.println(TAG + "onResume start responseInfo:" + responseInfo);
        // The preference holds WeChat user JSON. Only openid is sent to the server; nickname and
        // headimgurl are just kept in fields.
        if(!responseInfo.isEmpty()){
            JSONObject jsonObject    = null;
            try {
                jsonObject = new JSONObject(responseInfo);
                nickname=jsonObject.getString("nickname");
                headimgurl=jsonObject.getString("headimgurl");
                openid=jsonObject.getString("openid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // CashOut is asynchronous, so the preference is deleted as soon as the request is
            // sent, not after the server answers.
            CashOut();
            PreferencesUtils.deleteContent(this.getApplicationContext(), "wxuserInfo");
        }


    }

    /**
     * Posts openid, the amount as a decimal string, and the username with "#huzhushe" appended.
     * Only the exact trimmed replies are handled: "success" shows a toast and closes this screen,
     * "fail" shows a toast, and any other reply shows nothing.
     */
    private void CashOut() {
        OkHttpUtils
                .post()
                .url(EnjoyshopApplication.UsableUrl+"/transfer/transferPay")
                .addParams("openid", openid)
                .addParams("point", String.valueOf(cashOutint))
                .addParams("username", username+"#huzhushe")
                .build()
                .execute(new StringCallback()
                {

                    @Override
                    public void onError(Call request, Exception e, int id)
                    {
                        ToastUtils.showSafeToast(MyCashOutActuralActivity.this, "提现失败");
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        String returnstr=response.toString().trim();
                        if(returnstr.equals("fail")){
                            ToastUtils.showSafeToast(MyCashOutActuralActivity.this, "提现失败");
                        }
                        else if(returnstr.equals("success")){
                            ToastUtils.showSafeToast(MyCashOutActuralActivity.this, "提现成功");
                            finish();
                        }


                    }
                });
    }

    private void initToolbar() {
        mToolBar.setRightButtonText("提现");
        mToolBar.setTitle("提现中心");

        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int etcashOutint;
                try {
                    // An empty or non-numeric field becomes 0 and so fails the first check below.
                    etcashOutint=Integer.parseInt(etOutAmount.getText().toString().trim());
                } catch (NumberFormatException e) {
                    //未填写或无效时按0处理
                    etcashOutint=0;
                }
                // The three checks run in order: at least 10000, a whole multiple of 10000, and at
                // most 500000 points. For example, 500000/100 = 5000 passes, while 510000/100 =
                // 5100 is rejected.
                if(etcashOutint<10000){
                    ToastUtils.showSafeToast(MyCashOutActuralActivity.this, "提现数需大于10000积分");
                    return;
                }
                if(etcashOutint%10000!=0){
                    ToastUtils.showSafeToast(MyCashOutActuralActivity.this, "提现积分需为10000整数倍");
                    return;
                }
                if(etcashOutint/100>5000){
                    ToastUtils.showSafeToast(MyCashOutActuralActivity.this, "单次提现额度不得超过500000积分");
                    return;
                }
                // The amount has already passed the multiple check, so this rounding leaves it
                // unchanged; for example, 30000 stays 30000.
                cashOutint=(etcashOutint/10000)*10000;

                //提现：先进行微信授权
                regToWx();
                // regToWx has just run, so iwxapi is set here. If WeChat is missing, no request is
                // sent, but cashOutint still holds the checked amount.
                if(iwxapi.isWXAppInstalled()){
                    SendAuth.Req req=new SendAuth.Req();
                    // The scope asks for profile access, and state carries the current time in
                    // milliseconds as a per-request value.
                    req.scope="snsapi_userinfo";
                    req.state=String.valueOf(System.currentTimeMillis());
                    iwxapi.sendReq(req);
                }else {
                    ToastUtils.showSafeToast(MyCashOutActuralActivity.this, "您的设备未安装微信客户端");
                }


            }
        });
    }



    private void regToWx() {
        // Builds a fresh API object for the app id and then registers the app with WeChat; the
        // true flag asks the SDK to check the app signature.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);


        /**
         * 将该app注册到微信
         */
        iwxapi.registerApp("YOUR_WX_APP_ID");
    }

    private void requestCurrentPoint() {
        LogUtil.d(TAG,"requestCurrentPoint start",true);
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl+"get_currentpoint")
                .addParams("username", username)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call request, Exception e, int id)
                    {
                        // A failure is only logged: currentpoint stays empty, so "全部提现" treats the
                        // balance as 0.
                        LogUtil.d(TAG,"requestCurrentPoint onError",true);
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        LogUtil.d(TAG,"requestCurrentPoint onResponse:"+response,true);
                        // The trimmed reply is stored as-is and is parsed only when "全部提现" is
                        // tapped.
                        currentpoint=response.trim();
                        tvTotalPoint.setText(currentpoint);
                    }
                });
    }

    private void setDefaultvalue() {
        requestCurrentPoint();
    }


}
