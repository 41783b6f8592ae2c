/*
 * Implements Butterknife's Unbinder for SeniorTaskFragment: the constructor looks up each of the
 * four annotated views by id in the given root and stores it in the fragment's field, and unbind
 * clears them.
 */
package com.nk.huzhushe.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nk.huzhushe.R;

public class SeniorTaskFragment_ViewBinding implements Unbinder {
  private SeniorTaskFragment target;

  public SeniorTaskFragment_ViewBinding(SeniorTaskFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, naming the field in
    // its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_category_seniortask, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerviewWares = Utils.findRequiredViewAsType(source, R.id.recyclerview_wares_seniortask, "field 'mRecyclerviewWares'", RecyclerView.class);
    target.mRefreshLaout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLaout'", MaterialRefreshLayout.class);
    target.mFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.float_btn_longtask, "field 'mFloatingActionButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    SeniorTaskFragment target = this.target;
    // Clearing target first makes a second unbind call fail instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRecyclerviewWares = null;
    target.mRefreshLaout = null;
    target.mFloatingActionButton = null;
  }
}
