/*
 * Fills the ten view fields of CustomPopupWindowMainPageActivity from a source view by resource
 * id, and clears them again in unbind(). No click listeners are attached here, because the
 * activity sets its own in init(). Each lookup throws if its id is missing or the view is not of
 * the field's type, and the message names the field.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;

public class CustomPopupWindowMainPageActivity_ViewBinding implements Unbinder {
  private CustomPopupWindowMainPageActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  public CustomPopupWindowMainPageActivity_ViewBinding(CustomPopupWindowMainPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomPopupWindowMainPageActivity_ViewBinding(CustomPopupWindowMainPageActivity target,
      View source) {
    this.target = target;

    target.ivDialogImage = Utils.findRequiredViewAsType(source, R.id.ivDialogImage, "field 'ivDialogImage'", ImageView.class);
    target.llLocalTaskLayout = Utils.findRequiredViewAsType(source, R.id.llLocalTaskLayout, "field 'llLocalTaskLayout'", LinearLayout.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tvTaskTitle, "field 'tvTaskTitle'", TextView.class);
    target.tvTaskCentent = Utils.findRequiredViewAsType(source, R.id.tvTaskCentent, "field 'tvTaskCentent'", TextView.class);
    target.tvLocalTaskEnsure = Utils.findRequiredViewAsType(source, R.id.tvLocalTaskEnsure, "field 'tvLocalTaskEnsure'", TextView.class);
    target.llHelpLayout = Utils.findRequiredViewAsType(source, R.id.llHelpLayout, "field 'llHelpLayout'", LinearLayout.class);
    target.tvTaskPassword = Utils.findRequiredViewAsType(source, R.id.tvTaskPassword, "field 'tvTaskPassword'", TextView.class);
    target.tvTaskPasswordDetail = Utils.findRequiredViewAsType(source, R.id.tvTaskPasswordDetail, "field 'tvTaskPasswordDetail'", TextView.class);
    target.tvWatchCancle = Utils.findRequiredViewAsType(source, R.id.tvWatchCancle, "field 'tvWatchCancle'", TextView.class);
    target.tvWatchNow = Utils.findRequiredViewAsType(source, R.id.tvWatchNow, "field 'tvWatchNow'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomPopupWindowMainPageActivity target = this.target;
    // Guards against a second unbind(); the target is nulled first, so this check fails on every
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards all of the activity's view fields are null, so any use of them after unbinding
    // fails.
    target.ivDialogImage = null;
    target.llLocalTaskLayout = null;
    target.tvTaskTitle = null;
    target.tvTaskCentent = null;
    target.tvLocalTaskEnsure = null;
    target.llHelpLayout = null;
    target.tvTaskPassword = null;
    target.tvTaskPasswordDetail = null;
    target.tvWatchCancle = null;
    target.tvWatchNow = null;
  }
}
