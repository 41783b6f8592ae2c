/*
 * Lets a user change their password through a form of four fields. Tapping the toolbar's right
 * button runs getCode, which copies the fields into the account and password members.
 * checkPhoneNum then validates them in order and, if all pass, ChangePasswd posts the account, old
 * password and new password to the server. Any reply other than "fail" is taken as success: the
 * form is cleared, the stored user is cleared through the application object and the screen
 * closes. The field views are filled in by Passwd_ModificationActivity_ViewBinding.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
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

/**
 * 修改密码
 */
public class Passwd_ModificationActivity extends BaseActivity {

    private String TAG = "Passwd_ModificationActivity ";

    @BindView(R.id.edittxt_account)
    public ClearEditText mEtxtAccount;
    @BindView(R.id.edittxt_passwd_old)
    public ClearEditText mEtxtPasswd_old;
    @BindView(R.id.edittxt_passwd_new)
    public ClearEditText mEtxtPasswd_New;
    @BindView(R.id.edittxt_passwd_newchk)
    public ClearEditText mEtxtPasswd_Newchk;

    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;

    /**
     * Filled by getCode on every submit and read by checkPhoneNum and ChangePasswd. passwd_new_chk
     * is only compared locally and is never sent.
     */
    private String account;
    private String passwd_old ;
    private String passwd_new;
    private String passwd_new_chk;

    /**
     * 提交密码修改
     */
    private void ChangePasswd(){
        System.out.println(TAG + "ChangePasswd start");
        // Relies on getCode having just filled the members. Only the account, old password and new
        // password are posted.
        OkHttpUtils.post()
                .url(EnjoyshopApplication.UsableUrl + "change_passwd")
                .addParams("account", account)
                .addParams("passwdold",passwd_old)
                .addParams("passwdnew",passwd_new)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG , "ChangePasswd onError:", true);
                        ToastUtils.showSafeToast(Passwd_ModificationActivity.this, "发送消息失败，请稍后重试");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "ChangePasswd onResponse response:" + response, true);
                        String status = response.trim();
                        System.out.println( "ChangePasswd status:" + status);
                        // Only an exact "fail" after trimming counts as failure; any other body,
                        // including an empty one, takes the success branch.
                        if("fail".equals(status)){
                            ToastUtils.showSafeToast(Passwd_ModificationActivity.this, "修改密码失败，请稍后重试");
                        }else{
                            ToastUtils.showSafeToast(Passwd_ModificationActivity.this, "密码修改成功");
                            // Clears the four fields, drops the stored user through the
                            // application and closes the screen, all posted through runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mEtxtAccount.setText("");
                                    mEtxtPasswd_old.setText("");
                                    mEtxtPasswd_New.setText("");
                                    mEtxtPasswd_Newchk.setText("");
                                    EnjoyshopApplication.getInstance().clearUser();
                                    finish();
                                }
                            });
                        }
                    }

                });
    }

    /**
     * 移动至登录界面
     */
    private void JumpToLogin(){
        // Opens LoginActivity for a result under request code 0.
        Intent t_intent = new Intent(this, LoginActivity.class);
        startActivityForResult(t_intent, 0);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: empty
     * account, empty old password, empty new password, empty confirmation, account format, new
     * password strength, and finally whether the two new passwords match. The old password is only
     * checked for being non-empty.
     */
    private void checkPhoneNum(){
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showSafeToast(Passwd_ModificationActivity.this, "请输入账号");
            return;
        }
        if (TextUtils.isEmpty(passwd_old)) {
            ToastUtils.showSafeToast(Passwd_ModificationActivity.this, "请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(passwd_new)) {
            ToastUtils.showSafeToast(Passwd_ModificationActivity.this, "请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(passwd_new_chk)) {
            ToastUtils.showSafeToast(Passwd_ModificationActivity.this, "请再次输入新密码");
            return;
        }

        if (StringUtils.isAccountOk(account)) {
            if(!StringUtils.isPwdStrong(passwd_new)){
                ToastUtils.showSafeToast(Passwd_ModificationActivity.this, "密码格式不正确，请重新输入");
                return;
            }
            if(!passwd_new.equals(passwd_new_chk)){
                ToastUtils.showSafeToast(Passwd_ModificationActivity.this, "两次新密码不一致");
                return;
            }
            ChangePasswd();
        } else {
            ToastUtils.showSafeToast(Passwd_ModificationActivity.this, "账号格式不正确，请重新输入");
        }
    }

    private void getCode(){

        // The pattern \\s* removes every whitespace character anywhere in the account, so " ab c "
        // becomes "abc". The passwords are only trimmed at their ends, so inner spaces are kept.
        account = mEtxtAccount.getText().toString().trim().replaceAll("\\s*","");
        passwd_old = mEtxtPasswd_old.getText().toString().trim();
        passwd_new = mEtxtPasswd_New.getText().toString().trim();
        passwd_new_chk = mEtxtPasswd_Newchk.getText().toString().trim();

        checkPhoneNum();
    }

    private void initToolBar(){
        mToolBar.setRightButtonText("提交");
        mToolBar.setTitle("密码修改");
        // The right button is the submit action; every tap re-reads the fields through getCode.
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
    }

    @Override
    public int getContentResourseId() {
        return R.layout.activity_passwd__modification;
    }

    @Override
    public void init() {
        // Only the toolbar needs setting up here, because the field views come from the binding
        // class.
        initToolBar();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true,0.2f)
                .statusBarColor(R.color.colorPrimary)//顶部状态栏颜色
                .init();
    }
}
