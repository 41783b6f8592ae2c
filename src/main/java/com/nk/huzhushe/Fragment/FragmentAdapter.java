package com.nk.huzhushe.Fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The mall's titled fragment pager adapter under this package's name.
 */
public class FragmentAdapter extends com.nk.huzhushe.Rdrd_Mall.adapter.FragmentAdapter {

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
