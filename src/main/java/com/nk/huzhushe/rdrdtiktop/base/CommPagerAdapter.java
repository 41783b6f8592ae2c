/*
 * Pager adapter that serves a fixed list of fragments with a parallel array of titles, so the
 * array needs at least as many entries as the list. Every page is reported as changed, so
 * notifyDataSetChanged recreates all pages, and no state is saved.
 */
package com.nk.huzhushe.rdrdtiktop.base;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * 通用的Viewpager适配器
 */
public class CommPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<? extends Fragment> items;
    private String[] mTitles;

    public CommPagerAdapter(FragmentManager fm, ArrayList<? extends Fragment> items, String[] mTitles) {
        super( fm );
        this.items = items;
        this.mTitles = mTitles;
    }

    @Override
    public int getCount() {
        // Both branches return the list size, so an empty list gives 0 pages.
        if (items.size() == 0) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return items.get( position );
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of the titles array throws ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }

    //每次刷新都要全部刷新
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    //不保存状态
    @Override
    public Parcelable saveState() {
        return null;
    }

}
