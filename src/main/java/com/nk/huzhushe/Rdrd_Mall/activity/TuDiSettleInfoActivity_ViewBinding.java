/*
 * Binds the activity's toolbar, record list and refresh layout to their fields by view id. It
 * looks them up in the window's decor view unless a source view is given, and a missing view makes
 * the required lookup throw. unbind clears those fields and the stored target, and a second call
 * throws IllegalStateException.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class TuDiSettleInfoActivity_ViewBinding implements Unbinder {
  private TuDiSettleInfoActivity target;

  public TuDiSettleInfoActivity_ViewBinding(TuDiSettleInfoActivity target) {
    // The one-argument form searches the window's whole view tree, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public TuDiSettleInfoActivity_ViewBinding(TuDiSettleInfoActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
    target.mRecyclerviewWares = Utils.findRequiredViewAsType(source, R.id.recyclerview_wares, "field 'mRecyclerviewWares'", RecyclerView.class);
    target.mRefreshLaout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLaout'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TuDiSettleInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecyclerviewWares = null;
    target.mRefreshLaout = null;
  }
}
