/*
 * Assigns and clears the toolbar field of a MyFavoriteActivity. The constructor looks the toolbar
 * up by id inside a root view; unbind nulls both the field and the stored activity, so a second
 * call fails.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class MyFavoriteActivity_ViewBinding implements Unbinder {
  private MyFavoriteActivity target;

  public MyFavoriteActivity_ViewBinding(MyFavoriteActivity target) {
    // The one-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyFavoriteActivity_ViewBinding(MyFavoriteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or is not an EnjoyshopToolBar, naming
    // the field in the message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
  }

  @Override
  public void unbind() {
    MyFavoriteActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
  }
}
