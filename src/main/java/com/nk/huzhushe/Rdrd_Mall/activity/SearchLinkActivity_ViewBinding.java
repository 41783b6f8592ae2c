/*
 * Butter Knife binding for SearchLinkActivity: it fills the edit text and the two RecyclerView
 * fields from the layout and routes gosearch clicks through a debouncing listener to
 * onViewClicked. Unlike the SearchActivity binding, it binds no toolbar. unbind clears the fields
 * and the click listener and rejects a second call.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.ClearEditText;

public class SearchLinkActivity_ViewBinding implements Unbinder {
  private SearchLinkActivity target;

  private View gosearchView;

  public SearchLinkActivity_ViewBinding(SearchLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchLinkActivity_ViewBinding(final SearchLinkActivity target, View source) {
    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edittxt_phone, "field 'mEditText'", ClearEditText.class);
    target.mHotSearchView = Utils.findRequiredViewAsType(source, R.id.hot_search_ry, "field 'mHotSearchView'", RecyclerView.class);
    target.mHistorySearchView = Utils.findRequiredViewAsType(source, R.id.history_search_ry, "field 'mHistorySearchView'", RecyclerView.class);
    // The text names the onViewClicked method in the error raised if gosearch is missing.
    gosearchView = Utils.findRequiredView(source, R.id.gosearch, "method 'onViewClicked'");
    gosearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the null check above.
    this.target = null;

    target.mEditText = null;
    target.mHotSearchView = null;
    target.mHistorySearchView = null;

    gosearchView.setOnClickListener(null);
    gosearchView = null;
  }
}
