/*
 * Binds BannerWebActivity's toolbar. The constructor finds the toolbar view by id under a source
 * view and assigns it to mToolBar, and unbind clears that field.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class BannerWebActivity_ViewBinding implements Unbinder {

  private BannerWebActivity target;

  public BannerWebActivity_ViewBinding(BannerWebActivity target) {
    // Without an explicit source view, the lookup starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BannerWebActivity_ViewBinding(BannerWebActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
  }

  @Override
  public void unbind() {
    BannerWebActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
  }
}
