package com.nk.huzhushe.Rdrd_Mall.fragment;

import androidx.fragment.app.Fragment;

/**
 * The goods' evaluations page of the goods screen's bottom pager (not shown yet).
 */
public class ProductEvalInfoFragment extends Fragment {
}
