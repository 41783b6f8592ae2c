/*
 * Builds a dialog by hand: a dark translucent vertical box holding a spinner and a message line,
 * on a transparent window. Callers set the message, show it and must call dismiss themselves,
 * because setCancelable(false) stops the back key and outside taps from closing it.
 */
package com.nk.huzhushe.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal progress dialog: a spinner with a message, kept until dismiss().
 */
public class LoadingDialog {
    private final Dialog mDialog;
    private final TextView mMessage;

    public LoadingDialog(Context context) {
        mDialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 20dp of padding to pixels; for example, density 3 gives 60 pixels.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        // Black with alpha 0xcc, about 80 percent opaque.
        layout.setBackgroundColor(0xcc000000);
        layout.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.WHITE);
        layout.addView(mMessage);
        mDialog.setContentView(layout);
        mDialog.setCancelable(false);
        if (mDialog.getWindow() != null) {
            // Clears the window's default background so only the dark box shows.
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }

    public void dialogShow() {
        // These guards make repeated show or dismiss calls do nothing extra.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
