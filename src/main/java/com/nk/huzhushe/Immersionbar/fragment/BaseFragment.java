/*
 * Base fragment that keeps one inflated root view across view recreations, binds ButterKnife
 * fields, and pads the status bar placeholder or toolbar through ImmersionBar. It runs init() once
 * per view lifetime, the first time the fragment is both visible and resumed. Visibility comes
 * from setUserVisibleHint (pager paging), onHiddenChanged (hide/show transactions) and onResume.
 * Each of these updates the flags and calls judgeLazyInit. onDestroyView clears the flags so that
 * a recreated view initializes again. Subclasses must supply getLayoutId and lazyInit, and may
 * override the empty hooks that onCreate and onViewCreated call.
 */
package com.nk.huzhushe.Immersionbar.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;

/**
 * 带懒加载的Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Kept after onDestroyView, so onCreateView can hand back the same view instead of inflating a
     * new one.
     */
    public View mRootView;
    public Activity mActivity;
    public View statusBarView;
    public Toolbar toolbar;

    /**
     * getClass gives the runtime subclass, so each subclass logs under its own name.
     */
    public String mTag = getClass().getSimpleName() + " ";
    private Unbinder unbinder;

    /**
     * Prefers the status_bar_view placeholder. Only when the layout lacks it does this adjust the
     * toolbar, which is itself null if the layout has neither id.
     */
    private void fitsLayoutOverlap() {
        System.out.println(mTag + "fitsLayoutOverlap start");
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(this, statusBarView);
        } else {
            ImmersionBar.setTitleBar(this, toolbar);
        }
        System.out.println(mTag + "fitsLayoutOverlap end");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other context throws
        // ClassCastException.
        this.mActivity = (Activity)context;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        System.out.println(mTag + "onConfigurationChanged start");
        super.onConfigurationChanged(newConfig);
        fitsLayoutOverlap();
        System.out.println(mTag + "onConfigurationChanged end");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so overrides must not touch views here.
        initDataBeforeView(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            // The cached root may still be attached to the old container. A view can have only one
            // parent, so it is detached first, or the framework's addView would throw.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        System.out.println(mTag + "onDestroy start");
        super.onDestroy();
        // Bindings are released only when the fragment itself is destroyed, in step with the root
        // view that outlives onDestroyView.
        if (unbinder != null) unbinder.unbind();
        System.out.println(mTag + "onDestroy end");
    }

    @Override
    public void onDestroyView() {
        System.out.println(mTag + "onDestroyView start");
        // Clearing isLoaded lets init() run again for the next view. Clearing
        // isCallUserVisibleHint lets onResume derive visibility from isHidden again.
        super.onDestroyView();
        //恢复标志位
        isLoaded = false;
        isVisibleToUser = false;
        isCallUserVisibleHint = false;
        isCallResume = false;
        System.out.println(mTag + "onDestroyView end");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        System.out.println(mTag + "onHiddenChanged start hidden:" + String.valueOf(hidden));
        super.onHiddenChanged(hidden);
        // A shown fragment counts as visible, but judgeLazyInit still waits for onResume.
        this.isHidden = hidden;
        this.isVisibleToUser = !hidden;
        judgeLazyInit();
        System.out.println(mTag + "onHiddenChanged end hidden:" + String.valueOf(hidden));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        System.out.println(mTag + "onResume start");
        super.onResume();
        isCallResume = true;
        // With no pager hint received, visibility follows the hidden state alone. Otherwise the
        // pager's last hint is kept.
        if (!isCallUserVisibleHint) {
            isVisibleToUser = !isHidden;
        }
        judgeLazyInit();
        System.out.println(mTag + "onResume end");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before the subclass hooks below run, so those hooks can use the annotated fields.
        unbinder = ButterKnife.bind(this, view);
        // Either id may be missing from the layout; findViewById then returns null and
        // fitsLayoutOverlap takes the other branch.
        statusBarView = view.findViewById(R.id.status_bar_view);
        toolbar = view.findViewById(R.id.toolbar);
        fitsLayoutOverlap();
        //子类可以不用重写以下方法
        initData();
        initView();
        setListener();
        initImmersionBar();
    }

    public void initData() {

    }

    public void initDataBeforeView(Bundle savedInstanceState) {

    }

    public void initView() {

    }

    public void setListener() {

    }

    public void initImmersionBar() {

    }

    /**
     * Layout resource that onCreateView inflates only when no root view is cached.
     */
    public abstract int getLayoutId();

    /**
     * 是否已进行过懒加载
     */
    private boolean isLoaded = false;
    /**
     * 标志着view是否对用户可见
     */
    private boolean isVisibleToUser = false;
    /**
     * 标志着是否调用了onResume方法
     */
    private boolean isCallResume = false;
    /**
     * 标志setUserVisibleHint是否被调用了
     */
    private boolean isCallUserVisibleHint = false;
    /**
     * 是否被隐藏，FragmentTransaction事务 hide和show时更新
     */
    private boolean isHidden = false;

    public abstract void lazyInit();

    /**
     * 子类实现的初始化方法，在 Fragment 首次对用户可见且已调用onResume后调用一次
     */
    public void init() {

    }

    /**
     * 判定是否可进行懒加载，可则进行懒加载
     */
    private void judgeLazyInit() {
        System.out.println(mTag + "judgeLazyInit start");
        // All three must hold: not yet loaded in this view lifetime, visible, and resumed.
        // Example: an off-screen pager page gets a false hint and then onResume, so nothing runs.
        // When it is swiped in, setUserVisibleHint(true) passes the check and init runs once.
        if (!isLoaded && (isVisibleToUser) && isCallResume) {
            init();
            System.out.println(mTag + "lazyInit:!!!!!!!");
            // Set only after init returns, so an exception inside init leaves it false and a later
            // visibility event retries.
            isLoaded = true;
        }
        System.out.println(mTag + "judgeLazyInit end");
    }


    /**
     * When isNeedCheckLogin is true, the activity starts only if getUser_2 returns a current user;
     * otherwise a toast is shown. When it is false, the activity starts unconditionally.
     */
    public void startActivity(Intent intent, boolean isNeedCheckLogin) {
        // 判断是否已经登录
        if (isNeedCheckLogin) {
            if (EnjoyshopApplication.getInstance().getUser_2() != null) {
                // 已经登录
                super.startActivity(intent);
            } else {
                // 还未登录
                ToastUtils.showSafeToast(getActivity(), "请登录后再操作");
            }
        } else {
            // 直接启动意图
            super.startActivity(intent);
        }
    }

    /**
     * 该回调方法在 Fragment 被用户可见(或不可见)时调用
     * @param isVisibleToUser 用于判断用户视图是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        System.out.println(mTag + "setUserVisibleHint start isVisibleToUser:" + String.valueOf(isVisibleToUser));
        super.setUserVisibleHint(isVisibleToUser);
        // If this arrives before onResume, judgeLazyInit does nothing yet, and onResume later runs
        // init using the stored hint.
        this.isVisibleToUser = isVisibleToUser;
        // Marks that a pager drives visibility, so onResume stops overwriting it from isHidden.
        isCallUserVisibleHint = true;
        judgeLazyInit();
        System.out.println(mTag + "setUserVisibleHint end isVisibleToUser:" + String.valueOf(isVisibleToUser));
    }
}
