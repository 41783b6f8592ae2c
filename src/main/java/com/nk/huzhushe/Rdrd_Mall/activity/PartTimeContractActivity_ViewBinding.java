/*
 * Binds the activity's btn_creat_contract field to its view on construction and clears it on
 * unbind.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nk.huzhushe.R;

public class PartTimeContractActivity_ViewBinding implements Unbinder {
    private PartTimeContractActivity target;

    public PartTimeContractActivity_ViewBinding(PartTimeContractActivity target) {
        // Without a source view, the button is looked up under the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PartTimeContractActivity_ViewBinding(PartTimeContractActivity target, View source) {
        this.target = target;

        target.btn_creat_contract = Utils.findRequiredViewAsType(source, R.id.btn_creat_contract, "field 'btn_creat_contract'", Button.class);
    }

    @Override
    public void unbind() {
        PartTimeContractActivity target = this.target;
        // The target is nulled before the field is cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_creat_contract = null;
    }
}
