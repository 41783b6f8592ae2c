/*
 * A FragmentPagerAdapter over lists from the caller: the page count is the fragment list's size,
 * and page i shows fragment i with title i.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages the given fragments; titles.get(i) is page i's tab title.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments, or asking for a later page's title throws.
        return mTitles.get(position);
    }
}
