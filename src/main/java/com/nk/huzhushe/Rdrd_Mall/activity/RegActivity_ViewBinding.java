/*
 * Connects RegActivity's view fields to the views in a given root view and sends clicks on the
 * agreement text and the register button to the activity's onclick method. The constructor looks
 * up each view by id and casts it to the field's type. unbind reverses this. unbind may be called
 * only once per binding object.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.ClearEditText;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class RegActivity_ViewBinding implements Unbinder {
  private RegActivity target;

  private View viewRegAgreement;

  private View viewBtnRegaccount;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window.
   */
  public RegActivity_ViewBinding(RegActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegActivity_ViewBinding(final RegActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the root or the view is not of the
    // given type; the quoted text names the field in that error.
    target.mTxtCountry = Utils.findRequiredViewAsType(source, R.id.txtCountry, "field 'mTxtCountry'", TextView.class);
    target.mEtxtPhone = Utils.findRequiredViewAsType(source, R.id.edittxt_phone, "field 'mEtxtPhone'", ClearEditText.class);
    target.mEtxtPwd = Utils.findRequiredViewAsType(source, R.id.edittxt_pwd, "field 'mEtxtPwd'", ClearEditText.class);
    target.mEtxtPwd_check = Utils.findRequiredViewAsType(source, R.id.edittxt_pwd_check, "field 'mEtxtPwd_check'", ClearEditText.class);
    target.mEtxtMail = Utils.findRequiredViewAsType(source, R.id.edittxt_mail, "field 'mEtxtMail'", ClearEditText.class);
    target.mEtxtMasterAccount = Utils.findRequiredViewAsType(source, R.id.edittxt_masteraccount, "field 'mEtxtMasterAccount'", ClearEditText.class);
    // A view that is both stored in a field and clicked is found once, then cast and given a
    // listener. It is also kept here so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.reg_agreement, "field 'mreg_agreement' and method 'onclick'");
    target.mreg_agreement = Utils.castView(view, R.id.reg_agreement, "field 'mreg_agreement'", TextView.class);
    viewRegAgreement = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onclick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regaccount, "field 'btn_regaccount' and method 'onclick'");
    target.btn_regaccount = Utils.castView(view, R.id.btn_regaccount, "field 'btn_regaccount'", Button.class);
    viewBtnRegaccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
  }

  @Override
  public void unbind() {
    RegActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtCountry = null;
    target.mEtxtPhone = null;
    target.mEtxtPwd = null;
    target.mEtxtPwd_check = null;
    target.mEtxtMail = null;
    target.mEtxtMasterAccount = null;
    target.mreg_agreement = null;
    target.btn_regaccount = null;
    target.mToolBar = null;

    // Removing the listeners drops their references to the activity, which would otherwise stay
    // reachable through the views.
    viewRegAgreement.setOnClickListener(null);
    viewRegAgreement = null;
    viewBtnRegaccount.setOnClickListener(null);
    viewBtnRegaccount = null;
  }
}
