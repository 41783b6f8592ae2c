/*
 * ButterKnife binding for CategoryThreeFragment. The constructor finds each annotated view by id
 * in the inflated layout and assigns it to the matching fragment field. unbind nulls those fields
 * and drops the fragment reference.
 */
package com.nk.huzhushe.Immersionbar.fragment.three;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.nk.huzhushe.R;

public class CategoryThreeFragment_ViewBinding implements Unbinder {
  private CategoryThreeFragment target;

  @UiThread
  public CategoryThreeFragment_ViewBinding(CategoryThreeFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout. The quoted text names the
    // field in that error.
    target.mStatus_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatus_bar_view'");
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title_task, "field 'tabTitle'", XTabLayout.class);
    target.tvChatGroup = Utils.findRequiredViewAsType(source, R.id.tvChatGroup, "field 'tvChatGroup'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryThreeFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatus_bar_view = null;
    target.tabTitle = null;
    target.tvChatGroup = null;
    target.mViewPager = null;
  }
}
