/*
 * Looks up twenty-six views of LongTaskActivity by id and assigns each to an activity field, then
 * clears the same twenty-six fields in unbind(). No listeners are attached here, so unbind() has
 * nothing to detach and this object keeps only the target. The fields are usable between
 * construction and unbind() and are null afterwards.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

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

public class LongTaskActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); the null value is how unbind() refuses a second
     * call.
     */
    private LongTaskActivity target;

    /**
     * Searches the window's decor view, so the activity's content must already be set. Otherwise
     * the first lookup, for task_title_rec, throws.
     */
    public LongTaskActivity_ViewBinding(LongTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any root view is accepted, but every id below must exist under source and be of the listed
     * class. If one fails, findRequiredViewAsType throws there, and the fields assigned before it
     * stay set.
     */
    public LongTaskActivity_ViewBinding(LongTaskActivity target, View source) {
        this.target = target;
        target.task_title_rec = Utils.findRequiredViewAsType(source, R.id.task_title_rec, "field 'task_title_rec'", TextView.class);
        target.taskcomlpletednum = Utils.findRequiredViewAsType(source, R.id.taskcomlpletednum, "field 'taskcomlpletednum'", TextView.class);
        target.tasknopassednum = Utils.findRequiredViewAsType(source, R.id.tasknopassednum, "field 'tasknopassednum'", TextView.class);
        target.task_compensation_me = Utils.findRequiredViewAsType(source, R.id.task_compensation_me, "field 'task_compensation_me'", TextView.class);
        target.task_link = Utils.findRequiredViewAsType(source, R.id.task_link, "field 'task_link'", TextView.class);
        target.task_brief_detail = Utils.findRequiredViewAsType(source, R.id.task_brief_detail, "field 'task_brief_detail'", TextView.class);
        // Buttons, LinearLayout containers and GridViews are bound by the same call; each cast is
        // checked against the class given, so the layout must use that class or a subclass of it.
        target.task_link_copy = Utils.findRequiredViewAsType(source, R.id.task_link_copy, "field 'task_link_copy'", Button.class);
        target.task_link_layout = Utils.findRequiredViewAsType(source, R.id.task_link_layout, "field 'task_link_layout'", LinearLayout.class);
        target.qrimg_linearlayout = Utils.findRequiredViewAsType(source, R.id.qrimg_linearlayout, "field 'qrimg_linearlayout'", LinearLayout.class);
        target.task_shareqrimg = Utils.findRequiredViewAsType(source, R.id.task_shareqrimg, "field 'task_shareqrimg'", Button.class);
        target.gv_img_qr = Utils.findRequiredViewAsType(source, R.id.gv_img_qr, "field 'gv_img_qr'", GridView.class);
        target.gv_img_sample = Utils.findRequiredViewAsType(source, R.id.gv_img_sample, "field 'gv_img_sample'", GridView.class);
        target.gv_img_push = Utils.findRequiredViewAsType(source, R.id.gv_img_push, "field 'gv_img_push'", GridView.class);
        // task_userid is the only editable field bound here.
        target.task_userid = Utils.findRequiredViewAsType(source, R.id.task_userid, "field 'task_userid'", EditText.class);
        target.ll_userid_info = Utils.findRequiredViewAsType(source, R.id.ll_userid_info, "field 'll_userid_info'", LinearLayout.class);
        target.btnLongTaskApply = Utils.findRequiredViewAsType(source, R.id.btnLongTaskApply, "field 'btnLongTaskApply'", Button.class);
        target.btnLongTaskReport = Utils.findRequiredViewAsType(source, R.id.btnLongTaskReport, "field 'btnLongTaskReport'", Button.class);
        target.btnLongTaskCancle = Utils.findRequiredViewAsType(source, R.id.btnLongTaskCancle, "field 'btnLongTaskCancle'", Button.class);
        target.btnLongTaskSubmit = Utils.findRequiredViewAsType(source, R.id.btnLongTaskSubmit, "field 'btnLongTaskSubmit'", Button.class);
        target.task_visiable = Utils.findRequiredViewAsType(source, R.id.task_visiable, "field 'task_visiable'", LinearLayout.class);
        target.ll_empty_task = Utils.findRequiredViewAsType(source, R.id.ll_empty_task, "field 'll_empty_task'", LinearLayout.class);
        // These field names differ from their ids: mHours_Tv, mMinutes_Tv and mSeconds_Tv come
        // from hours_tv, minutes_tv and seconds_tv, so searching by id will not find the field
        // name.
        target.mHours_Tv = Utils.findRequiredViewAsType(source, R.id.hours_tv, "field 'mHours_Tv'", TextView.class);
        target.mMinutes_Tv = Utils.findRequiredViewAsType(source, R.id.minutes_tv, "field 'mMinutes_Tv'", TextView.class);
        target.mSeconds_Tv = Utils.findRequiredViewAsType(source, R.id.seconds_tv, "field 'mSeconds_Tv'", TextView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        // mHistorySearchView is bound from history_search_ry and typed as the androidx
        // RecyclerView; a layout using another RecyclerView class would fail the cast.
        target.mHistorySearchView = Utils.findRequiredViewAsType(source, R.id.history_search_ry, "field 'mHistorySearchView'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        LongTaskActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
        target.btnLongTaskApply = null;
        target.btnLongTaskReport = null;
        target.btnLongTaskCancle = null;
        target.btnLongTaskSubmit = null;
        target.task_visiable = null;
        target.ll_empty_task = null;
        target.mHours_Tv = null;
        target.mMinutes_Tv = null;
        target.mSeconds_Tv = null;
        target.ll_bottom = null;
        target.mHistorySearchView = null;
    }
}
