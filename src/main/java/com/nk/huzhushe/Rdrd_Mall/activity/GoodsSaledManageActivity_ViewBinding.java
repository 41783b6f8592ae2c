/*
 * Looks up the toolbar under the given root and stores it in the mToolBar field of
 * GoodsSaledManageActivity. On unbind it nulls that field and forgets the activity.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class GoodsSaledManageActivity_ViewBinding implements Unbinder {
  private GoodsSaledManageActivity target;

  public GoodsSaledManageActivity_ViewBinding(GoodsSaledManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsSaledManageActivity_ViewBinding(GoodsSaledManageActivity target, View source) {
    this.target = target;

    // Throws with a message naming mToolBar if R.id.toolbar is absent or is not an
    // EnjoyshopToolBar.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
  }

  @Override
  public void unbind() {
    GoodsSaledManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
  }
}
