/*
 * Butter Knife binding for SearchActivity: the constructor finds the toolbar, edit text and both
 * RecyclerViews by id and writes them into the activity's public fields, then makes the gosearch
 * view call onViewClicked. unbind clears those fields and the listener, and throws if called a
 * second time.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.ClearEditText;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View gosearchView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // The one-argument form uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // text names the field in that error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edittxt_phone, "field 'mEditText'", ClearEditText.class);
    target.mHotSearchView = Utils.findRequiredViewAsType(source, R.id.hot_search_ry, "field 'mHotSearchView'", RecyclerView.class);
    target.mHistorySearchView = Utils.findRequiredViewAsType(source, R.id.history_search_ry, "field 'mHistorySearchView'", RecyclerView.class);
    gosearchView = Utils.findRequiredView(source, R.id.gosearch, "method 'onViewClicked'");
    // Clicks on gosearch go through DebouncingOnClickListener before onViewClicked runs.
    gosearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind sees null and throws.
    this.target = null;

    target.mToolBar = null;
    target.mEditText = null;
    target.mHotSearchView = null;
    target.mHistorySearchView = null;

    gosearchView.setOnClickListener(null);
    gosearchView = null;
  }
}
