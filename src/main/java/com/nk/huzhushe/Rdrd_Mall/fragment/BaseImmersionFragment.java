/*
 * Base for fragments with an immersive status bar that reuses one root view across view
 * recreations. In onCreate it calls initDataBeforeView before any view exists. In onViewCreated it
 * binds ButterKnife, looks up the optional status_bar_view and toolbar, and then calls init,
 * fitsLayoutOverlap, initData, initView and setListener in that order. fitsLayoutOverlap runs
 * again on every configuration change, using the views found during onViewCreated.
 */
package com.nk.huzhushe.Rdrd_Mall.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;

public abstract class BaseImmersionFragment extends ImmersionFragment {

    public View mRootView;//根视图
    public String mTag;
    public View statusBarView;
    public Toolbar toolbar;
    public Activity mActivity;
    private Unbinder unbinder;

    public BaseImmersionFragment() {
        // getClass() gives the runtime subclass, so each subclass gets its own simple name as its
        // tag.
        mTag = getClass().getSimpleName();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.fullScreen(true);
        bar.init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other Context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fitsLayoutOverlap();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataBeforeView(savedInstanceState);
    }

    /**
     * 获得xml中添加的View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated only once. If a kept root view is still attached to an earlier
        // parent, it is detached first, because a view with a parent cannot be added to a new
        // container.
        if (mRootView == null) mRootView = inflater.inflate(getContentResourseId(), container, false);
        else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑ButterKnife
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Both lookups must finish before fitsLayoutOverlap, which reads these fields. Either one
        // is null when the layout lacks that id.
        statusBarView = view.findViewById(R.id.status_bar_view);
        toolbar = view.findViewById(R.id.toolbar);
        init();

        // fitsLayoutOverlap comes after init() and before the data, view and listener hooks, so
        // subclass setup in init() happens before the bar adjustment.
        fitsLayoutOverlap();
        initData();
        initView();
        setListener();
    }

    public void startActivity(Intent intent, boolean isNeedlogin) {
        if (isNeedlogin) {
            EnjoyshopApplication.getInstance();
            if (EnjoyshopApplication.getUser_2() != null) {
                super.startActivity(intent);
            } else {
                ToastUtils.showSafeToast(getActivity(), "请登录后再操作");
            }
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * 解决状态栏和布局重叠问题
     */
    private void fitsLayoutOverlap() {
        // A status-bar spacer view is used when the layout has one; otherwise the toolbar is
        // adjusted as the title bar.
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(this, statusBarView);
        } else {
            ImmersionBar.setTitleBar(this, toolbar);
        }
    }

    /**
     * 初始化数据，在绘制视图之前
     */
    public void initDataBeforeView(Bundle savedInstanceState) {
    }

    public abstract void init();

    public abstract int getContentResourseId();

    /**
     * The default hooks do nothing, so subclasses override only the ones they need.
     */
    public void initData() {
    }

    public void initView() {
    }

    public void setListener() {
    }
}
