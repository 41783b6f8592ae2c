/*
 * Connects GoodsFreeGetExchangeActivity's annotated fields to the views in its layout and routes
 * the two button clicks to its onClick. The constructor fills every field and installs the click
 * listeners. unbind clears those fields and listeners and may be called only once.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;

public class GoodsFreeGetExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its being null marks the bindings as already
   * released.
   */
  private GoodsFreeGetExchangeActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  private View jifenjiasukanbtnView;
  private View ivCreatorderView;

  public GoodsFreeGetExchangeActivity_ViewBinding(GoodsFreeGetExchangeActivity target) {
    // Uses the window's decor view as the root, so every view is looked up within the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsFreeGetExchangeActivity_ViewBinding(final GoodsFreeGetExchangeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the expected type; a missing id or a wrong type
    // makes binding fail immediately.
    target.goodsimg = Utils.findRequiredViewAsType(source, R.id.goodsimg, "field 'goodsimg'", ImageView.class);
    target.goodsprice = Utils.findRequiredViewAsType(source, R.id.goodsprice, "field 'goodsprice'", TextView.class);
    target.bargainprice_already = Utils.findRequiredViewAsType(source, R.id.bargainprice_already, "field 'bargainprice_already'", TextView.class);
    target.bargainprice_progress = Utils.findRequiredViewAsType(source, R.id.bargainprice_progress, "field 'bargainprice_progress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jifenjiasukanbtn, "field 'jifenjiasukanbtn' and method 'onClick'");
    target.jifenjiasukanbtn = Utils.castView(view, R.id.jifenjiasukanbtn, "field 'jifenjiasukanbtn'", ImageView.class);
    jifenjiasukanbtnView = view;
    // The debouncing listener ignores rapid repeat taps before forwarding them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_creatorder, "field 'iv_creatorder' and method 'onClick'");
    target.iv_creatorder = Utils.castView(view, R.id.iv_creatorder, "field 'iv_creatorder'", ImageView.class);
    ivCreatorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_kanjia_record = Utils.findRequiredViewAsType(source, R.id.ll_kanjia_record, "field 'll_kanjia_record'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsFreeGetExchangeActivity target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsimg = null;
    target.goodsprice = null;
    target.bargainprice_already = null;
    target.bargainprice_progress = null;
    target.jifenjiasukanbtn = null;
    target.iv_creatorder = null;
    target.ll_kanjia_record = null;
    target.mRv = null;

    jifenjiasukanbtnView.setOnClickListener(null);
    jifenjiasukanbtnView = null;
    ivCreatorderView.setOnClickListener(null);
    ivCreatorderView = null;
  }
}
