/*
 * Wires the five views of Passwd_ModificationActivity to its public fields by id. The one-argument
 * constructor looks the views up under the activity window's decor view. unbind nulls the same
 * fields and the target, so the binding no longer holds the activity or its views.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.ClearEditText;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class Passwd_ModificationActivity_ViewBinding implements Unbinder {
    private Passwd_ModificationActivity target;

    public Passwd_ModificationActivity_ViewBinding(Passwd_ModificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Passwd_ModificationActivity_ViewBinding(Passwd_ModificationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view has a
        // different type; the quoted field name is used in that error message.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
        target.mEtxtAccount = Utils.findRequiredViewAsType(source, R.id.edittxt_account, "field 'mEtxtAccount'", ClearEditText.class);
        target.mEtxtPasswd_old = Utils.findRequiredViewAsType(source, R.id.edittxt_passwd_old, "field 'mEtxtPasswd_old'", ClearEditText.class);
        target.mEtxtPasswd_New = Utils.findRequiredViewAsType(source, R.id.edittxt_passwd_new, "field 'mEtxtPasswd_New'", ClearEditText.class);
        target.mEtxtPasswd_Newchk = Utils.findRequiredViewAsType(source, R.id.edittxt_passwd_newchk, "field 'mEtxtPasswd_Newchk'", ClearEditText.class);
    }

    @Override
    public void unbind() {
        Passwd_ModificationActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mEtxtAccount = null;
        target.mEtxtPasswd_old = null;
        target.mEtxtPasswd_New = null;
        target.mEtxtPasswd_Newchk = null;
    }
}
