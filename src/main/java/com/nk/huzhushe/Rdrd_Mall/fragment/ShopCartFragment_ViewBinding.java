/*
 * Connects the shopping-cart fragment's views to its fields and sends clicks on four of them to
 * the fragment's viewClick method. The constructor looks up each view by id in the source layout
 * and assigns it to the fragment. It keeps every clickable view in its own private field so that
 * unbind can later remove that view's listener. unbind clears the fragment fields, detaches the
 * listeners and throws if it is called a second time.
 */
package com.nk.huzhushe.Rdrd_Mall.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class ShopCartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and then used as the marker that the bindings are gone.
   */
  private ShopCartFragment target;

  /**
   * This field and the three below it hold the views that got click listeners, so that unbind can
   * detach them.
   */
  private View checkBoxAllView;

  private View btnOrderView;

  private View btnDelView;

  private View tvGoshopView;

  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The view is looked up once and then used both for the typed field and for the click binding.
    // The description string names the field and method in the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.checkbox_all, "field 'mCheckBox' and method 'viewClick'");
    target.mCheckBox = Utils.castView(view, R.id.checkbox_all, "field 'mCheckBox'", CheckBox.class);
    checkBoxAllView = view;
    // Repeated taps are debounced before the click is sent to the fragment's shared viewClick,
    // which can tell which view was clicked from v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.mTextTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'mTextTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'mBtnOrder' and method 'viewClick'");
    target.mBtnOrder = Utils.castView(view, R.id.btn_order, "field 'mBtnOrder'", Button.class);
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'mBtnDel' and method 'viewClick'");
    target.mBtnDel = Utils.castView(view, R.id.btn_del, "field 'mBtnDel'", Button.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", EnjoyshopToolBar.class);
    target.mRvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'mRvBottom'", RelativeLayout.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    // Only a click is bound for this view and no fragment field is set, so unbind has just a
    // listener to remove for it.
    view = Utils.findRequiredView(source, R.id.tv_goshop, "method 'viewClick'");
    tvGoshopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local before this.target is cleared. Any later call then finds
    // null and throws instead of clearing twice.
    ShopCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCheckBox = null;
    target.mTextTotal = null;
    target.mBtnOrder = null;
    target.mBtnDel = null;
    target.mToolbar = null;
    target.mRvBottom = null;
    target.mLlEmpty = null;

    // Each anonymous listener captures the fragment, so removing the listeners stops these views
    // from holding on to it after unbind.
    checkBoxAllView.setOnClickListener(null);
    checkBoxAllView = null;
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    tvGoshopView.setOnClickListener(null);
    tvGoshopView = null;
  }
}
