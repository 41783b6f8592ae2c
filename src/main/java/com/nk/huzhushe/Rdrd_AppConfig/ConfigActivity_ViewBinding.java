/*
 * Fills a ConfigActivity's view fields by finding each id under a root view, and sets them back to
 * null on unbind. The one-argument constructor searches the activity window's decor view, so it
 * only works once the layout is in place; the two-argument form accepts any root.
 */
package com.nk.huzhushe.Rdrd_AppConfig;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class ConfigActivity_ViewBinding implements Unbinder {
  private ConfigActivity target;

  public ConfigActivity_ViewBinding(ConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfigActivity_ViewBinding(ConfigActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type; the quoted field name
    // is only used in that error message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
    target.mUp = Utils.findRequiredViewAsType(source, R.id.up, "field 'mUp'", TextView.class);
    target.mDown = Utils.findRequiredViewAsType(source, R.id.down, "field 'mDown'", TextView.class);
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.left, "field 'mLeft'", TextView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.right, "field 'mRight'", TextView.class);
    target.mMenu_1 = Utils.findRequiredViewAsType(source, R.id.menu_1, "field 'mMenu_1'", TextView.class);
    target.mMenu_2 = Utils.findRequiredViewAsType(source, R.id.menu_2, "field 'mMenu_2'", TextView.class);
    target.mMenu_3 = Utils.findRequiredViewAsType(source, R.id.menu_3, "field 'mMenu_3'", TextView.class);
    target.mMenu_4 = Utils.findRequiredViewAsType(source, R.id.menu_4, "field 'mMenu_4'", TextView.class);
    target.mMenu_5 = Utils.findRequiredViewAsType(source, R.id.menu_5, "field 'mMenu_5'", TextView.class);
    target.mOverLay = Utils.findRequiredViewAsType(source, R.id.over_lay, "field 'mOverLay'", TextView.class);
    target.mActive = Utils.findRequiredViewAsType(source, R.id.active, "field 'mActive'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfigActivity target = this.target;
    // Because the stored target is nulled right after this check, any second call to unbind fails
    // here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be garbage collected even while the activity object
    // is still held.
    target.mToolBar = null;
    target.mUp = null;
    target.mDown = null;
    target.mLeft = null;
    target.mRight = null;
    target.mMenu_1 = null;
    target.mMenu_2 = null;
    target.mMenu_3 = null;
    target.mMenu_4 = null;
    target.mMenu_5 = null;
    target.mOverLay = null;
    target.mActive = null;
  }
}
