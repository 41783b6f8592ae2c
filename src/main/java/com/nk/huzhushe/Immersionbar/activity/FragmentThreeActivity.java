package com.nk.huzhushe.Immersionbar.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.Fragment.TaskFragment;
import com.nk.huzhushe.Immersionbar.fragment.three.CategoryThreeFragment;
import com.nk.huzhushe.Immersionbar.view.CustomViewPager;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_AppConfig.util.PermissionUtils;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.fragment.MineFragment;
import com.nk.huzhushe.Rdrd_Mall.utils.TaskRequestInterface;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.Phone_info;
import com.nk.huzhushe.fywechat.manager.BroadcastManager;
import com.nk.huzhushe.fywechat.manager.HzsResultCallback;
import com.nk.huzhushe.fywechat.ui.base.BaseActivity;
import com.nk.huzhushe.fywechat.ui.fragment.RecentMessageFragment;
import com.nk.huzhushe.fywechat.ui.presenter.MainAtPresenter;
import com.nk.huzhushe.fywechat.ui.view.IMainAtView;
import com.nk.huzhushe.fywechat.util.UIUtils;

import java.io.File;
import java.util.ArrayList;

import com.king.app.updater.AppUpdater;
import androidx.appcompat.app.AlertDialog;
import unnamed.CommonDialogHolder;
import com.king.app.dialog.AppDialog;
import com.king.app.updater.callback.AppUpdateCallback;
import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentThreeActivity extends BaseActivity<IMainAtView, MainAtPresenter> implements View.OnClickListener, ViewPager.OnPageChangeListener, PermissionUtils.PermissionGrant {

    private String TAG = "FragmentThreeActivity ";
    @BindView(R.id.viewPager)
    public CustomViewPager viewPager;
    @BindView(R.id.ll_category)
    public LinearLayout llCategory;
    @BindView(R.id.ll_home)
    public LinearLayout llHome;
    @BindView(R.id.ll_service)
    public LinearLayout llService;
    @BindView(R.id.ll_mine)
    public LinearLayout llMine;
    @BindView(R.id.tvCount)
    public TextView tvCount;
    private ArrayList<Fragment> mFragments;
    private long exitTime = 0;
    private AlertDialog dialog;
    private AppUpdater mAppUpdater;

    private void clickBtn6(final String mUrl, String message_type, String message_text) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_custom_update, null);
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        TextView tvContent = contentView.findViewById(R.id.tvContent);
        tvContent.setText(message_text);
        View btnCancel = contentView.findViewById(R.id.btnCancel);
        if ("notforceupdate".equals(message_type.trim())) {

        } else if ("forceupdate".equals(message_type.trim())) {
            btnCancel.setVisibility(View.GONE);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDialog.INSTANCE.dismissDialog();
            }
        });

        contentView.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUpdater updater = new AppUpdater.Builder()
                        .setUrl(mUrl)
                        .build(FragmentThreeActivity.this);
                updater.setUpdateCallback(new AppUpdateCallback() {
                    @Override
                    public void onFinish(File file) {
                        UIUtils.showToast("下载完成");
                    }

                    @Override
                    public void onProgress(long progress, long total, boolean isChange) {
                        String.format("onProgress:%d/%d", progress, total);
                    }

                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        final CommonDialogHolder holder = new CommonDialogHolder(FragmentThreeActivity.this, R.layout.dialog_heads_up);
                        holder.setThemeRes(R.style.app_dialog_heads_up);
                        holder.setDimAmount(0.95f);
                        holder.setGravity(Gravity.TOP);
                        AppDialog.INSTANCE.showDialog(FragmentThreeActivity.this, holder);

                        CountDownTimer timer = new CountDownTimer(2000, 500) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                AppDialog.INSTANCE.dismissDialog();
                            }
                        };
                        timer.start();
                    }
                });
                mAppUpdater = updater;
                mAppUpdater.start();
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        AppDialog.INSTANCE.showDialog(this, contentView);
    }

    @Override
    public MainAtPresenter createPresenter() {
        return null;
    }

    @Override
    public int provideContentViewId() {
        return R.layout.activity_fragment_one_immersion;
    }

    @Override
    public void init() {
        super.init();

        if (!PermissionUtils.checkPermission(this, 7) || !PermissionUtils.checkPermission(this, 8)) {
            //没有读内存的权限
            ToastUtils.showSafeToast(this, "请赋予存储权限，否则将影响您的正常使用");
        }


        registerBR();
        PermissionUtils.requestMultiPermissions(this, this);



        mFragments = new ArrayList<Fragment>();
        CategoryThreeFragment categoryFragment = new CategoryThreeFragment();
        TaskFragment taskFragment = new TaskFragment();
        RecentMessageFragment serviceFragment = new RecentMessageFragment();
        MineFragment mineFragment = new MineFragment();
        mFragments.add(categoryFragment);
        mFragments.add(taskFragment);
        mFragments.add(serviceFragment);
        mFragments.add(mineFragment);
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        //设置viewPager预加载几个页面，保证流畅性
        viewPager.setOffscreenPageLimit(4);
        //设置默认选中
        llCategory.setSelected(true);
        llCategory.setOnClickListener(this);
        llHome.setOnClickListener(this);
        llService.setOnClickListener(this);
        llMine.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);

        new TaskRequestInterface().requestImei(new HzsResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                requestImeiSuccess(data);
            }

            @Override
            public void onError(String error) {

            }
        });
        new TaskRequestInterface().requestApkVersion(new HzsResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                requestApkVersionSuccess(data);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        //设置沉浸式状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(false);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.colorPrimary);
        immersionBar.init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_category:
                viewPager.setCurrentItem(0);
                tabSelected(llCategory);
                break;
            case R.id.ll_home:
                viewPager.setCurrentItem(1);
                tabSelected(llHome);
                break;
            case R.id.ll_service:
                viewPager.setCurrentItem(2);
                tabSelected(llService);
                break;
            case R.id.ll_mine:
                viewPager.setCurrentItem(3);
                tabSelected(llMine);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        switch (i) {
            case 0:
                tabSelected(llCategory);
                ImmersionBar immersionBar0 = ImmersionBar.with(this);
                immersionBar0.statusBarColor(R.color.colorPrimary);
                immersionBar0.fullScreen(false);
                immersionBar0.statusBarDarkFont(true, 0.2f);
                immersionBar0.navigationBarColor(R.color.colorPrimary);
                immersionBar0.init();
                break;
            case 1:
                tabSelected(llHome);
                ImmersionBar immersionBar = ImmersionBar.with(this);
                immersionBar.statusBarColor(R.color.colorPrimary);
                immersionBar.fullScreen(false);
                immersionBar.statusBarDarkFont(true, 0.2f);
                immersionBar.navigationBarColor(R.color.colorPrimary);
                immersionBar.init();
                break;
            case 2:
                tabSelected(llService);
                ImmersionBar immersionBar2 = ImmersionBar.with(this);
                immersionBar2.statusBarColor(R.color.base_bg_color);
                immersionBar2.fullScreen(false);
                immersionBar2.statusBarDarkFont(true, 0.2f);
                immersionBar2.navigationBarColor(R.color.base_bg_color);
                immersionBar2.init();
                break;
            case 3:
                tabSelected(llMine);
                ImmersionBar immersionBar3 = ImmersionBar.with(this);
                immersionBar3.statusBarColor(R.color.transparent);
                immersionBar3.fullScreen(false);
                immersionBar3.statusBarDarkFont(true, 0.2f);
                immersionBar3.navigationBarColor(R.color.colorPrimary);
                immersionBar3.init();
                break;
            default:
                break;
        }
    }

    private void tabSelected(LinearLayout view) {
        llCategory.setSelected(false);
        llHome.setSelected(false);
        llService.setSelected(false);
        llMine.setSelected(false);
        view.setSelected(true);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    private void registerBR() {
        BroadcastManager.getInstance(FragmentThreeActivity.this).register("fetch_recentmessage_complete", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String mUnreadCountTotal = intent.getStringExtra("String");
                setMessageBadge(mUnreadCountTotal);
            }
        });
    }

    private void unRegisterBR() {
        BroadcastManager.getInstance(FragmentThreeActivity.this).unregister("fetch_recentmessage_complete");
    }

    private void setMessageBadge(String mUnreadCountTotal){
        System.out.println(TAG + "setMessageBadge mUnreadCountTotal:" + mUnreadCountTotal);

        if (Integer.parseInt(mUnreadCountTotal) > 0) {

            tvCount.setVisibility(View.VISIBLE);
        } else {

            tvCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unRegisterBR();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.showSafeToast(FragmentThreeActivity.this, "再点一次退出互助社");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void requestImeiSuccess(String data) {
        //post imei校验失败的情况
        if (data.equals(Phone_info.getuniqinfo(FragmentThreeActivity.this))) {
        } else {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(FragmentThreeActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder2.setTitle("登录详情");
            builder2.setMessage("当前账号登陆信息已更新，请重新登录后使用");
            builder2.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EnjoyshopApplication.getInstance().clearUser();
                }
            });
            dialog = builder2.create();
            dialog.show();
            dialog.setCancelable(false);
        }
    }

    private void requestApkVersionSuccess(String data) {
        if ("fail".equals(data.trim())) {
        } else {
            //判断apk版本
            // format: type#version[#message]
            String[] mData = data.trim().split("#");
            if (mData.length < 2) {
                return;
            }
            String mMessageType = mData[0].trim();
            String mVersion = mData[1].trim();
            String mMessage = "";

            /*-------------apk版本更新逻辑实现----------------*/
            if (mData.length == 3) {
                mMessage = mData[2].trim();
            }

            String myLocalVersion = getPackageName(FragmentThreeActivity.this);
            System.out.println("local VersionName:" + myLocalVersion);

            if (!myLocalVersion.equals(mVersion)) {
                clickBtn6("https://updates.example:10180/resource/upgrade/apk/app-release.apk", mMessageType, mMessage);
            }
        }
    }

    private String getPackageName(Context context) {
        PackageManager manager = context.getPackageManager();
        String version = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }
}
