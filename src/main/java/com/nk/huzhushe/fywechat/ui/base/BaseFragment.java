/*
 * Lifecycle scaffold for chat fragments: the presenter lives from onCreate to onDestroy, while
 * view bindings live from onCreateView to onDestroyView, which can repeat when a fragment's view
 * is rebuilt. Subclasses put view lookups in initView and work that needs the finished view in
 * initData.
 */
package com.nk.huzhushe.fywechat.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP base of the chat fragments. The presenter is built against the hosting BaseActivity;
 * initView runs on the inflated layout, initData once the fragment's view exists.
 */
public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {
    protected T mPresenter;
    private Unbinder mUnbinder;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast is unchecked, so the subclass must implement V itself; a mismatch only
            // shows when the presenter uses its view.
            mPresenter.attachView((V) this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View rootView = inflater.inflate(provideContentViewId(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        // Bindings are released with the view, while the presenter stays for the next view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    public void initView(View rootView) {
    }

    public void initData() {
    }

    protected abstract T createPresenter();

    protected abstract int provideContentViewId();
}
