/*
 * Binds the views of a phone-code login screen onto the activity's fields and sends taps on the
 * get-code text to the activity's onClick. The two-argument constructor does every lookup against
 * a given root view. The one-argument form uses the window's decor view as that root. unbind
 * reverses each assignment and detaches the listener, so it must follow binding exactly once.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.ClearEditText;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

public class PhoneCodeLoginActivity_ViewBinding implements Unbinder {
  private PhoneCodeLoginActivity target;

  /**
   * Kept only so unbind can detach the click listener after the matching field on the activity has
   * been cleared.
   */
  private View viewTvGetPhoneCode;

  public PhoneCodeLoginActivity_ViewBinding(PhoneCodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneCodeLoginActivity_ViewBinding(final PhoneCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, when the id is absent or the view has another
    // type, so the layout must contain every id listed here.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
    target.ll_getcode = Utils.findRequiredViewAsType(source, R.id.ll_getcode, "field 'll_getcode'", LinearLayout.class);
    target.mEtxtPhone = Utils.findRequiredViewAsType(source, R.id.edittxt_phone, "field 'mEtxtPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetPhoneCode, "field 'tvGetPhoneCode' and method 'onClick'");
    target.tvGetPhoneCode = Utils.castView(view, R.id.tvGetPhoneCode, "field 'tvGetPhoneCode'", TextView.class);
    viewTvGetPhoneCode = view;
    // The debouncing listener drops taps that arrive in quick succession, so a burst of taps
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_codelogin = Utils.findRequiredViewAsType(source, R.id.ll_codelogin, "field 'll_codelogin'", LinearLayout.class);
    target.phoneNumberStr = Utils.findRequiredViewAsType(source, R.id.phone_number_str, "field 'phoneNumberStr'", TextView.class);
    target.phone_code_input = Utils.findRequiredViewAsType(source, R.id.phone_code_input, "field 'phone_code_input'", VerifyCodeEditText.class);
  }

  @Override
  public void unbind() {
    PhoneCodeLoginActivity target = this.target;
    // A second unbind finds target already null from the first call and throws here.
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
