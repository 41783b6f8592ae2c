/*
 * Binds the fragment's annotated view fields: the constructor looks up each required view by id in
 * the source view, checks its type and assigns it to the target, and unbind clears those fields
 * again.
 */
package com.nk.huzhushe.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nk.huzhushe.R;

public class FreeHallFragment_ViewBinding implements Unbinder {
  private FreeHallFragment target;

  public FreeHallFragment_ViewBinding(FreeHallFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with the id is missing or has a different type; the
    // quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvWeChat = Utils.findRequiredViewAsType(source, R.id.rvWeChat, "field 'rvWeChat'", RecyclerView.class);
    target.etSearchLink = Utils.findRequiredViewAsType(source, R.id.etSearchLink, "field 'etSearchLink'", EditText.class);
    target.ivSearchLink = Utils.findRequiredViewAsType(source, R.id.ivSearchLink, "field 'ivSearchLink'", ImageView.class);
    target.rvFreeHallGet = Utils.findRequiredViewAsType(source, R.id.rvFreeHallGet, "field 'rvFreeHallGet'", RecyclerView.class);
    target.mFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.float_btn_edit, "field 'mFloatingActionButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    FreeHallFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvWeChat = null;
    target.etSearchLink = null;
    target.ivSearchLink = null;
    target.rvFreeHallGet = null;
    target.mFloatingActionButton = null;
  }
}
