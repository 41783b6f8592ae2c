/*
 * Binds FocusActivity's tabLayout and viewPager fields to the XTabLayout with id tablayout and the
 * ViewPager with id viewpager. Unless a source view is passed, the views are looked up in the
 * activity window's decor view. unbind nulls both fields again.
 */
package com.nk.huzhushe.rdrdtiktop.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.nk.huzhushe.R;

public class FocusActivity_ViewBinding implements Unbinder {
  private FocusActivity target;

  public FocusActivity_ViewBinding(FocusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FocusActivity_ViewBinding(FocusActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FocusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call throws instead of clearing twice.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
