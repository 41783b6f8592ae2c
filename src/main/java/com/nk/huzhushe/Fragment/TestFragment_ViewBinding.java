/*
 * Butter Knife binding for TestFragment. The constructor finds the RecyclerView and the
 * MaterialRefreshLayout by id in the inflated view and stores them in the fragment's fields.
 * unbind nulls those fields and works only once.
 */
package com.nk.huzhushe.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.nk.huzhushe.R;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  public TestFragment_ViewBinding(TestFragment target, View source) {
    this.target = target;

    target.rvOnLineUser = Utils.findRequiredViewAsType(source, R.id.rvOnLineUser, "field 'rvOnLineUser'", RecyclerView.class);
    target.mRefreshLaout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLaout'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TestFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOnLineUser = null;
    target.mRefreshLaout = null;
  }
}
