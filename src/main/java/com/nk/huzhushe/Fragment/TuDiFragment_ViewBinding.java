/*
 * Butter Knife binding for TuDiFragment. The constructor looks up the refresh layout, the list and
 * the empty-state layout by id and assigns them to the fragment's public fields, which init and
 * the reply handlers later use. unbind clears all three fields and can run only once.
 */
package com.nk.huzhushe.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.nk.huzhushe.R;

public class TuDiFragment_ViewBinding implements Unbinder {
  private TuDiFragment target;

  public TuDiFragment_ViewBinding(TuDiFragment target, View source) {
    this.target = target;

    target.mRefreshLaout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshLaout'", MaterialRefreshLayout.class);
    target.mytudi_listview = Utils.findRequiredViewAsType(source, R.id.mytudi_list, "field 'mytudi_listview'", RecyclerView.class);
    target.mytudi_null = Utils.findRequiredViewAsType(source, R.id.mytudi_null, "field 'mytudi_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TuDiFragment target = this.target;
    // Calling unbind a second time finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLaout = null;
    target.mytudi_listview = null;
    target.mytudi_null = null;
  }
}
