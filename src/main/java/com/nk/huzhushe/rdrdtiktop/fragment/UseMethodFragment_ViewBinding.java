/*
 * Butter Knife binding for UseMethodFragment. The constructor fills viewPager and tabTitle from
 * the viewpager and tab_title ids under source, and fails if either view is missing or has the
 * wrong type. unbind clears both fields.
 */
package com.nk.huzhushe.rdrdtiktop.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.nk.huzhushe.R;

public class UseMethodFragment_ViewBinding implements Unbinder {
  private UseMethodFragment target;

  public UseMethodFragment_ViewBinding(UseMethodFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
  }

  @Override
  public void unbind() {
    UseMethodFragment target = this.target;
    // A repeat unbind ends up here, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabTitle = null;
  }
}
