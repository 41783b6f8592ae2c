/*
 * Logs a user in with an SMS code in two steps. First, tapping tvGetPhoneCode reads and normalises
 * the phone number, validates it, checks for a device id and asks the server to send a code. On a
 * "success" reply the toolbar's right button is relabelled, the 120-second Timecount starts and
 * the code-entry layout is shown. Tapping that button then runs PhoneCodeLogin, which sends the
 * phone, code and device id and rejects an account whose unseal time is still ahead. Otherwise it
 * stores a User and the Sys_login record in the application, starts the heartbeat service and
 * opens FragmentThreeActivity.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.Immersionbar.activity.FragmentThreeActivity;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Communication.CommuniCationFun;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.ClearEditText;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.Phone_info;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import androidx.appcompat.app.AlertDialog;

/**
 * 手机验证码登陆
 */
public class PhoneCodeLoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Formats the unseal time shown in the ban message as year-month-day hour:minute:second.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Countdown length in milliseconds. With the 1000 ms interval set in init, onTick shows the
     * whole seconds left, so 119500 ms left shows "119s".
     */
    private long Totaltime = 120000;//120秒计时
    /**
     * Set by getPhoneCode when a code is requested and reused by PhoneCodeLogin. Login therefore
     * uses the number the code was sent to, even if the field is edited afterwards.
     */
    private String phone = "";
    /** Timecount实例 */
    private Timecount timecount;

    private AlertDialog dialog;

    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;

    @BindView(R.id.ll_getcode)
    public LinearLayout ll_getcode;
    @BindView(R.id.ll_codelogin)
    public LinearLayout ll_codelogin;

    @BindView(R.id.phone_number_str)
    public TextView phoneNumberStr;
    /**
     * 验证码控件
     */
    @BindView(R.id.phone_code_input)
    public VerifyCodeEditText phone_code_input;

    @BindView(R.id.edittxt_phone)
    public ClearEditText mEtxtPhone;

    @BindView(R.id.tvGetPhoneCode)
    public TextView tvGetPhoneCode;

    /**
     * 电话验证码登陆
     */
    private void PhoneCodeLogin(){

        phone_code_input.getEditText();
        int EtNumber = phone_code_input.getEtNumber();
        // Rejects a partial code. If the widget has 6 boxes and only 4 are filled, length 4 < 6
        // and no request is sent.
        if(phone_code_input.getInputValue().length() < EtNumber){
            ToastUtils.showSafeToast(PhoneCodeLoginActivity.this,"请填入有效验证码");
            return;
        }
        String InputValue = phone_code_input.getInputValue();
        System.out.println("EtNumber:" + String.valueOf(EtNumber) + "   InputValue:" + InputValue + "   phone:" + phone);

        // An empty id from Phone_info shows the permission dialog, and login stops before any
        // request is made.
        String uniqid = Phone_info.getLoginuniqinfo(this, phone);
        if("".equals(uniqid)){
            AlertDialog.Builder builder = new AlertDialog.Builder(PhoneCodeLoginActivity.this,
                            R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setTitle("权限请求");
            builder.setMessage("为保证用户唯一性，请赋予获取手机信息权限");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            });
            dialog = builder.create();
            dialog.show();
            return;
        }

        OkHttpUtils.get()
                .url(EnjoyshopApplication.UsableUrl + "smslogin")
                .addParams("phone", phone)
                .addParams("code", InputValue)
                .addParams("imei", uniqid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        ToastUtils.showSafeToast(PhoneCodeLoginActivity.this, "登录失败，请稍后重试");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG , "TASK_GETPHONECODE response:" + response, true);
                        String status = response.trim();
                        // "fail" means the login was refused; any other body is parsed as a
                        // Sys_login.
                        if("fail".equals(status)){
                            ToastUtils.showSafeToast(PhoneCodeLoginActivity.this, "登录失败");
                        }else{
                            Sys_login bch_status =JSON.parseObject(response, Sys_login.class);
                            // Ban check: with an unseal time one hour ahead, s_time is 3600000 ms,
                            // which is above zero, so the ban toast shows and nothing is stored. A
                            // null or past unseal time lets login continue.
                            if(bch_status.getUnsealtime() != null){
                                Date mData = new Date();
                                long n_time = mData.getTime(); //当前时间戳
                                long un_time = bch_status.getUnsealtime().getTime();//解封时间戳
                                long s_time = un_time - n_time;
                                if(s_time > 0){
                                    //封号操作
                                    ToastUtils.showSafeToast(PhoneCodeLoginActivity.this, "当前账号已被封禁，解封时间: " + dateFormat.format(bch_status.getUnsealtime()));
                                    return;
                                }
                            }
                            ToastUtils.showSafeToast(PhoneCodeLoginActivity.this, "登录成功");
                            // The local User takes the phone number as both mobile number and
                            // username, with a fixed id.
                            User user = new User();
                            //用户账号
                            user.setMobi(phone);
                            user.setUsername(phone);
                            user.setId(new Long(123456));
                            // An empty head image from the server falls back to a default image
                            // address.
                            if(!TextUtils.isEmpty(bch_status.getHeadimg())){
                                user.setLogo_url(bch_status.getHeadimg());
                            }else {
                                user.setLogo_url("https://www.shop.example/headimg/headimg.png");
                            }
                            //存入登陆
                            EnjoyshopApplication.getInstance().putUser(user, "12345678asfghdssa");
                            EnjoyshopApplication.getInstance().initUser();
                            EnjoyshopApplication.getInstance().putSysLogin(bch_status);
                            new CommuniCationFun().startHeartBeatService();
                            Intent t_intent=new Intent(PhoneCodeLoginActivity.this, FragmentThreeActivity.class);
                            startActivity(t_intent);
                            finish();
                        }
                   }
            });
    }

    /**
     * 定时器
     */
    public class Timecount extends CountDownTimer {

        public Timecount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvGetPhoneCode.setText("重新发送");
            tvGetPhoneCode.setClickable(true);
        }

        /**
         * Every tick keeps the button unclickable, so no new code can be requested during the
         * countdown. onFinish makes it clickable again with a resend label.
         */
        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
            tvGetPhoneCode.setClickable(false);
            tvGetPhoneCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * The empty check and the format check both run before any network call.
     */
    private void checkGetPhoneCode(){
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showSafeToast(PhoneCodeLoginActivity.this, "请输入手机号");
            return;
        }
        if (StringUtils.isMobileNum(phone)) {
            getPhoneCodeAct();
        } else {
            ToastUtils.showSafeToast(PhoneCodeLoginActivity.this, "手机号码格式不正确");
        }
    }

    private void getPhoneCode(){
        phone = mEtxtPhone.getText().toString().trim().replaceAll("\\s*","");
        checkGetPhoneCode();
    }

    /**
     * Performs the same device id check as login. This request only asks the server to send a
     * code.
     */
    private void getPhoneCodeAct(){

        String uniqid = Phone_info.getLoginuniqinfo(this, phone);
        if("".equals(uniqid)){
            AlertDialog.Builder builder = new AlertDialog.Builder(PhoneCodeLoginActivity.this,
                    R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setTitle("权限请求");
            builder.setMessage("为保证用户唯一性，请赋予获取手机信息权限");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            });
            dialog = builder.create();
            dialog.show();
            return;
        }
        OkHttpUtils.get()
                .url(EnjoyshopApplication.UsableUrl + "checkSmslogin")
                .addParams("username", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        ToastUtils.showSafeToast(PhoneCodeLoginActivity.this, "获取验证码失败，请稍后重试");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG , "TASK_GETPHONECODE response:" + response, true);
                        // Only an exact "success" moves to the second step: the button gets the
                        // login label, the countdown starts and the masked number is shown. Any
                        // other body is shown as-is in a toast.
                        if("success".equals(response.trim())){
                            mToolBar.setRightButtonText("登录");
                            timecount.start();
                            ll_codelogin.setVisibility(View.VISIBLE);
                            phoneNumberStr.setText("验证码已发送至" + StringUtils.getHideAccount(phone));
                        }else{
                            ToastUtils.showSafeToast(PhoneCodeLoginActivity.this, response.trim());
                        }
                    }
                });
    }

    private void initToolbar(){
        // The label starts empty, and the click handler only logs in when it equals the label set
        // after a code was sent, so tapping before requesting a code does nothing.
        mToolBar.setRightButtonText("");
        mToolBar.setTitle("验证码登录");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence chars = mToolBar.getRightButton().getText();
                System.out.println("mToolBar.getRightButton().getText():" + mToolBar.getRightButton().getText());
                if("登录".equals(chars)){
                    PhoneCodeLogin();
                }
            }
        });
    }

    @Override
    public void init() {
        initToolbar();
        // Starts on the phone-entry step with code entry hidden. The countdown is created here so
        // it exists before any code request can start it.
        ll_getcode.setVisibility(View.VISIBLE);
        ll_codelogin.setVisibility(View.GONE);
        timecount = new Timecount(Totaltime, 1000);//构造CountDownTimer对象
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating tvGetPhoneCode after the activity is
        // destroyed.
        if (timecount != null) {
            timecount.cancel();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorWhite)//顶部状态栏颜色
                .init();
    }

    @Override
    public int getContentResourseId() {
        return R.layout.activity_phone_code_login;
    }

    @Override
    @OnClick({
            R.id.tvGetPhoneCode,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvGetPhoneCode:
                getPhoneCode();
                break;

            default:
                break;
        }
    }
}
