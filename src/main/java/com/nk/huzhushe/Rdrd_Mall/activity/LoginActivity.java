/*
 * Handles sign-in with phone and password, and links to registration, password reset, the
 * agreement page and code login. The toolbar button runs login, which needs a non-empty device
 * identifier, posts to android_login and checks the returned unseal time before storing the user
 * and opening the main screen. The on-screen login button runs login_local, which posts to
 * androidLoginAdmin, stores the user without the ban check and finishes. Both treat a body of
 * "fail" as rejected credentials, parse anything else as Sys_login, and start the heartbeat
 * service on success.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.Immersionbar.activity.FragmentThreeActivity;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_AppConfig.util.PermissionUtils;
import com.nk.huzhushe.Rdrd_Communication.CommuniCationFun;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.ClearEditText;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.Phone_info;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

public class LoginActivity extends BaseActivity implements PermissionUtils.PermissionGrant {
	@BindView(R.id.txt_forgetpasswd)
	public TextView mTxtforgetpasswd;
	@BindView(R.id.txt_toReg)
	public TextView mTxtToReg;
	@BindView(R.id.reg_agreement)
	public TextView reg_agreement;
	@BindView(R.id.toolbar)
	public EnjoyshopToolBar mToolBar;
	@BindView(R.id.etxt_phone)
	public ClearEditText mEtxtPhone;
	@BindView(R.id.etxt_pwd)
	public ClearEditText mEtxtPwd;
	private String TAG= LoginActivity.class.getSimpleName();
	private  String imei="";
	public SimpleDateFormat dateFormat =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	@Override
	public int getContentResourseId() {
		return R.layout.activity_login_mall;
	}
	private void initToolbar() {
		mToolBar.setRightButtonText("\u767b\u5f55");
		mToolBar.setTitle("\u7528\u6237\u767b\u5f55");
		mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				login();
			}
		});
	}

	/**
	 * One handler for five views, dispatched on view id. The agreement screen receives its page
	 * address in the "url" extra, built from the server base URL.
	 */
	@OnClick({R.id.txt_toReg,R.id.txt_forgetpasswd,R.id.btn_login,R.id.reg_agreement,R.id.tvCodeLogin})
	public void viewclick(View v){
		switch(v.getId()){
			case R.id.txt_toReg:
				startActivity(new Intent(LoginActivity.this,PhoneRegActivity.class));
				break;
			case R.id.txt_forgetpasswd:
				startActivity(new Intent(LoginActivity.this,ForgetPasswdActivity.class));
				break;
			case R.id.btn_login:
				login_local();
				break;
			case R.id.reg_agreement:
				Intent intent = new Intent(LoginActivity.this, RegAgreementActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("url",EnjoyshopApplication.UsableUrl+"index_agreement");
				intent.putExtras(bundle);
				startActivity(intent,false);
				break;
			case R.id.tvCodeLogin:
				startActivity(new Intent(LoginActivity.this, PhoneCodeLoginActivity.class));
				break;
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void init() {
		initToolbar();
	}

	/**
	 * Validates the fields in order and stops at the first empty one with a toast. Input is
	 * trimmed, so a whitespace-only entry counts as empty.
	 */
	private void login() {
		String phone = mEtxtPhone.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showSafeToast(this, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
			return;
		}
		String pwd = mEtxtPwd.getText().toString().trim();
		if (TextUtils.isEmpty(pwd)) {
			ToastUtils.showSafeToast(this, "\u8bf7\u8f93\u5165\u5bc6\u7801");
			return;
		}

		// An empty identifier stops the login before any request is sent. A dialog is shown whose
		// confirm button only dismisses it.
		imei=Phone_info.getLoginuniqinfo(LoginActivity.this,phone);
		if("".equals(imei)){
			AlertDialog.Builder builder=new AlertDialog.Builder(LoginActivity.this,R.style.Theme_AppCompat_Light_Dialog_Alert);
			builder.setTitle("\u6743\u9650\u8bf7\u6c42");
			builder.setMessage("\u767b\u5f55\u8d26\u53f7\u65f6\uff0c\u4f1a\u7ed1\u5b9a\u60a8\u7684\u624b\u673a\uff0c\u8bf7\u8d4b\u4e88\u83b7\u53d6\u624b\u673a\u4fe1\u606f\u6743\u9650");
			builder.setPositiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			dialog=builder.create();
			dialog.show();
			return;
		}
		OkHttpUtils
				.post()
				.url(EnjoyshopApplication.UsableUrl+"android_login")
				.addParams("phone", phone)
				.addParams("passwd",pwd)
				.addParams("imei",imei)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						ToastUtils.showSafeToast(LoginActivity.this,"\u767b\u9646\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
					}
					@Override
					public void onResponse(String response, int id) {
						String status=response.trim();
						System.out.println("Login status:"+status+"     isequal:"+"success".equals(status));
						if("fail".equals(status)){
							ToastUtils.showSafeToast(LoginActivity.this,"\u7528\u6237\u4fe1\u606f\u4e0d\u6b63\u786e");
						}else {
							Sys_login sys_login=JSON.parseObject(response,Sys_login.class);
							boolean isable=true;
							// A null unseal time skips the check. With an unseal time of 1,000,000
							// ms and now at 400,000 ms, difftime is 600,000 and login is refused;
							// once the unseal time has passed, difftime is zero or less and login
							// proceeds.
							if(sys_login.getUnsealtime()!=null){
								Date nowdate=new Date();
								long nowtime=nowdate.getTime();    //有时间毫秒数
								long unsealtime= sys_login.getUnsealtime().getTime();
								System.out.println(TAG+"  nowtime:"+String.valueOf(nowtime)+"   unsealtime:"+String.valueOf(unsealtime));
								long difftime=unsealtime-nowtime;
								if(difftime>0){//不能登录,差值为正，解封时间大于现在
									ToastUtils.showSafeToast(LoginActivity.this,"\u5f53\u524d\u8d26\u53f7\u5df2\u88ab\u5c01\u7981\uff0c\u89e3\u5c01\u65f6\u95f4: "+dateFormat.format(sys_login.getUnsealtime()));
									isable=false;
								}
							}
							if(isable){
								ToastUtils.showSafeToast(LoginActivity.this,"\u767b\u5f55\u6210\u529f");
								User user = new User();
								user.setMobi(phone);
								user.setUsername(phone);
								user.setId(new Long(123456));
								// An empty headimg falls back to the default image address. A null
								// one is not equal to "" and is passed through as is.
								if(!"".equals(sys_login.getHeadimg())) {
									user.setLogo_url(sys_login.getHeadimg());
								} else {
									user.setLogo_url("https://www.app-server.example/headimg/headimg.png");
								}
								// The user, the refreshed user state and the login record are all
								// stored before the heartbeat service starts. finish then drops
								// this screen so back does not return to it.
								EnjoyshopApplication.getInstance().putUser(user, "YOUR_TOKEN");
								EnjoyshopApplication.getInstance().initUser();
								EnjoyshopApplication.getInstance().putSysLogin(sys_login);
								//这里进入主界面，并开启心跳服务
								new CommuniCationFun().startHeartBeatService();
								startActivity(new Intent(LoginActivity.this, FragmentThreeActivity.class));
								finish();
							}
						}
					}
				});
	}
	/**
	 * Unlike login, only the phone is checked for emptiness, no device identifier is looked up,
	 * and no unseal time is checked.
	 */
	private void login_local() {
		String phone = mEtxtPhone.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showSafeToast(this, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
			return;
		}
		String pwd = mEtxtPwd.getText().toString().trim();
		OkHttpUtils
				.post()
				.url(EnjoyshopApplication.UsableUrl+"androidLoginAdmin")
				.addParams("phone", phone)
				.addParams("passwd",pwd)
				.addParams("imei",pwd)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						ToastUtils.showSafeToast(LoginActivity.this,"\u767b\u9646\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
					}
					@Override
					public void onResponse(String response, int id) {
						String status=response.trim();
						System.out.println("Login status:"+status+"     isequal:"+"success".equals(status));
						if("fail".equals(status)){
							ToastUtils.showSafeToast(LoginActivity.this,"\u7528\u6237\u4fe1\u606f\u4e0d\u6b63\u786e");
						}else {

							Sys_login sys_login = JSON.parseObject(response, Sys_login.class);
							ToastUtils.showSafeToast(LoginActivity.this,"\u767b\u5f55\u6210\u529f");
							// Only the user is stored here, without initUser or putSysLogin.
							// finish then returns to the screen that opened the login, instead of
							// starting the main screen.
							EnjoyshopApplication instance = EnjoyshopApplication.getInstance();
							User user = new User();
							user.setMobi(phone);
							user.setUsername(phone);
							user.setId(new Long(123456));
							if(!"".equals(sys_login.getHeadimg())) {
								user.setLogo_url(sys_login.getHeadimg());
							} else {
								user.setLogo_url("https://www.app-server.example/headimg/headimg.png");
							}
							instance.putUser(user, "YOUR_TOKEN");
							new CommuniCationFun().startHeartBeatService();
							finish();
						}
					}
				});
	}

	@Override
	public void initImmersionBar() {
		super.initImmersionBar();
		// Uses the toolbar as the title bar, with dark status bar icons on a white status bar.
		ImmersionBar immersionBar=ImmersionBar.with(this);
		immersionBar.titleBar(R.id.toolbar);
		immersionBar.statusBarDarkFont(true);
		immersionBar.statusBarColor(R.color.colorWhite);
		immersionBar.init();
	}
	private AlertDialog dialog;
	@Override
	public void onPermissionGranted(int requestCode) {
	}

}
