/*
 * Binds the order-detail screen's views to fields of MyGoodsOrderDetailActivity, wires five of
 * them to its onClick method, and undoes all of it in unbind. The constructor looks up each view
 * by id under a root view and casts it to the field's declared type. Every lookup is required, so
 * a layout without one of these ids makes construction throw instead of leaving a null field.
 * Clickable views are also kept in this object's own fields, because unbind needs them to detach
 * listeners after the activity's fields are cleared. unbind may run only once per binding.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class MyGoodsOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private MyGoodsOrderDetailActivity target;

    /**
     * Raw views that carry click listeners. They are held apart from the activity fields so unbind
     * can still reach them after clearing those.
     */
    private View viewCouriernumCopy;
    private View viewOrderidCopy;
    private View viewGoodsComment;
    private View viewGoodsBugagain;
    private View viewGoodsConfim;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's whole window
     * can be found. The activity must already have its content view set, or the required lookups
     * below fail.
     */
    public MyGoodsOrderDetailActivity_ViewBinding(MyGoodsOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup passes a description string that appears only in the exception message when the
     * id is absent or the view has the wrong type.
     */
    public MyGoodsOrderDetailActivity_ViewBinding(final MyGoodsOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.iv_view = Utils.findRequiredViewAsType(source, R.id.iv_view, "field 'iv_view'", ImageView.class);
        target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
        target.orderdata = Utils.findRequiredViewAsType(source, R.id.orderdata, "field 'orderdata'", TextView.class);
        target.goodsrights = Utils.findRequiredViewAsType(source, R.id.goodsrights, "field 'goodsrights'", TextView.class);
        target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TextView.class);
        target.goods_num = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goods_num'", TextView.class);
        target.ll_address_info = Utils.findRequiredViewAsType(source, R.id.ll_address_info, "field 'll_address_info'", LinearLayout.class);
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
        target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
        target.txt_address_small = Utils.findRequiredViewAsType(source, R.id.txt_address_small, "field 'txt_address_small'", TextView.class);
        target.tv_logistics_company = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'tv_logistics_company'", TextView.class);
        target.tv_courier_num = Utils.findRequiredViewAsType(source, R.id.tv_courier_num, "field 'tv_courier_num'", TextView.class);
        // Clickable views are fetched untyped first and cast second. This lets one View reference
        // be cast for the field, kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.btn_couriernum_copy, "field 'btn_couriernum_copy' and method 'onClick'");
        target.btn_couriernum_copy = Utils.castView(view, R.id.btn_couriernum_copy, "field 'btn_couriernum_copy'", TextView.class);
        viewCouriernumCopy = view;
        // DebouncingOnClickListener discards further clicks until the current one has been
        // handled, so a fast double tap does not fire twice. doClick then forwards the view that
        // was actually clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All five listeners call the same target.onClick, so the activity must tell the
                // controls apart by the clicked view's id.
                target.onClick(clickedView);
            }
        });
        target.txt_no_data = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txt_no_data'", TextView.class);
        // The description names listView while the layout id is list_view; that string is used
        // only in error messages.
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.tv_orderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tv_orderid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_orderid_copy, "field 'btn_orderid_copy' and method 'onClick'");
        target.btn_orderid_copy = Utils.castView(view, R.id.btn_orderid_copy, "field 'btn_orderid_copy'", TextView.class);
        viewOrderidCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tv_paytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tv_paytype'", TextView.class);
        target.tv_paytime = Utils.findRequiredViewAsType(source, R.id.tv_paytime, "field 'tv_paytime'", TextView.class);
        target.tv_deliverytime = Utils.findRequiredViewAsType(source, R.id.tv_deliverytime, "field 'tv_deliverytime'", TextView.class);
        target.tv_receiv_time = Utils.findRequiredViewAsType(source, R.id.tv_receiv_time, "field 'tv_receiv_time'", TextView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_goods_comment, "field 'btn_goods_comment' and method 'onClick'");
        // The two copy controls are cast to TextView, but these three must be Button instances.
        // Changing the widget type in the layout would make this cast throw.
        target.btn_goods_comment = Utils.castView(view, R.id.btn_goods_comment, "field 'btn_goods_comment'", Button.class);
        viewGoodsComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_goods_bugagain, "field 'btn_goods_bugagain' and method 'onClick'");
        target.btn_goods_bugagain = Utils.castView(view, R.id.btn_goods_bugagain, "field 'btn_goods_bugagain'", Button.class);
        viewGoodsBugagain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_goods_confim, "field 'btn_goods_confim' and method 'onClick'");
        target.btn_goods_confim = Utils.castView(view, R.id.btn_goods_confim, "field 'btn_goods_confim'", Button.class);
        viewGoodsConfim = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The layout's toolbar must be an EnjoyshopToolBar, or the typed lookup throws.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
    }

    /**
     * Clearing target first makes any later unbind call throw instead of clearing twice.
     */
    @Override
    public void unbind() {
        MyGoodsOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the activity holds no references to the bound views, and any activity
        // code that runs later sees null fields.
        target.iv_view = null;
        target.text_title = null;
        target.orderdata = null;
        target.goodsrights = null;
        target.text_price = null;
        target.goods_num = null;
        target.ll_address_info = null;
        target.txt_name = null;
        target.txt_phone = null;
        target.txt_address = null;
        target.txt_address_small = null;
        target.tv_logistics_company = null;
        target.tv_courier_num = null;
        target.btn_couriernum_copy = null;
        target.txt_no_data = null;
        target.listView = null;
        target.tv_orderid = null;
        target.btn_orderid_copy = null;
        target.tv_paytype = null;
        target.tv_paytime = null;
        target.tv_deliverytime = null;
        target.tv_receiv_time = null;
        target.ll_bottom = null;
        target.btn_goods_comment = null;
        target.btn_goods_bugagain = null;
        target.btn_goods_confim = null;
        target.mToolBar = null;

        // The listeners are anonymous classes that capture target. Removing them stops these views
        // from keeping the activity reachable through their click handlers.
        viewCouriernumCopy.setOnClickListener(null);
        viewCouriernumCopy = null;
        viewOrderidCopy.setOnClickListener(null);
        viewOrderidCopy = null;
        viewGoodsComment.setOnClickListener(null);
        viewGoodsComment = null;
        viewGoodsBugagain.setOnClickListener(null);
        viewGoodsBugagain = null;
        viewGoodsConfim.setOnClickListener(null);
        viewGoodsConfim = null;
    }
}
