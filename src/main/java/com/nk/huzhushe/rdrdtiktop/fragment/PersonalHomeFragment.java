/*
 * Declares a user home-page fragment that inflates its layout and whose init does nothing; the
 * public view fields stay null unless code outside this class assigns them.
 */
package com.nk.huzhushe.rdrdtiktop.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.nk.huzhushe.R;
import com.nk.huzhushe.rdrdtiktop.base.BaseFragment;
import com.nk.huzhushe.rdrdtiktop.view.CircleImageView;
import com.nk.huzhushe.rdrdtiktop.view.IconFontTextView;

/**
 * A user's home page in the video part (the views its binding sets); nothing in the app shows it.
 */
public class PersonalHomeFragment extends BaseFragment {
    /**
     * The view fields are public and carry no binding annotation, so nothing in this class fills
     * them, and reading one before it is assigned gives null.
     */
    public ImageView ivBg;
    public CircleImageView ivHead;
    public RelativeLayout rlDropdown;
    public LinearLayout llFocus;
    public LinearLayout llFans;
    public ImageView ivReturn;
    public TextView tvTitle;
    public TextView tvFocus;
    public IconFontTextView ivMore;
    public Toolbar toolbar;
    public XTabLayout tabLayout;
    public AppBarLayout appBarLayout;
    public ViewPager viewPager;
    public TextView tvNickname;
    public TextView tvSign;
    public TextView tvGetLikeCount;
    public TextView tvFocusCount;
    public TextView tvFansCount;
    public TextView tvAddfocus;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_personal_home_tiktop;
    }

    /**
     * Left empty, so no views are looked up or filled and the inflated layout shows only what its
     * XML declares.
     */
    @Override
    public void init() {
    }
}
