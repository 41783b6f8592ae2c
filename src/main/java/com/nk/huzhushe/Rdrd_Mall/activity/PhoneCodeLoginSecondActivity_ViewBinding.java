/*
 * Binds the five views of the code-entry screen onto PhoneCodeLoginSecondActivity's public fields
 * and clears them again in unbind. No listeners are set here; the activity attaches its own in
 * init, so the fields must be bound before init uses them.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

public class PhoneCodeLoginSecondActivity_ViewBinding implements Unbinder {
  private PhoneCodeLoginSecondActivity target;

  public PhoneCodeLoginSecondActivity_ViewBinding(PhoneCodeLoginSecondActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneCodeLoginSecondActivity_ViewBinding(PhoneCodeLoginSecondActivity target,
      View source) {
    this.target = target;

    // Any missing id or wrong view type makes the lookup throw, naming the quoted field.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
    target.phoneNumberStr = Utils.findRequiredViewAsType(source, R.id.phone_number_str, "field 'phoneNumberStr'", TextView.class);
    target.phone_code_input = Utils.findRequiredViewAsType(source, R.id.phone_code_input, "field 'phone_code_input'", VerifyCodeEditText.class);
    target.reGetCode = Utils.findRequiredViewAsType(source, R.id.re_get_code, "field 'reGetCode'", TextView.class);
    target.codeCountDown = Utils.findRequiredViewAsType(source, R.id.codeCountDown, "field 'codeCountDown'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneCodeLoginSecondActivity target = this.target;
    // Calling unbind twice throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.phoneNumberStr = null;
    target.phone_code_input = null;
    target.reGetCode = null;
    target.codeCountDown = null;
  }
}
