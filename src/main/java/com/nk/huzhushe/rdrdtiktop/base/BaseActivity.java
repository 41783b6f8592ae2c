package com.nk.huzhushe.rdrdtiktop.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;

/**
 * 封装的所有Activity的父类: sets the layout from setLayoutId(), binds the views, then calls init().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        init();
    }

    /**
     * 设置当前Activity的根布局Id
     */
    public abstract int setLayoutId();

    /**
     * 初始化函数
     */
    public abstract void init();

    /**
     * 全屏显示: content under a transparent status bar.
     */
    public void setFullScreen() {
        ImmersionBar.with(this).transparentStatusBar().init();
    }
}
