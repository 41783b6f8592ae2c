/*
 * Finds the vpContent view and stores it in GoodsExchangeActivity's mVpContent, and clears that
 * field again when unbind is called.
 */
package com.nk.huzhushe.fywechat.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;

public class GoodsExchangeActivity_ViewBinding implements Unbinder {
  private GoodsExchangeActivity target;

  public GoodsExchangeActivity_ViewBinding(GoodsExchangeActivity target) {
    // Without a given source view, the search covers the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsExchangeActivity_ViewBinding(GoodsExchangeActivity target, View source) {
    this.target = target;

    // Throws if no view with id vpContent exists or it is not a ViewPager; the quoted field name
    // appears in that error.
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'mVpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GoodsExchangeActivity target = this.target;
    // Target is cleared on the first unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpContent = null;
  }
}
