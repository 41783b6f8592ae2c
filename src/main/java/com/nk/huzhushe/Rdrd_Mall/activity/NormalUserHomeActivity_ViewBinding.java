/*
 * Binds each @BindView field of NormalUserHomeActivity to its view by resource id, and clears
 * those fields again on unbind. Each lookup uses findRequiredViewAsType, which fails if the view
 * is missing or has the wrong type; the "field '…'" text names the field in that error.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.rdrdtiktop.view.CircleImageView;

public class NormalUserHomeActivity_ViewBinding implements Unbinder {
  private NormalUserHomeActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set before this
   * constructor runs.
   */
  public NormalUserHomeActivity_ViewBinding(NormalUserHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up all twelve fields under the given root view, in declaration order.
   */
  public NormalUserHomeActivity_ViewBinding(NormalUserHomeActivity target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.rlDropdown = Utils.findRequiredViewAsType(source, R.id.rl_dropdown, "field 'rlDropdown'", RelativeLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.llUserAgeLocationSchool = Utils.findRequiredViewAsType(source, R.id.llUserAgeLocationSchool, "field 'llUserAgeLocationSchool'", LinearLayout.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvGraduateschool = Utils.findRequiredViewAsType(source, R.id.tv_graduateschool, "field 'tvGraduateschool'", TextView.class);
    target.tvActivityPoint = Utils.findRequiredViewAsType(source, R.id.tv_ActivityPoint, "field 'tvActivityPoint'", TextView.class);
    target.tvCreditPoint = Utils.findRequiredViewAsType(source, R.id.tv_CreditPoint, "field 'tvCreditPoint'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.rvFreeHallGet = Utils.findRequiredViewAsType(source, R.id.rvFreeHallGet, "field 'rvFreeHallGet'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NormalUserHomeActivity target = this.target;
    // A second unbind on the same binding throws, because target is already null at that point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views.
    target.ivHead = null;
    target.rlDropdown = null;
    target.tvNickname = null;
    target.tvAccount = null;
    target.llUserAgeLocationSchool = null;
    target.tvAge = null;
    target.tvLocation = null;
    target.tvGraduateschool = null;
    target.tvActivityPoint = null;
    target.tvCreditPoint = null;
    target.tvSign = null;
    target.rvFreeHallGet = null;
  }
}
