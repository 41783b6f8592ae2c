/*
 * Finds ShowImgActivity's ViewPager and XTabLayout by id and writes them into its public fields; a
 * missing or wrongly typed view throws during binding. unbind clears both fields and may be called
 * only once.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.nk.huzhushe.R;

public class ShowImgActivity_ViewBinding implements Unbinder {
  private ShowImgActivity target;

  public ShowImgActivity_ViewBinding(ShowImgActivity target) {
    // Without a given root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShowImgActivity_ViewBinding(ShowImgActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_upload_img, "field 'viewPager'", ViewPager.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_upload_img, "field 'tabTitle'", XTabLayout.class);
  }

  @Override
  public void unbind() {
    ShowImgActivity target = this.target;
    // target is nulled first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabTitle = null;
  }
}
