/*
 * Binds TechFragment's views: the constructor finds twenty-eight views by id in the inflated
 * layout and assigns them to public fields of the fragment, casting each to its declared widget
 * type. Unbind nulls the same fields, so the fragment holds no view references afterwards.
 */
package com.nk.huzhushe.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;

public class TechFragment_ViewBinding implements Unbinder {
  /**
   * Set on construction and cleared by unbind; a null value marks the binding as already released.
   */
  private TechFragment target;

  /**
   * Must receive the root view that contains every id below; any absent id or mismatched type
   * makes the lookup throw with the field named in the message, so the layout and these fields
   * must change together.
   */
  public TechFragment_ViewBinding(TechFragment target, View source) {
    this.target = target;

    // Text views for the task's title, completed and not-passed counts, compensation, link and
    // brief description.
    target.task_title_rec = Utils.findRequiredViewAsType(source, R.id.task_title_rec, "field 'task_title_rec'", TextView.class);
    target.taskcomlpletednum = Utils.findRequiredViewAsType(source, R.id.taskcomlpletednum, "field 'taskcomlpletednum'", TextView.class);
    target.tasknopassednum = Utils.findRequiredViewAsType(source, R.id.tasknopassednum, "field 'tasknopassednum'", TextView.class);
    target.task_compensation_me = Utils.findRequiredViewAsType(source, R.id.task_compensation_me, "field 'task_compensation_me'", TextView.class);
    target.task_link = Utils.findRequiredViewAsType(source, R.id.task_link, "field 'task_link'", TextView.class);
    target.task_brief_detail = Utils.findRequiredViewAsType(source, R.id.task_brief_detail, "field 'task_brief_detail'", TextView.class);
    // The link section is a copy button and its enclosing layout; the QR section that follows is a
    // layout and a share button.
    target.task_link_copy = Utils.findRequiredViewAsType(source, R.id.task_link_copy, "field 'task_link_copy'", Button.class);
    target.task_link_layout = Utils.findRequiredViewAsType(source, R.id.task_link_layout, "field 'task_link_layout'", LinearLayout.class);
    target.qrimg_linearlayout = Utils.findRequiredViewAsType(source, R.id.qrimg_linearlayout, "field 'qrimg_linearlayout'", LinearLayout.class);
    target.task_shareqrimg = Utils.findRequiredViewAsType(source, R.id.task_shareqrimg, "field 'task_shareqrimg'", Button.class);
    // Three grid views, each cast to GridView like the other typed lookups.
    target.gv_img_qr = Utils.findRequiredViewAsType(source, R.id.gv_img_qr, "field 'gv_img_qr'", GridView.class);
    target.gv_img_sample = Utils.findRequiredViewAsType(source, R.id.gv_img_sample, "field 'gv_img_sample'", GridView.class);
    target.gv_img_push = Utils.findRequiredViewAsType(source, R.id.gv_img_push, "field 'gv_img_push'", GridView.class);
    // An editable text field for the user id and the layout that contains it.
    target.task_userid = Utils.findRequiredViewAsType(source, R.id.task_userid, "field 'task_userid'", EditText.class);
    target.ll_userid_info = Utils.findRequiredViewAsType(source, R.id.ll_userid_info, "field 'll_userid_info'", LinearLayout.class);
    // Four action buttons: start, submit, cancel and report.
    target.task_start_user = Utils.findRequiredViewAsType(source, R.id.task_start_user, "field 'task_start_user'", Button.class);
    target.task_submit_user = Utils.findRequiredViewAsType(source, R.id.task_submit_user, "field 'task_submit_user'", Button.class);
    target.task_cancle_user = Utils.findRequiredViewAsType(source, R.id.task_cancle_user, "field 'task_cancle_user'", Button.class);
    target.task_report_user = Utils.findRequiredViewAsType(source, R.id.task_report_user, "field 'task_report_user'", Button.class);
    target.task_visiable = Utils.findRequiredViewAsType(source, R.id.task_visiable, "field 'task_visiable'", LinearLayout.class);
    target.ll_empty_task = Utils.findRequiredViewAsType(source, R.id.ll_empty_task, "field 'll_empty_task'", LinearLayout.class);
    // Separate text views for hours, minutes and seconds.
    target.mHours_Tv = Utils.findRequiredViewAsType(source, R.id.hours_tv, "field 'mHours_Tv'", TextView.class);
    target.mMinutes_Tv = Utils.findRequiredViewAsType(source, R.id.minutes_tv, "field 'mMinutes_Tv'", TextView.class);
    target.mSeconds_Tv = Utils.findRequiredViewAsType(source, R.id.seconds_tv, "field 'mSeconds_Tv'", TextView.class);
    // Two bottom bars, followed by the sign-up button.
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_bottom_signup = Utils.findRequiredViewAsType(source, R.id.ll_bottom_signup, "field 'll_bottom_signup'", LinearLayout.class);
    target.btnTaskSignup = Utils.findRequiredViewAsType(source, R.id.btnTaskSignup, "field 'btnTaskSignup'", Button.class);
    // The only RecyclerView here; the field name mHistorySearchView maps to the id
    // history_search_ry, so the two names differ.
    target.mHistorySearchView = Utils.findRequiredViewAsType(source, R.id.history_search_ry, "field 'mHistorySearchView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reads target before clearing it, then nulls every field bound above in the same order, so
    // views of a destroyed layout are no longer referenced.
    TechFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.task_title_rec = null;
    target.taskcomlpletednum = null;
    target.tasknopassednum = null;
    target.task_compensation_me = null;
    target.task_link = null;
    target.task_brief_detail = null;
    target.task_link_copy = null;
    target.task_link_layout = null;
    target.qrimg_linearlayout = null;
    target.task_shareqrimg = null;
    target.gv_img_qr = null;
    target.gv_img_sample = null;
    target.gv_img_push = null;
    target.task_userid = null;
    target.ll_userid_info = null;
    target.task_start_user = null;
    target.task_submit_user = null;
    target.task_cancle_user = null;
    target.task_report_user = null;
    target.task_visiable = null;
    target.ll_empty_task = null;
    target.mHours_Tv = null;
    target.mMinutes_Tv = null;
    target.mSeconds_Tv = null;
    target.ll_bottom = null;
    target.ll_bottom_signup = null;
    target.btnTaskSignup = null;
    target.mHistorySearchView = null;
  }
}
