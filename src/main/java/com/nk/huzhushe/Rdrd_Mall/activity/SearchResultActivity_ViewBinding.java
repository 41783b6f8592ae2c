/*
 * Connects SearchResultActivity's fields and toolbar click to the views of its layout. The
 * constructors look up the recycler view and refresh layout by id and store them in the activity,
 * then route debounced toolbar clicks to searchView. unbind clears those fields and the listener,
 * and may run only once.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.nk.huzhushe.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View toolbarView;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLaout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshLaout'", MaterialRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar, "method 'searchView'");
    toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLaout = null;

    toolbarView.setOnClickListener(null);
    toolbarView = null;
  }
}
