/*
 * Binds the activity's six @BindView fields: the constructors look up each view by id in a source
 * view and assign it, and unbind clears them again. The one-argument constructor uses the window's
 * decor view as the source. Each lookup fails if its view is missing or has the wrong type.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;

public class LongTaskToppingActivity_ViewBinding implements Unbinder {
	private LongTaskToppingActivity target;

	public LongTaskToppingActivity_ViewBinding(LongTaskToppingActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public LongTaskToppingActivity_ViewBinding(LongTaskToppingActivity target, View source) {
		this.target = target;

		target.ly_search = Utils.findRequiredViewAsType(source, R.id.ly_search, "field 'ly_search'", LinearLayout.class);
		target.llLongTaskType = Utils.findRequiredViewAsType(source, R.id.llLongTaskType, "field 'llLongTaskType'", LinearLayout.class);
		target.tvLongTaskType = Utils.findRequiredViewAsType(source, R.id.tvLongTaskType, "field 'tvLongTaskType'", TextView.class);
		target.ivPriceReduce = Utils.findRequiredViewAsType(source, R.id.ivPriceReduce, "field 'ivPriceReduce'", ImageView.class);
		target.ivPricePlus = Utils.findRequiredViewAsType(source, R.id.ivPricePlus, "field 'ivPricePlus'", ImageView.class);
		target.etLongTaskValid = Utils.findRequiredViewAsType(source, R.id.etLongTaskValid, "field 'etLongTaskValid'", EditText.class);
	}

	@Override
	public void unbind() {
		LongTaskToppingActivity target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first marks this binder as used before the fields are nulled.
		this.target = null;

		target.ly_search = null;
		target.llLongTaskType = null;
		target.tvLongTaskType = null;
		target.ivPriceReduce = null;
		target.ivPricePlus = null;
		target.etLongTaskValid = null;
	}
}
