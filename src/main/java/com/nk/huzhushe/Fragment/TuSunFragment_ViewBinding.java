/*
 * Butter Knife binding for TuSunFragment. The constructor finds the refresh layout, the list and
 * the empty-state layout by id in the inflated view and assigns them to the fragment's public
 * fields. unbind sets those fields back to null and may be called only once.
 */
package com.nk.huzhushe.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.nk.huzhushe.R;

public class TuSunFragment_ViewBinding implements Unbinder {
  private TuSunFragment target;

  public TuSunFragment_ViewBinding(TuSunFragment target, View source) {
    this.target = target;

    target.mRefreshLaout = Utils.findRequiredViewAsType(source, R.id.refresh_view_tusun, "field 'mRefreshLaout'", MaterialRefreshLayout.class);
    target.mytusun_listview = Utils.findRequiredViewAsType(source, R.id.mytusun_list, "field 'mytusun_listview'", RecyclerView.class);
    target.mytusun_null = Utils.findRequiredViewAsType(source, R.id.mytusun_null, "field 'mytusun_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TuSunFragment target = this.target;
    // A repeated unbind sees target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLaout = null;
    target.mytusun_listview = null;
    target.mytusun_null = null;
  }
}
