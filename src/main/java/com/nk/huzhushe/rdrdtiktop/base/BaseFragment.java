/*
 * Abstract fragment base that inflates the layout a subclass chooses, binds its annotated views
 * with ButterKnife, and then calls the subclass's init hook. It also offers helpers that set up
 * the system status bar through ImmersionBar. Binding happens before init, so bound view fields
 * are ready inside init.
 */
package com.nk.huzhushe.rdrdtiktop.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 封装的所有Fragment的父类
 */
public abstract class BaseFragment extends Fragment {
    public View rootView;

    //在onCreateView中完成ButterKnife注解的初始化
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // to the container itself.
        rootView = inflater.inflate(setLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    /**
     * 设置当前Fragment的根布局Id
     * @return 根布局Id
     */
    public abstract int setLayoutId();

    /**
     * 初始化函数
     */
    public abstract void init();

    /**
     * 隐藏状态栏
     */
    public void hideStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
        // The bar settings above take effect only when init is called after them.
        immersionBar.init();
    }

    /**
     * 设置沉浸式状态栏
     */
    public void setFullScreen() {
        // With no options set, init applies ImmersionBar's default immersive bars.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    /**
     * 设置状态栏的颜色
     *
     * @param color 设置的颜色
     */
    public void setSystemBarColor(int color) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(color);
        immersionBar.init();
    }
}
