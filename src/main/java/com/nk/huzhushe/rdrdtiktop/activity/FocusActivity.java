package com.nk.huzhushe.rdrdtiktop.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.nk.huzhushe.R;
import com.nk.huzhushe.rdrdtiktop.base.BaseActivity;
import com.nk.huzhushe.rdrdtiktop.base.CommPagerAdapter;

import java.util.ArrayList;

import butterknife.BindView;

/**
 * 关注 and 粉丝 of the user, one tab each. The app has no source for either list, so both pages
 * are empty.
 */
public class FocusActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    public XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    private final String[] titles = new String[]{"关注", "粉丝"};

    @Override
    public int setLayoutId() {
        return R.layout.activity_focus_tiktop;
    }

    @Override
    public void init() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            fragments.add(new Fragment());
        }
        viewPager.setAdapter(new CommPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
    }
}
