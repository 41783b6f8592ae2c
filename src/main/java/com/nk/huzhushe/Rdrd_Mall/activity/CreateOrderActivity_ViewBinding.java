/*
 * Looks up each view of the order-creation screen by resource id inside a source view and stores
 * it in the matching field of a CreateOrderActivity. Clicks on the address row, the three payment
 * rows and the create-order button all go to the activity's single onClick(View). The constructor
 * does every lookup at once, so a missing id or a wrong widget type fails right there with an
 * exception that names the field. unbind() reverses this: it nulls every field it set and detaches
 * the five click listeners, and it may run only once per binding.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind() sets this to null, which also marks the binding as
   * used up.
   */
  private CreateOrderActivity target;

  /**
   * The five click-view fields keep the clicked views so unbind() can remove the listeners it
   * attached; the activity's own fields cannot serve, because unbind() nulls them before detaching
   * the listeners.
   */
  private View rlAddrClickView;

  private View rlAlipayClickView;

  private View rlBdClickView;

  private View rlWechatClickView;

  private View btnCreateOrderClickView;

  /**
   * Uses the window's decor view as the search root, so every id must exist in the activity's view
   * tree once its content view is set.
   */
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    View view;
    // A view that needs both a field and a click handler is looked up once with findRequiredView
    // and then cast to the field's type with castView, which throws if the layout declares a
    // different widget class.
    view = Utils.findRequiredView(source, R.id.rl_addr, "field 'rl_addr' and method 'onClick'");
    target.rl_addr = Utils.castView(view, R.id.rl_addr, "field 'rl_addr'", LinearLayout.class);
    rlAddrClickView = view;
    // Every listener forwards to the same target.onClick, which must tell the views apart by id;
    // the debouncing base ignores a click that follows another in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.username_order = Utils.findRequiredViewAsType(source, R.id.username_order, "field 'username_order'", TextView.class);
    target.userphone_order = Utils.findRequiredViewAsType(source, R.id.userphone_order, "field 'userphone_order'", TextView.class);
    target.bigaddress_order = Utils.findRequiredViewAsType(source, R.id.bigaddress_order, "field 'bigaddress_order'", TextView.class);
    target.smalladdress_order = Utils.findRequiredViewAsType(source, R.id.smalladdress_order, "field 'smalladdress_order'", TextView.class);
    target.txtOrder = Utils.findRequiredViewAsType(source, R.id.txt_order, "field 'txtOrder'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'mLayoutAlipay' and method 'onClick'");
    target.mLayoutAlipay = Utils.castView(view, R.id.rl_alipay, "field 'mLayoutAlipay'", RelativeLayout.class);
    rlAlipayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'mLayoutWechat' and method 'onClick'");
    target.mLayoutWechat = Utils.castView(view, R.id.rl_wechat, "field 'mLayoutWechat'", RelativeLayout.class);
    rlWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bd, "field 'mLayoutBd' and method 'onClick'");
    target.mLayoutBd = Utils.castView(view, R.id.rl_bd, "field 'mLayoutBd'", RelativeLayout.class);
    rlBdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three payment radio markers are kept as plain View, so no type cast is checked for them.
    target.mRbAlipay = Utils.findRequiredView(source, R.id.rb_alipay, "field 'mRbAlipay'");
    target.mRbWechat = Utils.findRequiredView(source, R.id.rb_webchat, "field 'mRbWechat'");
    target.mRbBd = Utils.findRequiredView(source, R.id.rb_bd, "field 'mRbBd'");
    view = Utils.findRequiredView(source, R.id.btn_createOrder, "field 'mBtnCreateOrder' and method 'onClick'");
    target.mBtnCreateOrder = Utils.castView(view, R.id.btn_createOrder, "field 'mBtnCreateOrder'", Button.class);
    btnCreateOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTxtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'mTxtTotal'", TextView.class);
    target.txt_totalorigin = Utils.findRequiredViewAsType(source, R.id.txt_totalorigin, "field 'txt_totalorigin'", TextView.class);
    target.txt_discount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txt_discount'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
  }

  @Override
  public void unbind() {
    CreateOrderActivity target = this.target;
    // Calling unbind() a second time on the same binding throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_addr = null;
    target.username_order = null;
    target.userphone_order = null;
    target.bigaddress_order = null;
    target.smalladdress_order = null;
    target.txtOrder = null;
    target.mRecyclerView = null;
    target.mLayoutAlipay = null;
    target.mLayoutWechat = null;
    target.mLayoutBd = null;
    target.mRbAlipay = null;
    target.mRbWechat = null;
    target.mRbBd = null;
    target.mBtnCreateOrder = null;
    target.mTxtTotal = null;
    target.txt_totalorigin = null;
    target.txt_discount = null;
    target.mToolBar = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it after unbinding.
    rlAddrClickView.setOnClickListener(null);
    rlAddrClickView = null;
    rlAlipayClickView.setOnClickListener(null);
    rlAlipayClickView = null;
    rlWechatClickView.setOnClickListener(null);
    rlWechatClickView = null;
    rlBdClickView.setOnClickListener(null);
    rlBdClickView = null;
    btnCreateOrderClickView.setOnClickListener(null);
    btnCreateOrderClickView = null;
  }
}
