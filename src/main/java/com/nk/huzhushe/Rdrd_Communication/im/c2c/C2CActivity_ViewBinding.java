/*
 * Fills five view fields of C2CActivity from the layout by id and type-checks each one, then sets
 * them back to null on unbind. Construct the binding after the layout is in place. Call unbind
 * only once, since the binding drops its target when it clears the fields.
 */
package com.nk.huzhushe.Rdrd_Communication.im.c2c;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class C2CActivity_ViewBinding implements Unbinder {
  private C2CActivity target;

  public C2CActivity_ViewBinding(C2CActivity target) {
    // Searches from the window's decor view, so the content view must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public C2CActivity_ViewBinding(C2CActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
    target.vEditText = Utils.findRequiredViewAsType(source, R.id.id_input, "field 'vEditText'", EditText.class);
    target.vMsgList = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'vMsgList'", ListView.class);
    target.vSendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'vSendBtn'", TextView.class);
    target.tVSelectImg = Utils.findRequiredViewAsType(source, R.id.tVSelectImg, "field 'tVSelectImg'", TextView.class);
  }

  @Override
  public void unbind() {
    C2CActivity target = this.target;
    // A second unbind ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.vEditText = null;
    target.vMsgList = null;
    target.vSendBtn = null;
    target.tVSelectImg = null;
  }
}
