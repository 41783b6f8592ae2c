/*
 * Binds and later clears the toolbar field of GoodsManageActivity; the activity looks up its other
 * views itself.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class GoodsManageActivity_ViewBinding implements Unbinder {
  private GoodsManageActivity target;

  public GoodsManageActivity_ViewBinding(GoodsManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsManageActivity_ViewBinding(GoodsManageActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
  }

  @Override
  public void unbind() {
    GoodsManageActivity target = this.target;
    // Unbinding a second time throws, since the first unbind already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
  }
}
