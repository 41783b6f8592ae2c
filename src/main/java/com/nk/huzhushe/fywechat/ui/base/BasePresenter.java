package com.nk.huzhushe.fywechat.ui.base;

import java.lang.ref.WeakReference;

/**
 * Presenter base: mContext is the activity that created it; the view is held weakly between
 * attachView and detachView.
 */
public abstract class BasePresenter<V> {
    protected BaseActivity mContext;
    protected WeakReference<V> mViewRef;

    public BasePresenter(BaseActivity context) {
        mContext = context;
    }

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public V getView() {
        return mViewRef != null ? mViewRef.get() : null;
    }
}
