/*
 * Registers by phone number. The user enters a phone number, a password twice, a master account
 * and an SMS code. Tapping tvGetPhoneCode reads and validates the fields, then posts the phone and
 * password to sendSmsCaptcha. A "success" reply starts a 120-second countdown that blocks that
 * text. The toolbar's register button reads the fields again, validates them, and posts them with
 * a device identifier and brand/model to PhoneReg. Both requests first need a non-empty identifier
 * from Phone_info; without one, a permission dialog appears instead. A JSON reply to registration
 * is stored as the user and sys-login, a heartbeat service starts, and FragmentThreeActivity
 * opens.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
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

import androidx.appcompat.app.AlertDialog;
import okhttp3.Call;

public class PhoneRegActivity extends BaseActivity {

    /**
     * Log tag passed to every LogUtil call in this class.
     */
    private String TAG = "RegActivity ";
    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;
    @BindView(R.id.edittxt_phone)
    public ClearEditText mEtxtPhone;
    @BindView(R.id.tvGetPhoneCode)
    public TextView tvGetPhoneCode;
    @BindView(R.id.edittxt_pwd)
    public ClearEditText mEtxtPwd;
    @BindView(R.id.edittxt_pwd_check)
    public ClearEditText mEtxtPwd_check;
    @BindView(R.id.edittxt_code)
    public ClearEditText mEtxtCode;
    @BindView(R.id.edittxt_masteraccount)
    public ClearEditText mEtxtMasterAccount;

    /**
     * Countdown length in milliseconds: 120000 ms, or 120 seconds, before the get-code text can be
     * tapped again.
     */
    private long Totaltime = 120000;
    private Timecount timecount;
    /**
     * These are filled from the edit texts by getPhoneCode or PhoneReg just before validation, so
     * they hold the values from the last tap, not live input.
     */
    private String phone;
    private String pwd;
    private String pwd_chk;
    private String code;
    private String masteraccount;
    /**
     * Holds the most recent permission dialog; each new one replaces the reference.
     */
    private AlertDialog dialog;

    @Override
    public void init() {
        initToolbar();
        // Created once here, but started only by a successful sendSmsCaptcha reply.
        timecount = new Timecount(Totaltime, 1000);
    }

    @Override
    public void onDestroy() {
        if (timecount != null) {
            // Cancelling stops pending ticks, so onTick and onFinish do not touch the views of a
            // destroyed activity.
            timecount.cancel();
        }
        super.onDestroy();
    }


    private void initToolbar() {
        mToolBar.setRightButtonText("注册");
        mToolBar.setTitle("手机号注册");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneReg();
            }
        });
    }

    @Override
    public int getContentResourseId() {
        return R.layout.activity_phone_reg;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.colorWhite);
        immersionBar.init();
    }


    /**
     * Drives tvGetPhoneCode during the wait. Each tick shows the whole seconds left and blocks
     * clicks. The finish restores the resend text and makes the view clickable again.
     */
    public class Timecount extends CountDownTimer {
        public Timecount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvGetPhoneCode.setText("重新发送");
            tvGetPhoneCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetPhoneCode.setClickable(false);
            System.out.println("Totaltime:" + String.valueOf(Totaltime) + " millisUntilFinished:" + String.valueOf(millisUntilFinished));
            // Integer division truncates: with 119400 ms left the text reads "119s", and ticks are
            // 1000 ms apart.
            tvGetPhoneCode.setText(millisUntilFinished / 1000 + "s");
        }

    }


    /**
     * ButterKnife wires both ids to this method. The get-code text starts the SMS flow, and the
     * agreement link opens RegAgreementActivity with the server's index_agreement page under the
     * "url" key.
     */
    @OnClick({R.id.tvGetPhoneCode, R.id.reg_agreement})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tvGetPhoneCode:
                getPhoneCode();
                break;
            case R.id.reg_agreement:
                Intent intent = new Intent(this, RegAgreementActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", EnjoyshopApplication.UsableUrl + "index_agreement");
                intent.putExtras(bundle);
                startActivity(intent, false);
                break;

        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: empty
     * phone, empty password, empty repeat, then phone format, password strength and match. The SMS
     * request is sent only when all of them pass, and the master account is not checked.
     */
    private void checkGetPhoneCode() {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showSafeToast(this, "请输入手机号");
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showSafeToast(this, "请输入密码");
            return;
        } else if (TextUtils.isEmpty(pwd_chk)) {
            ToastUtils.showSafeToast(this, "请再次输入密码");
            return;
        }

        if (!StringUtils.isMobileNum(phone)) {
            ToastUtils.showSafeToast(this, "手机号码格式不正确");
            return;
        } else if (!StringUtils.isPwdStrong(pwd)) {
            ToastUtils.showSafeToast(this, "密码太短,请重新设置");
        } else {
            if (!pwd.equals(pwd_chk)) {
                ToastUtils.showSafeToast(this, "密码不一致，请重新输入");
            } else {
                getPhoneCodeAct();
            }
        }
    }

    /**
     * Same chain as checkGetPhoneCode, except that it also requires a code and has no phone-format
     * step; passing every check leads to queryUserData.
     */
    private void checkPhoneNum() {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showSafeToast(this, "请输入手机号");
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showSafeToast(this, "请输入密码");
            return;
        } else if (TextUtils.isEmpty(pwd_chk)) {
            ToastUtils.showSafeToast(this, "请再次输入密码");
            return;
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showSafeToast(this, "请输入验证码");
            return;
        }
        if (!StringUtils.isPwdStrong(pwd)) {
            ToastUtils.showSafeToast(this, "密码太短,请重新设置");
        } else {
            if (!pwd.equals(pwd_chk)) {
                ToastUtils.showSafeToast(this, "密码不一致，请重新输入");
            } else {
                queryUserData();
            }
        }
    }

    private void getPhoneCode() {
        // The pattern removes every whitespace run, so "138 0000 0000" becomes "13800000000"
        // before the format check.
        phone = mEtxtPhone.getText().toString().trim().replaceAll("\\s*", ""); //去除所有空格
        pwd = mEtxtPwd.getText().toString().trim();
        pwd_chk = mEtxtPwd_check.getText().toString().trim();
        // Read here, but the SMS request below does not send it.
        masteraccount = mEtxtMasterAccount.getText().toString().trim();
        checkGetPhoneCode();
    }

    private void getPhoneCodeAct() {
        // An empty identifier stops the request, and a dialog asking for the phone-information
        // permission is shown in its place.
        String imei = Phone_info.getLoginuniqinfo(this, phone);
        if ("".equals(imei)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setTitle("权限请求");
            builder.setMessage("为保证用户唯一性，请赋予获取手机信息权限");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                // The confirm button has no action of its own; the dialog closes and the user has
                // to tap get-code again.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dialog = builder.create();
            dialog.show();
            return;
        }
        // Posts the phone and password. The countdown starts only when the trimmed reply is
        // exactly "success", so a failed send leaves the text clickable for another try.
        OkHttpUtils.post()
                .url(EnjoyshopApplication.UsableUrl + "sendSmsCaptcha")
                .addParams("phone", phone)
                .addParams("passwd", pwd)
                .build()
                .execute(new com.nk.huzhushe.Utils.okhttputils.callback.StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int i) {
                        LogUtil.d(TAG, "TASK_GETPHONECODE onError:", true);
                        ToastUtils.showSafeToast(PhoneRegActivity.this, "获取验证码失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.d(TAG, "TASK_GETPHONECODE response:" + response, true);
                        if ("success".equals(response.trim())) {
                            timecount.start();
                        } else {

                            ToastUtils.showSafeToast(PhoneRegActivity.this, "获取验证码失败");

                        }
                    }
                });
    }

    private void PhoneReg() {
        // Reads every field again at registration time, including the code, so edits made after
        // requesting the code are used.
        phone = mEtxtPhone.getText().toString().trim().replaceAll("\\s*", ""); //去除所有空格
        pwd = mEtxtPwd.getText().toString().trim();
        pwd_chk = mEtxtPwd_check.getText().toString().trim();
        code = mEtxtCode.getText().toString().trim();
        masteraccount = mEtxtMasterAccount.getText().toString().trim();
        checkPhoneNum();
    }

    private void queryUserData() {
        String imei = Phone_info.getLoginuniqinfo(this, phone);
        // Brand and model are joined with no separator; brand "Acme" with model "X1" gives
        // "AcmeX1".
        String brandmodel = Build.BRAND + Build.MODEL;
        // Same guard as in getPhoneCodeAct: without an identifier, nothing is posted and the
        // permission dialog is shown.
        if ("".equals(imei)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setTitle("权限请求");
            builder.setMessage("为保证用户唯一性，请赋予获取手机信息权限");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dialog = builder.create();
            dialog.show();
            return;
        }
        // Sends all seven fields, including the master account, which is sent as typed even when
        // empty.
        OkHttpUtils.post()
                .url(EnjoyshopApplication.UsableUrl + "PhoneReg")
                .addParams("phone", phone)
                .addParams("passwd", pwd)
                .addParams("code", code)
                .addParams("masteraccount", masteraccount)
                .addParams("imei", imei)
                .addParams("brandmodel", brandmodel)
                .build()
                .execute(new com.nk.huzhushe.Utils.okhttputils.callback.StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int i) {
                        LogUtil.d(TAG, "queryUserData onError:", true);
                        ToastUtils.showSafeToast(PhoneRegActivity.this, "注册失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.d(TAG, "queryUserData onResponse response:" + response, true);
                        String is_reg = response.trim();
                        System.out.println("queryUserData is_reg:"+is_reg);
                        // Only a trimmed body of "fail" counts as a refusal; any other body is
                        // parsed as Sys_login JSON.
                        if ("fail".equals(response.trim())) {
                            ToastUtils.showSafeToast(PhoneRegActivity.this, "注册失败，请稍后重试");
                        } else {
                            // The parsed object supplies the avatar here and is also stored whole
                            // through putSysLogin below.
                            Sys_login sys_login = JSON.parseObject(response, Sys_login.class);
                            ToastUtils.showSafeToast(PhoneRegActivity.this, "登录成功");
                            User user = new User();
                            user.setMobi(phone);
                            user.setUsername(phone);
                            user.setId(new Long(123456));
                            // An empty headimg falls back to the default avatar address.
                            if (!"".equals(sys_login.getHeadimg())) {
                                user.setLogo_url(sys_login.getHeadimg());
                            } else {
                                user.setLogo_url("https://www.app-host.example/headimg/headimg.png");
                            }

                            // The user is stored first, then initUser and putSysLogin run, the
                            // heartbeat service starts, and only then does navigation happen;
                            // finish drops the registration screen.
                            EnjoyshopApplication.getInstance().putUser(user, "12345678asfghdssa");
                            EnjoyshopApplication.getInstance().initUser();
                            EnjoyshopApplication.getInstance().putSysLogin(sys_login);
                            CommuniCationFun comfun = new CommuniCationFun();
                            comfun.startHeartBeatService();
                            startActivity(new Intent(PhoneRegActivity.this, FragmentThreeActivity.class));
                            finish();
                        }
                    }
                });
    }

    private void JumpToLogin() {
        // Passes the phone and password to LoginActivity as the "phone" and "pwd" extras, then
        // closes this screen.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("pwd", pwd);
        startActivity(intent);
        finish();
    }
}
