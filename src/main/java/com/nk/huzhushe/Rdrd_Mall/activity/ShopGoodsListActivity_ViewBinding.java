/*
 * Looks up four views of ShopGoodsListActivity by id and stores them in its public fields;
 * Utils.findRequiredView and findRequiredViewAsType throw if a view is missing or has the wrong
 * type. unbind nulls the fields again and may be called once.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class ShopGoodsListActivity_ViewBinding implements Unbinder {
  private ShopGoodsListActivity target;

  public ShopGoodsListActivity_ViewBinding(ShopGoodsListActivity target) {
    // Without a given root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShopGoodsListActivity_ViewBinding(ShopGoodsListActivity target, View source) {
    this.target = target;

    target.mStatus_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatus_bar_view'");
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
    target.mRecyclerviewWares = Utils.findRequiredViewAsType(source, R.id.recyclerview_wares, "field 'mRecyclerviewWares'", RecyclerView.class);
    target.mRefreshLaout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLaout'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopGoodsListActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatus_bar_view = null;
    target.mToolBar = null;
    target.mRecyclerviewWares = null;
    target.mRefreshLaout = null;
  }
}
