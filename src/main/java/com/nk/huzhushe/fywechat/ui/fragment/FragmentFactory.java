/*
 * Lazily created singleton that keeps one fragment of each kind behind a weak reference, so
 * callers share an instance while it is in use and get a new one after it has been garbage
 * collected.
 */
package com.nk.huzhushe.fywechat.ui.fragment;

import java.lang.ref.WeakReference;

/**
 * Hands out one shared instance of each chat fragment.
 */
public class FragmentFactory {
    private static FragmentFactory mInstance;
    private WeakReference<RecentMessageFragment> mRecentMessageFragment;
    private WeakReference<ContactsFragment> mContactsFragment;

    public static synchronized FragmentFactory getInstance() {
        if (mInstance == null) {
            mInstance = new FragmentFactory();
        }
        return mInstance;
    }

    public RecentMessageFragment getRecentMessageFragment() {
        // A never-set reference and a cleared one both give null, and either case builds a new
        // fragment.
        RecentMessageFragment fragment = mRecentMessageFragment == null ? null : mRecentMessageFragment.get();
        if (fragment == null) {
            fragment = new RecentMessageFragment();
            mRecentMessageFragment = new WeakReference<RecentMessageFragment>(fragment);
        }
        return fragment;
    }

    public ContactsFragment getContactsFragment() {
        ContactsFragment fragment = mContactsFragment == null ? null : mContactsFragment.get();
        if (fragment == null) {
            fragment = new ContactsFragment();
            mContactsFragment = new WeakReference<ContactsFragment>(fragment);
        }
        return fragment;
    }
}
