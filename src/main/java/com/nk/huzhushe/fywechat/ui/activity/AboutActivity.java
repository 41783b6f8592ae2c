/*
 * Shows a static screen built from the activity_about layout, with no presenter behind it.
 */
package com.nk.huzhushe.fywechat.ui.activity;

import com.nk.huzhushe.R;
import com.nk.huzhushe.fywechat.ui.base.BaseActivity;
import com.nk.huzhushe.fywechat.ui.base.BasePresenter;

public class AboutActivity extends BaseActivity {

    @Override
    public BasePresenter createPresenter() {
        // Returning null means this screen runs without any presenter.
        return null;
    }

    @Override
    public int provideContentViewId() {
        return R.layout.activity_about;
    }
}
