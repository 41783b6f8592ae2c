/*
 * Feeds a ViewPager from a list of fragments supplied by the caller: getItem returns the fragment
 * at that index and getCount is the list size.
 */
package com.nk.huzhushe.fywechat.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nk.huzhushe.fywechat.ui.base.BaseFragment;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments.
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> mFragmentList;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
        super(fm);
        // The list is kept by reference, not copied, so changing it later changes what the pager
        // sees.
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
