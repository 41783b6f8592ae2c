package com.nk.huzhushe.Immersionbar.activity;

/**
 * Base of the screens that name their layout with getLayoutId(). It is the mall's BaseActivity
 * (content view, ButterKnife, status bar, then initData, initView, setListener and init) under
 * this name; init() here may be left out or called through super.
 */
public abstract class BaseActivity extends com.nk.huzhushe.Rdrd_Mall.activity.BaseActivity {
    /**
     * The runtime subclass name plus a trailing space, used as a log prefix.
     */
    public String mTag = getClass().getSimpleName() + " ";

    public abstract int getLayoutId();

    @Override
    public int getContentResourseId() {
        return getLayoutId();
    }

    @Override
    public void init() {
    }
}
