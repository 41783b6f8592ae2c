/*
 * Binds the views of GoodsFreeGetDetailActivity's layout to that activity's public fields and
 * sends clicks on mianfeinabtn and iv_creatorder to its onClick. The constructor looks up each
 * required view by id under a source view and throws if a view is missing or has the wrong type.
 * It keeps the two clickable views so unbind can remove their listeners after nulling the
 * activity's fields. unbind may be called only once; a second call throws.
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

public class GoodsFreeGetDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind, which sets it to null to mark the bindings as
	 * cleared.
	 */
	private GoodsFreeGetDetailActivity target;
	
	public GoodsFreeGetDetailActivity_ViewBinding(GoodsFreeGetDetailActivity target) {
		// The decor view is the default root, so lookups succeed only after the activity's content
		// view has been set.
		this(target, target.getWindow().getDecorView());
	}
	
	public GoodsFreeGetDetailActivity_ViewBinding(GoodsFreeGetDetailActivity target, View source) {
		this.target = target;
		
		target.goodsimg = Utils.findRequiredViewAsType(source, R.id.goodsimg, "field 'goodsimg'", ImageView.class);
		target.goodsprice = Utils.findRequiredViewAsType(source, R.id.goodsprice, "field 'goodsprice'", TextView.class);
		target.bargainprice_already = Utils.findRequiredViewAsType(source, R.id.bargainprice_already, "field 'bargainprice_already'", TextView.class);
		target.bargainprice_progress = Utils.findRequiredViewAsType(source, R.id.bargainprice_progress, "field 'bargainprice_progress'", TextView.class);
		// The view is found once and then checked as an ImageView, so the same instance serves
		// both the field and the click listener.
		View view = Utils.findRequiredView(source, R.id.mianfeinabtn, "field 'mianfeinabtn' and method 'onClick'");
		target.mianfeinabtn = Utils.castView(view, R.id.mianfeinabtn, "field 'mianfeinabtn'", ImageView.class);
		view7f0903e9 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View v) {
				target.onClick(v);
			}
		});
		
		// Both buttons forward to the same onClick, where the view id decides whether to order or
		// to show the confirmation dialog.
		view = Utils.findRequiredView(source, R.id.iv_creatorder, "field 'iv_creatorder' and method 'onClick'");
		target.iv_creatorder = Utils.castView(view, R.id.iv_creatorder, "field 'iv_creatorder'", ImageView.class);
		view7f0902db = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View v) {
				target.onClick(v);
			}
		});
		
		target.ll_kanjia_record = Utils.findRequiredViewAsType(source, R.id.ll_kanjia_record, "field 'll_kanjia_record'", LinearLayout.class);
		target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
	}
	
	@Override
	public void unbind() {
		GoodsFreeGetDetailActivity target = this.target;
		// Throws on a repeat call instead of repeating the clean-up.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.goodsimg = null;
		target.goodsprice = null;
		target.bargainprice_already = null;
		target.bargainprice_progress = null;
		target.mianfeinabtn = null;
		target.iv_creatorder = null;
		target.ll_kanjia_record = null;
		target.mRv = null;
		
		// Detaching the listeners stops the views from keeping the activity reachable through the
		// listeners.
		view7f0903e9.setOnClickListener(null);
		view7f0903e9 = null;
		view7f0902db.setOnClickListener(null);
		view7f0902db = null;
	}
	
	/**
	 * Stored only so unbind can remove these two views' click listeners.
	 */
	private View view7f0903e9;
	private View view7f0902db;
}
