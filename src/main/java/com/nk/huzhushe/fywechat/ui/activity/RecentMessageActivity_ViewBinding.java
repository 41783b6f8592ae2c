/*
 * Looks up the activity's ViewPager by id on construction and clears it again on unbind.
 */
package com.nk.huzhushe.fywechat.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;

public class RecentMessageActivity_ViewBinding implements Unbinder {
  private RecentMessageActivity target;

  public RecentMessageActivity_ViewBinding(RecentMessageActivity target) {
    // Without an explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RecentMessageActivity_ViewBinding(RecentMessageActivity target, View source) {
    this.target = target;

    // Throws if vpContent is missing or is not a ViewPager.
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'mVpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RecentMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call hit the exception above.
    this.target = null;

    target.mVpContent = null;
  }
}
