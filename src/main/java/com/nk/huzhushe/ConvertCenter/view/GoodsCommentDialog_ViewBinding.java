/*
 * Binder for ButterKnife: the constructor finds the required recyclerview inside source and
 * assigns it to the dialog's field, and unbind clears that field.
 */
package com.nk.huzhushe.ConvertCenter.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;

public class GoodsCommentDialog_ViewBinding implements Unbinder {
  public GoodsCommentDialog target;

  public GoodsCommentDialog_ViewBinding(GoodsCommentDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsCommentDialog target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
