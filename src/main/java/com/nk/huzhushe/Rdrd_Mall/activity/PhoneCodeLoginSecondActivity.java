/*
 * Second step of code login: it shows where the SMS code went, counts down 120 seconds, and sends
 * the phone number and the typed code to the server's smslogin endpoint. The toolbar's login
 * button starts that request. The phone number arrives in the starting intent's extras and is read
 * once in init. A java.util.Timer drives the countdown off the main thread and posts each tick
 * back to it, and onDestroy cancels it. A reply of exactly "success" stores a local User in the
 * application and moves to FragmentThreeActivity; other replies and request errors show a failure
 * toast.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.Immersionbar.activity.FragmentThreeActivity;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class PhoneCodeLoginSecondActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;
    @BindView(R.id.phone_number_str)
    public TextView phoneNumberStr;
    @BindView(R.id.phone_code_input)
    public VerifyCodeEditText phone_code_input;
    @BindView(R.id.re_get_code)
    public TextView reGetCode;
    @BindView(R.id.codeCountDown)
    public TextView codeCountDown;

    /**
     * Seconds left in the countdown. It is decremented before it is shown, so the first visible
     * value is 119.
     */
    private int recLen = 120;
    private String phone = "";

    @Override
    public void init() {
        Bundle bundle = this.getIntent().getExtras();
        // The caller must put the number under "phone"; a missing key leaves an empty string,
        // which is later sent as is.
        phone = bundle.getString("phone", "");

        initToolbar();
        reGetCode.setOnClickListener(this);
        // The re-get-code text stays hidden until the countdown runs out.
        reGetCode.setVisibility(View.GONE);
        phoneNumberStr.setText("验证码已发送至" + StringUtils.getHideAccount(phone));
        // The first tick comes after one second, then one each second. A java.util.Timer cannot be
        // rescheduled after cancel, so this countdown runs once per activity instance.
        timer.schedule(task, 1000, 1000);
    }

    private void initToolbar() {
        mToolBar.setRightButtonText("登录");
        mToolBar.setTitle("验证码登录");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login starts only from the toolbar's right button; the typed code is read at
                // that moment.
                PhoneCodeLogin();
            }
        });
    }


    @Override
    public int getContentResourseId() {
        return R.layout.activity_phone_code_login_second;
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Cancelling discards the scheduled task, so no further runnable is posted to touch the
        // views of a destroyed activity.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Created with the activity. init schedules task on it, and both the final tick and onDestroy
     * cancel it.
     */
    public Timer timer = new Timer();

    public TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // The Timer thread may not touch views, so each tick's work is posted to the main
            // thread.
            runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                          codeCountDown.setVisibility(View.VISIBLE);
                          recLen--;
                          codeCountDown.setText(recLen + "秒后重新获取验证码");
                          // After 120 ticks, about two minutes, recLen reaches 0. The timer stops,
                          // the countdown hides, and reGetCode appears with the failure text.
                          if (recLen <= 0) {
                              timer.cancel();
                              codeCountDown.setVisibility(View.GONE);
                              reGetCode.setText("登录失败");
                              reGetCode.setVisibility(View.VISIBLE);
                          }
                      }
                  }
            );
        }
    };

    private void PhoneCodeLogin() {
        phone_code_input.getEditText();
        int etnum = phone_code_input.getEtNumber();
        // getEtNumber is the number of code boxes. With 6 boxes and 4 digits typed, 4 < 6, so a
        // toast asks for a valid code and nothing is sent.
        if (phone_code_input.getInputValue().length() < etnum) {
            ToastUtils.showSafeToast(this, "请填入有效验证码");
            return;
        }
        String input_text = phone_code_input.getInputValue();
        System.out.println("EtNumber:" + String.valueOf(etnum) +
                "   phone:" + phone);
        // A GET with the phone, the typed code and an empty imei; the callback decides the outcome
        // from the raw text body.
        OkHttpUtils.get()
                .url(EnjoyshopApplication.UsableUrl + "smslogin")
                .addParams("phone", phone)
                .addParams("code", input_text)
                .addParams("imei", "")
                .build()
                .execute(new com.nk.huzhushe.Utils.okhttputils.callback.StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int i) {
                        ToastUtils.showSafeToast(PhoneCodeLoginSecondActivity.this, "登录失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.d(TAG, "TASK_GETPHONECODE response:" + response, true);
                        // Only a body that trims to exactly "success" counts as a login; any other
                        // text goes to the failure toast.
                        if ("success".equals(response.trim())) {
                            ToastUtils.showSafeToast(PhoneCodeLoginSecondActivity.this, "登录成功");
                            Sys_login sys_login = null;
                            try {
                                sys_login = JSON.parseObject(response, Sys_login.class);
                            } catch (Exception e) {
                                // a plain word reply carries no profile data
                            }
                            ToastUtils.showSafeToast(PhoneCodeLoginSecondActivity.this, "登录成功");
                            EnjoyshopApplication Enjoyface = EnjoyshopApplication.getInstance();
                            User user = new User();
                            user.setMobi(phone);
                            user.setUsername(phone);
                            user.setId(new Long(123456));
                            // sys_login stays null whenever parsing threw, so in that case this
                            // always falls to the default avatar address.
                            if(sys_login != null && !"".equals(sys_login.getHeadimg())){
                                user.setLogo_url(sys_login.getHeadimg());
                            }
                            else{
                                user.setLogo_url("https://www.app-host.example/headimg/headimg.png");
                            }
                            // A User with the phone as both mobile and username is stored in the
                            // application singleton before the screen switch. finish then removes
                            // this screen from the back stack.
                            Enjoyface.putUser(user, "12345678asfghdssa");
                            startActivity(new Intent(PhoneCodeLoginSecondActivity.this,
                                    com.nk.huzhushe.Immersionbar.activity.FragmentThreeActivity.class));
                            finish();
                        } else {

                            ToastUtils.showSafeToast(PhoneCodeLoginSecondActivity.this, "登录失败");

                        }
                    }
                });

    }


}
