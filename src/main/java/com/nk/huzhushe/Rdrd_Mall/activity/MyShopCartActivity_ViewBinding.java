/*
 * Connects the activity's annotated fields to views found by id, and routes clicks on the
 * select-all box, the order button and the tv_goshop view into viewClick. The views that have
 * listeners are kept in fields so unbind can detach them. unbind also clears every view field on
 * the activity.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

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

public class MyShopCartActivity_ViewBinding implements Unbinder {
  private MyShopCartActivity target;

  private View checkboxAllView;
  private View btnOrderView;
  private View goShopView;

  public MyShopCartActivity_ViewBinding(MyShopCartActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyShopCartActivity_ViewBinding(final MyShopCartActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is missing from the layout, so the layout and these
    // ids must stay in step.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.checkbox_all, "field 'mCheckBox' and method 'viewClick'");
    target.mCheckBox = Utils.castView(view, R.id.checkbox_all, "field 'mCheckBox'", CheckBox.class);
    checkboxAllView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on select-all calls
    // viewClick once.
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
    target.mRvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'mRvBottom'", RelativeLayout.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_goshop, "method 'viewClick'");
    goShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyShopCartActivity target = this.target;
    // Nulling target makes a second unbind call fail here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCheckBox = null;
    target.mTextTotal = null;
    target.mBtnOrder = null;
    target.mRvBottom = null;
    target.mLlEmpty = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    checkboxAllView.setOnClickListener(null);
    checkboxAllView = null;
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
    goShopView.setOnClickListener(null);
    goShopView = null;
  }
}
