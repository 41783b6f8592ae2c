/*
 * Serves ViewPager pages straight from a Fragment list the caller supplies, returning the list's
 * own element for each position. reflashData replaces the list reference and notifies the pager.
 * The list is not copied, so later changes the caller makes to it reach the pager.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a list of fragments that reflashData can replace.
 */
public class VPagerFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments;

    public VPagerFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    public void reflashData(List<Fragment> fragments) {
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }
}
