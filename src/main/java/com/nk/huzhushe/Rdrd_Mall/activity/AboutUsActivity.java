/*
 * Shows an about screen with the installed app version. initData binds the toolbar and two text
 * views, fills one with the versionName read from PackageManager and the other with a fixed update
 * status, then sets the toolbar title. initImmersionBar styles the status and navigation bars
 * around the toolbar.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

import com.gyf.immersionbar.ImmersionBar;

public class AboutUsActivity extends com.nk.huzhushe.Immersionbar.activity.BaseActivity {

    private EnjoyshopToolBar mToolBar;
    private TextView now_edition,check_update;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    /**
     * Despite its name, returns this app's versionName, looked up by the context's own package
     * name with no flags; if the lookup throws NameNotFoundException, the trace is printed and
     * null is returned.
     */
    private String getPackageName(Context context)
    {
        PackageInfo packageInfo = null;
        String version=null;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            version=packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    @Override
    public void initData() {
        mToolBar=findViewById(R.id.toolbar);
        now_edition=findViewById(R.id.now_edition);
        check_update = (TextView) findViewById(R.id.check_update);

       String version= getPackageName(this);
       // A null version is concatenated as the text "null" after the label.
       now_edition.setText("当前版本：" + version);
       check_update.setText("检查更新：无更新");

        initToolbar();
    }
    //初始化toolbar
    private void initToolbar() {
        mToolBar.setTitle("关于我们");
        mToolBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }



    //设置沉浸式
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar bar = ImmersionBar.with(this);
        // titleBar ties the bar insets to the toolbar view; init must come last, after every
        // option is set.
        bar.titleBar(R.id.toolbar);
        bar.fitsSystemWindows(false);
        bar.statusBarDarkFont(true, 0.2f);
        bar.navigationBarColor(R.color.colorPrimary);
        bar.init();
    }



}
