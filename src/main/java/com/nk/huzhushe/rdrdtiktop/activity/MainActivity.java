package com.nk.huzhushe.rdrdtiktop.activity;

import androidx.viewpager.widget.ViewPager;

import com.nk.huzhushe.R;
import com.nk.huzhushe.rdrdtiktop.base.BaseActivity;

import butterknife.BindView;

/**
 * The video part's own main screen; nothing in the app opens it.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    @Override
    public int setLayoutId() {
        return R.layout.activity_use_method;
    }

    @Override
    public void init() {
    }
}
