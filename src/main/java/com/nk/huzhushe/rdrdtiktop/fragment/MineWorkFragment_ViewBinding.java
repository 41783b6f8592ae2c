/*
 * Connects the three view fields of MineWorkFragment to the views in the inflated layout, looking
 * each one up by id and casting it to the field's type. unbind() clears those fields and releases
 * the target.
 */
package com.nk.huzhushe.rdrdtiktop.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.nk.huzhushe.R;

public class MineWorkFragment_ViewBinding implements Unbinder {
  private MineWorkFragment target;

  public MineWorkFragment_ViewBinding(MineWorkFragment target, View source) {
    this.target = target;

    target.mRefreshLaout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshLaout'", MaterialRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.iv_null = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'iv_null'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineWorkFragment target = this.target;
    // unbind() works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLaout = null;
    target.recyclerView = null;
    target.iv_null = null;
  }
}
