/*
 * Connects LoginActivity to its layout. The constructor finds two ClearEditText inputs, three
 * TextViews and the toolbar by id and stores them in the activity's fields. It also routes clicks
 * on five views to the activity's viewclick method. Those five views are also kept in this
 * object's own fields so that unbind() can remove their listeners after it has nulled the activity
 * fields. The binding has to be built after the activity's layout is in place, and it can be
 * unbound only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind(); unbind() treats a null value as already
     * released.
     */
    private LoginActivity target;
    /**
     * The five view fields hold the clickable views so unbind() can detach their listeners;
     * btn_login and tvCodeLogin are kept only here and get no activity field.
     */
    private View view7f090791;
    private View view7f09078a;
    private View view7f0904e4;
    private View view7f0900f5;
    private View view7f090666;

    /**
     * Searches from the window's decor view, so every id is looked up across the whole window. If
     * the layout has not been set yet, the required lookups find nothing and throw.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view is not a ClearEditText;
        // the quoted text names the field in that error.
        target.mEtxtPhone = Utils.findRequiredViewAsType(source, R.id.etxt_phone, "field 'mEtxtPhone'", ClearEditText.class);
        target.mEtxtPwd = Utils.findRequiredViewAsType(source, R.id.etxt_pwd, "field 'mEtxtPwd'", ClearEditText.class);
        // A single lookup feeds both the mTxtToReg field and the click binding, so the field and
        // the listener refer to the same view.
        View view = Utils.findRequiredView(source, R.id.txt_toReg, "field 'mTxtToReg' and method 'viewclick'");
        target.mTxtToReg = Utils.castView(view, R.id.txt_toReg, "field 'mTxtToReg'", TextView.class);
        this.view7f090791 = view;
        // All five click handlers call the same viewclick method, so viewclick must tell them
        // apart by the view it receives. Clicks pass through DebouncingOnClickListener before
        // reaching it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.viewclick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.txt_forgetpasswd, "field 'mTxtforgetpasswd' and method 'viewclick'");
        target.mTxtforgetpasswd = Utils.castView(view2, R.id.txt_forgetpasswd, "field 'mTxtforgetpasswd'", TextView.class);
        this.view7f09078a = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.viewclick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.reg_agreement, "field 'reg_agreement' and method 'viewclick'");
        target.reg_agreement = Utils.castView(view3, R.id.reg_agreement, "field 'reg_agreement'", TextView.class);
        this.view7f0904e4 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.viewclick(v);
            }
        });
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", EnjoyshopToolBar.class);
        // btn_login only has its click routed; this.view7f0900f5 is the sole reference to it, kept
        // for unbind().
        View view4 = Utils.findRequiredView(source, R.id.btn_login, "method 'viewclick'");
        this.view7f0900f5 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.viewclick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tvCodeLogin, "method 'viewclick'");
        this.view7f090666 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.viewclick(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        LoginActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mEtxtPhone = null;
        target.mEtxtPwd = null;
        target.mTxtToReg = null;
        target.mTxtforgetpasswd = null;
        target.reg_agreement = null;
        target.mToolBar = null;
        this.view7f090791.setOnClickListener(null);
        this.view7f090791 = null;
        this.view7f09078a.setOnClickListener(null);
        this.view7f09078a = null;
        this.view7f0904e4.setOnClickListener(null);
        this.view7f0904e4 = null;
        this.view7f0900f5.setOnClickListener(null);
        this.view7f0900f5 = null;
        this.view7f090666.setOnClickListener(null);
        this.view7f090666 = null;
    }
}
