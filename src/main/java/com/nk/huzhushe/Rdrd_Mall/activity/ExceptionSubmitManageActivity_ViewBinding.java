/*
 * Fills the activity's viewPager and tabTitle fields from its view tree and clears them again. The
 * one-argument constructor uses the window's decor view as the source. unbind nulls the two fields
 * and the stored target, so a second unbind throws IllegalStateException.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.nk.huzhushe.R;

public class ExceptionSubmitManageActivity_ViewBinding implements Unbinder {
  private ExceptionSubmitManageActivity target;

  public ExceptionSubmitManageActivity_ViewBinding(ExceptionSubmitManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExceptionSubmitManageActivity_ViewBinding(ExceptionSubmitManageActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_mentorship, "field 'viewPager'", ViewPager.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_mentorship, "field 'tabTitle'", XTabLayout.class);
  }

  @Override
  public void unbind() {
    ExceptionSubmitManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabTitle = null;
  }
}
