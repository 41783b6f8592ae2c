/*
 * Binds PhoneRegActivity's registration form to its layout with ButterKnife. The constructor looks
 * up five ClearEditText inputs, the get-code TextView and the toolbar by id and stores them in the
 * activity's fields. It also routes clicks on the get-code text and on the agreement view to the
 * activity's onclick. unbind reverses all of this and may run only once per binding.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.ClearEditText;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class PhoneRegActivity_ViewBinding implements Unbinder {
  private PhoneRegActivity target;

  /**
   * Kept so unbind can detach the click listeners; the activity has no field for the agreement
   * view, so this is the only reference to it.
   */
  private View viewTvGetPhoneCode;
  private View viewRegAgreement;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set before
   * this runs.
   */
  public PhoneRegActivity_ViewBinding(PhoneRegActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneRegActivity_ViewBinding(final PhoneRegActivity target, View source) {
    this.target = target;

    View view;
    target.mEtxtPhone = Utils.findRequiredViewAsType(source, R.id.edittxt_phone, "field 'mEtxtPhone'", ClearEditText.class);
    target.mEtxtPwd = Utils.findRequiredViewAsType(source, R.id.edittxt_pwd, "field 'mEtxtPwd'", ClearEditText.class);
    target.mEtxtPwd_check = Utils.findRequiredViewAsType(source, R.id.edittxt_pwd_check, "field 'mEtxtPwd_check'", ClearEditText.class);
    target.mEtxtCode = Utils.findRequiredViewAsType(source, R.id.edittxt_code, "field 'mEtxtCode'", ClearEditText.class);
    target.mEtxtMasterAccount = Utils.findRequiredViewAsType(source, R.id.edittxt_masteraccount, "field 'mEtxtMasterAccount'", ClearEditText.class);
    // The view is looked up once and serves both as the stored field and as the click source.
    view = Utils.findRequiredView(source, R.id.tvGetPhoneCode, "field 'tvGetPhoneCode' and method 'onclick'");
    target.tvGetPhoneCode = Utils.castView(view, R.id.tvGetPhoneCode, "field 'tvGetPhoneCode'", TextView.class);
    viewTvGetPhoneCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
    view = Utils.findRequiredView(source, R.id.reg_agreement, "method 'onclick'");
    viewRegAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneRegActivity target = this.target;
    // A second unbind call fails here instead of clearing an activity that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtxtPhone = null;
    target.mEtxtPwd = null;
    target.mEtxtPwd_check = null;
    target.mEtxtCode = null;
    target.mEtxtMasterAccount = null;
    target.tvGetPhoneCode = null;
    target.mToolBar = null;

    viewTvGetPhoneCode.setOnClickListener(null);
    viewTvGetPhoneCode = null;
    viewRegAgreement.setOnClickListener(null);
    viewRegAgreement = null;
  }
}
