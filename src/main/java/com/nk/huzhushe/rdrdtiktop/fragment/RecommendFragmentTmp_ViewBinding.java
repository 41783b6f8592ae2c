/*
 * Butter Knife binding for RecommendFragmentTmp. The constructor finds the recycler view and the
 * refresh layout under the source view and writes them into the fragment's fields. unbind nulls
 * both fields and the held target.
 */
package com.nk.huzhushe.rdrdtiktop.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;

public class RecommendFragmentTmp_ViewBinding implements Unbinder {
  private RecommendFragmentTmp target;

  public RecommendFragmentTmp_ViewBinding(RecommendFragmentTmp target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecommendFragmentTmp target = this.target;
    // The first unbind nulls the target, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
