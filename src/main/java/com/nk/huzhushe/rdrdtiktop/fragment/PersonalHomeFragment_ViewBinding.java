/*
 * Fills the nineteen view fields of PersonalHomeFragment from its inflated layout: the background
 * and head images, the focus and fans rows, the toolbar with its return, title and more controls,
 * the tab layout, app bar and view pager, and the nickname, sign, count and add-focus text views.
 * Each field is looked up by id and cast to its type. unbind() sets every field back to null and
 * releases the target, and can run only once.
 */
package com.nk.huzhushe.rdrdtiktop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.nk.huzhushe.R;
import com.nk.huzhushe.rdrdtiktop.view.CircleImageView;
import com.nk.huzhushe.rdrdtiktop.view.IconFontTextView;

public class PersonalHomeFragment_ViewBinding implements Unbinder {
  private PersonalHomeFragment target;

  /**
   * source is the root of the fragment's inflated layout. Every lookup is required, so a missing
   * id throws and names the field from its description string.
   */
  public PersonalHomeFragment_ViewBinding(PersonalHomeFragment target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // The layout must declare iv_head as a CircleImageView and iv_more as an IconFontTextView,
    // both the project's own view classes; any other class fails the lookup.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.rlDropdown = Utils.findRequiredViewAsType(source, R.id.rl_dropdown, "field 'rlDropdown'", RelativeLayout.class);
    target.llFocus = Utils.findRequiredViewAsType(source, R.id.ll_focus, "field 'llFocus'", LinearLayout.class);
    target.llFans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", IconFontTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The tab layout, app bar and view pager are bound here together with the header views, so the
    // fragment can use them as soon as binding finishes.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", XTabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvGetLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_getlike_count, "field 'tvGetLikeCount'", TextView.class);
    target.tvFocusCount = Utils.findRequiredViewAsType(source, R.id.tv_focus_count, "field 'tvFocusCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.tvAddfocus = Utils.findRequiredViewAsType(source, R.id.tv_addfocus, "field 'tvAddfocus'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalHomeFragment target = this.target;
    // A null target means unbind() has already run; clearing target first makes a later call fail
    // here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the views once the view is
    // destroyed; after this, the fragment must not read any of these fields.
    target.ivBg = null;
    target.ivHead = null;
    target.rlDropdown = null;
    target.llFocus = null;
    target.llFans = null;
    target.ivReturn = null;
    target.tvTitle = null;
    target.tvFocus = null;
    target.ivMore = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.tvNickname = null;
    target.tvSign = null;
    target.tvGetLikeCount = null;
    target.tvFocusCount = null;
    target.tvFansCount = null;
    target.tvAddfocus = null;
  }
}
