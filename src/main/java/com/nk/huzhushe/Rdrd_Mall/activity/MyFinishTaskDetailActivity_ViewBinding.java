/*
 * Fills the activity's annotated view fields by looking up each id under a root view, and clears
 * them again on unbind. findRequiredViewAsType throws an exception naming the field when an id is
 * missing or has another view type, so the layout must contain all eleven ids.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class MyFinishTaskDetailActivity_ViewBinding implements Unbinder {
  private MyFinishTaskDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public MyFinishTaskDetailActivity_ViewBinding(MyFinishTaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted text passed with each lookup only labels the field in error messages.
   */
  public MyFinishTaskDetailActivity_ViewBinding(MyFinishTaskDetailActivity target, View source) {
    this.target = target;

    target.task_title_rec = Utils.findRequiredViewAsType(source, R.id.task_title_rec, "field 'task_title_rec'", TextView.class);
    target.task_compensation_me = Utils.findRequiredViewAsType(source, R.id.task_compensation_me, "field 'task_compensation_me'", TextView.class);
    target.task_link = Utils.findRequiredViewAsType(source, R.id.task_link, "field 'task_link'", TextView.class);
    target.task_brief_detail = Utils.findRequiredViewAsType(source, R.id.task_brief_detail, "field 'task_brief_detail'", TextView.class);
    target.task_link_copy = Utils.findRequiredViewAsType(source, R.id.task_link_copy, "field 'task_link_copy'", Button.class);
    target.task_link_layout = Utils.findRequiredViewAsType(source, R.id.task_link_layout, "field 'task_link_layout'", LinearLayout.class);
    target.qrimg_linearlayout = Utils.findRequiredViewAsType(source, R.id.qrimg_linearlayout, "field 'qrimg_linearlayout'", LinearLayout.class);
    target.gv_img_qr = Utils.findRequiredViewAsType(source, R.id.gv_img_qr, "field 'gv_img_qr'", GridView.class);
    target.gv_img_sample = Utils.findRequiredViewAsType(source, R.id.gv_img_sample, "field 'gv_img_sample'", GridView.class);
    target.task_visiable = Utils.findRequiredViewAsType(source, R.id.task_visiable, "field 'task_visiable'", LinearLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
  }

  /**
   * A second call throws, because target is cleared on the first. Setting each field to null drops
   * the activity's references to the bound views; fields that only setupViews fills, without
   * annotations, are left untouched.
   */
  @Override
  public void unbind() {
    MyFinishTaskDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.task_title_rec = null;
    target.task_compensation_me = null;
    target.task_link = null;
    target.task_brief_detail = null;
    target.task_link_copy = null;
    target.task_link_layout = null;
    target.qrimg_linearlayout = null;
    target.gv_img_qr = null;
    target.gv_img_sample = null;
    target.task_visiable = null;
    target.mToolBar = null;
  }
}
