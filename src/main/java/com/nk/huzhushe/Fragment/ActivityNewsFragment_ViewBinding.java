/*
 * Connects an ActivityNewsFragment to its list, refresh layout and floating button by looking up
 * each required id in the inflated view, and clears those fields on unbind. The lookups must run
 * before the fragment's init uses these views.
 */
package com.nk.huzhushe.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nk.huzhushe.R;

public class ActivityNewsFragment_ViewBinding implements Unbinder {
  private ActivityNewsFragment target;

  public ActivityNewsFragment_ViewBinding(ActivityNewsFragment target, View view) {
    this.target = target;
    target.rvActivityNewsGet = Utils.findRequiredViewAsType(view, R.id.rvActivityNewsGet, "field 'rvActivityNewsGet'", RecyclerView.class);
    target.mRefreshLaout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'mRefreshLaout'", MaterialRefreshLayout.class);
    target.mFloatingActionButton = Utils.findRequiredViewAsType(view, R.id.float_btn_edit, "field 'mFloatingActionButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second call throw. Afterwards the three view fields read null,
    // so fragment code running later must not touch them.
    ActivityNewsFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rvActivityNewsGet = null;
    target.mRefreshLaout = null;
    target.mFloatingActionButton = null;
  }
}
