/*
 * ButterKnife view binding for ForgetPasswdActivity: the constructors look up four views by id and
 * assign them to the activity's public fields, and unbind clears those fields again. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType throws if an
 * id is absent or the view has another type, so the layout must contain all four views.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.ClearEditText;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class ForgetPasswdActivity_ViewBinding implements Unbinder {
  private ForgetPasswdActivity target;

  public ForgetPasswdActivity_ViewBinding(ForgetPasswdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswdActivity_ViewBinding(ForgetPasswdActivity target, View source) {
    this.target = target;

    target.mBtn_forgetpasswd = Utils.findRequiredViewAsType(source, R.id.btn_forgetpasswd, "field 'mBtn_forgetpasswd'", Button.class);
    target.mEtxtAccount = Utils.findRequiredViewAsType(source, R.id.edittxt_account, "field 'mEtxtAccount'", ClearEditText.class);
    target.mEtxtMail = Utils.findRequiredViewAsType(source, R.id.edittxt_mail, "field 'mEtxtMail'", ClearEditText.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
  }

  @Override
  public void unbind() {
    ForgetPasswdActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtn_forgetpasswd = null;
    target.mEtxtAccount = null;
    target.mEtxtMail = null;
    target.mToolBar = null;
  }
}
