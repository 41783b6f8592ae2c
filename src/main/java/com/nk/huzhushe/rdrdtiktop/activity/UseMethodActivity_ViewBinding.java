/*
 * Binds UseMethodActivity's viewPager field to the ViewPager with id viewpager, looked up in the
 * window's decor view unless a source view is passed. unbind nulls the field and clears target, so
 * calling unbind a second time throws IllegalStateException.
 */
package com.nk.huzhushe.rdrdtiktop.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;

public class UseMethodActivity_ViewBinding implements Unbinder {
  private UseMethodActivity target;

  public UseMethodActivity_ViewBinding(UseMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UseMethodActivity_ViewBinding(UseMethodActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UseMethodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
