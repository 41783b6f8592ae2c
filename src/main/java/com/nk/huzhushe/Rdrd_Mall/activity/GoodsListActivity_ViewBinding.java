/*
 * Connects six views of GoodsListActivity's layout to its fields and later clears them.
 * Construction looks each view up by id under a root view and casts it to the field's type. unbind
 * releases the activity and nulls every field, and it may be called only once.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsListActivity_ViewBinding(GoodsListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception whose message names the field if the id is absent or the
    // view has a different type.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", TabLayout.class);
    target.mTxtSummary = Utils.findRequiredViewAsType(source, R.id.txt_summary, "field 'mTxtSummary'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", MaterialRefreshLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", EnjoyshopToolBar.class);
    target.mLlSummary = Utils.findRequiredViewAsType(source, R.id.ll_summary, "field 'mLlSummary'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsListActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mTxtSummary = null;
    target.mRecyclerview = null;
    target.mRefreshLayout = null;
    target.mToolbar = null;
    target.mLlSummary = null;
  }
}
