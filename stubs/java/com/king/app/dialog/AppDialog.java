package com.king.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import unnamed.CommonDialogHolder;

/**
 * Stands in for jenly AppDialog (com.king.app.dialog, not served here): shows one dialog at a
 * time, from a content view or from a config (the app's copy of the library's config,
 * unnamed.CommonDialogHolder); clickListener just dismisses it.
 */
public enum AppDialog {
    INSTANCE;

    private Dialog dialog;

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissDialog();
        }
    };

    public void showDialog(Context context, View contentView) {
        show(new Dialog(context), contentView, null);
    }

    public void showDialog(Context context, CommonDialogHolder config) {
        show(new Dialog(context, config.getThemeRes()), config.bindViews(), config);
    }

    private void show(Dialog newDialog, View contentView, CommonDialogHolder config) {
        dismissDialog();
        dialog = newDialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (contentView.getParent() != null) ((ViewGroup) contentView.getParent()).removeView(contentView);
        dialog.setContentView(contentView);
        if (config != null) {
            dialog.setCancelable(config.cancelable);
            dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = config.getGravity();
            lp.dimAmount = config.getDimAmount();
            if (config.width > 0) lp.width = config.width;
            if (config.height > 0) lp.height = config.height;
            window.setAttributes(lp);
        }
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
