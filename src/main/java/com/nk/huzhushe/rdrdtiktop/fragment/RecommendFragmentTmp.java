package com.nk.huzhushe.rdrdtiktop.fragment;

/**
 * The temporary copy of the video feed that PlayListActivityTmp shows; it plays like
 * RecommendFragment.
 */
public class RecommendFragmentTmp extends RecommendFragment {
}
