/*
 * Binds the activity's bidding_ranking and mSingleTagFlowLayout fields by view ID from a root
 * view, which defaults to the window's decor view. Binding fails if either view is missing or has
 * the wrong type, and unbind clears both fields.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.TagFlowLayout;

public class RePushTaskActivity_ViewBinding implements Unbinder {
  private RePushTaskActivity target;

  public RePushTaskActivity_ViewBinding(RePushTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RePushTaskActivity_ViewBinding(RePushTaskActivity target, View source) {
    this.target = target;

    target.bidding_ranking = Utils.findRequiredViewAsType(source, R.id.bidding_ranking, "field 'bidding_ranking'", LinearLayout.class);
    target.mSingleTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.single_flow_layout, "field 'mSingleTagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    RePushTaskActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bidding_ranking = null;
    target.mSingleTagFlowLayout = null;
  }
}
