package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.ClearEditText;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

import unnamed.DebouncingClickListener;
import unnamed.ViewFinder;

public class PhoneCodeLoginActivity_ViewBinding implements Unbinder {
  private PhoneCodeLoginActivity target;

  private View viewTvGetPhoneCode;

  public PhoneCodeLoginActivity_ViewBinding(PhoneCodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneCodeLoginActivity_ViewBinding(final PhoneCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
    target.ll_getcode = ViewFinder.findRequiredViewAsType(source, R.id.ll_getcode, "field 'll_getcode'", LinearLayout.class);
    target.mEtxtPhone = ViewFinder.findRequiredViewAsType(source, R.id.edittxt_phone, "field 'mEtxtPhone'", ClearEditText.class);
    view = ViewFinder.findRequiredView(source, R.id.tvGetPhoneCode, "field 'tvGetPhoneCode' and method 'onClick'");
    target.tvGetPhoneCode = ViewFinder.castView(view, R.id.tvGetPhoneCode, "field 'tvGetPhoneCode'", TextView.class);
    viewTvGetPhoneCode = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_codelogin = ViewFinder.findRequiredViewAsType(source, R.id.ll_codelogin, "field 'll_codelogin'", LinearLayout.class);
    target.phoneNumberStr = ViewFinder.findRequiredViewAsType(source, R.id.phone_number_str, "field 'phoneNumberStr'", TextView.class);
    target.phone_code_input = ViewFinder.findRequiredViewAsType(source, R.id.phone_code_input, "field 'phone_code_input'", VerifyCodeEditText.class);
  }

  @Override
  public void unbind() {
    PhoneCodeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.ll_getcode = null;
    target.mEtxtPhone = null;
    target.tvGetPhoneCode = null;
    target.ll_codelogin = null;
    target.phoneNumberStr = null;
    target.phone_code_input = null;

    viewTvGetPhoneCode.setOnClickListener(null);
    viewTvGetPhoneCode = null;
  }
}
