/*
 * Holds the WorkFragment between bind and unbind. The constructor looks up its RecyclerView in the
 * source view, and unbind nulls it; a second unbind throws.
 */
package com.nk.huzhushe.rdrdtiktop.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;

/**
 * Assigns WorkFragment's bound view from the inflated layout source, and clears it on unbind.
 */
public class WorkFragment_ViewBinding implements Unbinder {
  private WorkFragment target;

  public WorkFragment_ViewBinding(WorkFragment target, View source) {
    this.target = target;

    // ButterKnife throws here if the id is missing from the layout or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
