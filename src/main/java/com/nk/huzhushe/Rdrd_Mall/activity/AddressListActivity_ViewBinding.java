/*
 * Connects AddressListActivity's annotated fields to the views in its layout and forwards clicks
 * on the new_address button to the activity's onClick through a debouncing listener. The
 * constructor performs the lookups, and unbind reverses them and may be called only once.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View new_address;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view has
    // another type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.new_address, "field 'new_address' and method 'onClick'");
    target.new_address = Utils.castView(view, R.id.new_address, "field 'new_address'", Button.class);
    // Kept so unbind can detach the listener after the activity's field has been nulled.
    new_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecyclerview = null;
    target.new_address = null;

    new_address.setOnClickListener(null);
    new_address = null;
  }
}
