/*
 * View binding for TaskFragment: the constructor looks up four views in the inflated layout and
 * stores them in the fragment's public fields, and unbind clears them again.
 */
package com.nk.huzhushe.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.nk.huzhushe.R;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  /**
   * Each lookup throws with the field named in the message if the id is missing from the layout or
   * has the wrong view type.
   */
  public TaskFragment_ViewBinding(TaskFragment target, View source) {
    this.target = target;

    target.mStatus_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatus_bar_view'");
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title_task, "field 'tabTitle'", XTabLayout.class);
    target.tvTaskManage = Utils.findRequiredViewAsType(source, R.id.tvTaskManage, "field 'tvTaskManage'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_task, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatus_bar_view = null;
    target.tabTitle = null;
    target.tvTaskManage = null;
    target.viewPager = null;
  }
}
