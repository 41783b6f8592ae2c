/*
 * Binds BannerWebShowOneImageActivity's toolbar. The constructor looks up the toolbar view by id
 * under a source view and stores it in mToolBar, and unbind sets it back to null.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class BannerWebShowOneImageActivity_ViewBinding implements Unbinder {

  private BannerWebShowOneImageActivity target;

  public BannerWebShowOneImageActivity_ViewBinding(BannerWebShowOneImageActivity target) {
    // With no source view given, the lookup uses the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BannerWebShowOneImageActivity_ViewBinding(BannerWebShowOneImageActivity target,
      View source) {
    this.target = target;

    // This is a required lookup, so a missing toolbar view is reported using the field name given
    // here.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
  }

  @Override
  public void unbind() {
    BannerWebShowOneImageActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
  }
}
