/*
 * Binds the toolbar view by id to the mToolBar field of GoodsPushActivity and sets that field back
 * to null on unbind, which works once per binding.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class GoodsPushActivity_ViewBinding implements Unbinder {
  private GoodsPushActivity target;

  public GoodsPushActivity_ViewBinding(GoodsPushActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsPushActivity_ViewBinding(GoodsPushActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
  }

  @Override
  public void unbind() {
    GoodsPushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
  }
}
