/*
 * Assigns the four views LableDynamicActivity declares with BindView to its public fields, and
 * clears them again on unbind. The one-argument constructor searches under the activity window's
 * decor view. Each lookup uses Butter Knife's findRequiredViewAsType, which fails with the quoted
 * field description when the id is absent or the view has another type.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class LableDynamicActivity_ViewBinding implements Unbinder {
  private LableDynamicActivity target;

  public LableDynamicActivity_ViewBinding(LableDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LableDynamicActivity_ViewBinding(LableDynamicActivity target, View source) {
    this.target = target;

    target.rvFreeHallGet = Utils.findRequiredViewAsType(source, R.id.rvFreeHallGet, "field 'rvFreeHallGet'", RecyclerView.class);
    target.mRefreshLaout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLaout'", MaterialRefreshLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
    target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.llEmptyLayout, "field 'llEmptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LableDynamicActivity target = this.target;
    // Single use: the first unbind nulls target, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFreeHallGet = null;
    target.mRefreshLaout = null;
    target.mToolBar = null;
    target.llEmptyLayout = null;
  }
}
