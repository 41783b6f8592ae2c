/*
 * Binds ReModifyActivity's bidding_ranking LinearLayout and the TagFlowLayout with id
 * single_flow_layout into the activity's fields with ButterKnife. When no root view is given, the
 * window's decor view is used. unbind nulls both fields and throws if it is called a second time.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.TagFlowLayout;

public class ReModifyActivity_ViewBinding implements Unbinder {
  private ReModifyActivity target;

  public ReModifyActivity_ViewBinding(ReModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both views are required, so a layout missing either id fails here rather than leaving a null
   * field.
   */
  public ReModifyActivity_ViewBinding(ReModifyActivity target, View source) {
    this.target = target;

    target.bidding_ranking = Utils.findRequiredViewAsType(source, R.id.bidding_ranking, "field 'bidding_ranking'", LinearLayout.class);
    target.mSingleTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.single_flow_layout, "field 'mSingleTagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    ReModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bidding_ranking = null;
    target.mSingleTagFlowLayout = null;
  }
}
