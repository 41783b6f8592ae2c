package com.nk.huzhushe.fywechat.ui.fragment;

/**
 * Hands out one shared instance of each chat fragment.
 */
public class FragmentFactory {
    private static FragmentFactory mInstance;
    private RecentMessageFragment mRecentMessageFragment;
    private ContactsFragment mContactsFragment;

    public static synchronized FragmentFactory getInstance() {
        if (mInstance == null) {
            mInstance = new FragmentFactory();
        }
        return mInstance;
    }

    public RecentMessageFragment getRecentMessageFragment() {
        if (mRecentMessageFragment == null) {
            mRecentMessageFragment = new RecentMessageFragment();
        }
        return mRecentMessageFragment;
    }

    public ContactsFragment getContactsFragment() {
        if (mContactsFragment == null) {
            mContactsFragment = new ContactsFragment();
        }
        return mContactsFragment;
    }
}
