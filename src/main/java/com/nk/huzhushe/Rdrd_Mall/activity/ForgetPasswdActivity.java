/*
 * Collects an account and a mail address, checks them on the device and asks the server to send a
 * password recovery mail. The toolbar's right button starts the chain getCode, checkPhoneNum,
 * ChangePasswd. The first step fills the shared account and mail fields and the later steps read
 * them, so ChangePasswd must only run after that. The button stays disabled while a request is
 * pending and is re-enabled on any failure. On success the fields are cleared,
 * FragmentThreeActivity is opened and this screen finishes.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.Immersionbar.activity.FragmentThreeActivity;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.ClearEditText;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import okhttp3.Call;

public class ForgetPasswdActivity extends BaseActivity{

    @BindView(R.id.btn_forgetpasswd)//找回密码按钮
    public Button mBtn_forgetpasswd;

    @BindView(R.id.edittxt_account)
    public ClearEditText mEtxtAccount;

    @BindView(R.id.edittxt_mail)
    public ClearEditText mEtxtMail;

    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;

    /**
     * Filled by getCode on each submit and read by the validation and request steps; both are null
     * until the first submit.
     */
    private String account=null;
    private String mail =null;

    /**
     * The trailing space separates the tag from the message when the two are concatenated in
     * println output.
     */
    private String TAG="ForgetPasswdActivity ";

    @Override
    public int getContentResourseId() {
        return R.layout.activity_forget_passwd;
    }


    @Override
    public void init() {
        initToolbar();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        //设置状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Lets ImmersionBar offset the toolbar by the status bar height, so the title is not drawn
        // under the status bar.
        immersionBar.titleBar(R.id.toolbar);
        // Builder settings are collected and take effect together at init(), so the dark-font call
        // below replaces this false value.
        immersionBar.statusBarDarkFont(false);
        //设置状态栏
        immersionBar.statusBarDarkFont(true,0.2f);
        //设置状态栏颜色
        immersionBar.statusBarColor(R.color.colorPrimary);
        immersionBar.init();
    }

    private void initToolbar() {
        // The right toolbar button is the submit trigger; ChangePasswd disables this same button
        // and enableSubmit re-enables it.
        mToolBar.setRightButtonText("提交");
        mToolBar.setTitle("密码找回");

        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCode();
            }
        });
    }

    private void getCode() {

        // After trim, every whitespace character anywhere is removed, so "ab 12" becomes "ab12";
        // the mail is only trimmed at its ends, so inner spaces stay.
        account = mEtxtAccount.getText().toString().trim().replaceAll("\\s*","");
        mail =mEtxtMail.getText().toString().trim();
        checkPhoneNum();

    }



    /**
     * The checks run in order: empty account, empty mail, account format. The first failure shows
     * one toast and stops, so a request is sent only when all three pass.
     */
    private void checkPhoneNum() {
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showSafeToast(ForgetPasswdActivity.this,"请输入账号");
            return;
        }

        if (TextUtils.isEmpty(mail)) {
            ToastUtils.showSafeToast(ForgetPasswdActivity.this,"请输入邮箱");
            return;
        }

        if (!StringUtils.isAccountOk(account)) {
            ToastUtils.showSafeToast(ForgetPasswdActivity.this,"账号格式不正确，请重新输入");
            return;
        }

        ChangePasswd();


    }

    private void ChangePasswd()
    {
        System.out.println(TAG+"ChangePasswd start");

        // Disabled before sending so repeated taps cannot fire duplicate requests. Every failure
        // path calls enableSubmit; success leaves the button disabled because the screen finishes.
        mToolBar.getRightButton().setEnabled(false);

        // GET request carrying account and mail as query parameters.
        String urlMessage = EnjoyshopApplication.UsableUrl+"getpasswd_bymail";

        OkHttpUtils
                .get()
                .url(urlMessage)
                .addParams("account",account)
                .addParams("mail",mail)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG,"ChangePasswd onError:",true);
                        ToastUtils.showSafeToast(ForgetPasswdActivity.this, "发送消息失败，请稍后重试");
                        enableSubmit();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG,"ChangePasswd onResponse response:" + response,true);
                        // Only the exact trimmed text "fail" counts as failure; any other body,
                        // including an empty one, is treated as success.
                        String status = response.trim();
                        System.out.println("ChangePasswd status:" + status);

                        if("fail".equals(status))
                        {
                            ToastUtils.showSafeToast(ForgetPasswdActivity.this, "邮件发送失败");
                            enableSubmit();
                        }
                        else
                        {
                            ToastUtils.showSafeToast(ForgetPasswdActivity.this, "邮件发送成功，请尽快登录账号修改密码");
                            // Field clearing and navigation are posted to the UI thread, so the
                            // view changes happen on the main thread whichever thread delivers the
                            // callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mEtxtAccount.setText("");
                                    mEtxtMail.setText("");

                                    startActivity(new Intent(ForgetPasswdActivity.this,FragmentThreeActivity.class));
                                    // finish removes this screen from the back stack, so Back from
                                    // FragmentThreeActivity does not return to the submitted form.
                                    finish();

                                }
                            });

                        }
                    }
                });
    }

    /**
     * Posted to the UI thread for the same reason as the success path, because it is called from
     * network callbacks.
     */
    private void enableSubmit() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mToolBar.getRightButton().setEnabled(true);
            }
        });
    }

    /**
     * Opens LoginActivity with the account under the key "phone" and the mail under the key "pwd",
     * then finishes this screen.
     */
    private void JumpToLogin()
    {
        Intent intent=new Intent(ForgetPasswdActivity.this,LoginActivity.class);
        intent.putExtra("phone",account);
        intent.putExtra("pwd",mail);

        startActivity(intent);
        finish();
    }




}
