/*
 * Base for activities here. onCreate sets the layout from getContentResourseId, binds annotated
 * views, styles the status bar, then calls initData, initView, setListener and init in that order.
 * Subclasses can therefore rely on the layout existing when those hooks run. startActivity with a
 * login flag sends users who have no current user to the login screen instead.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The tag is taken from the runtime subclass's simple name, so each subclass logs under its
     * own name.
     */
    public String TAG = getClass().getSimpleName();
    public Activity mActivity;

    public void initImmersionBar() {
        // 在BaseActivity里初始化
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorWhite)
                .init();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getContentResourseId());
        // Binding comes after setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initImmersionBar();
        initData();
        initView();
        setListener();
        init();
    }
    public void initData() {

    }

    public void initView() {
    }
    public abstract int getContentResourseId();

    /**
     * 实现子控件逻辑代码
     */
    public abstract void init();

    /**
     * 设置监听器
     */
    public void setListener() {
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * With isLogin false the intent starts directly. With isLogin true it starts only if getUser_2
     * returns non-null.
     */
    public void startActivity(Intent intent, boolean isLogin) {
        if (isLogin) {
            //必须登录
            if (EnjoyshopApplication.getInstance().getUser_2() != null) {
                //已经登录
                super.startActivity(intent);

            } else {
                //还没登录
                //将用户打算看的界面临时存起来，为了后面准备看
                EnjoyshopApplication.getInstance().putIntent(intent);
                //启动登录界面
                intent = new Intent(this, LoginActivity.class);
                // Only the login screen is launched here; the requested intent was handed to
                // putIntent just before.
                super.startActivity(intent);
            }
        } else {
            //不需要登录
            super.startActivity(intent);
        }
    }

}
