/*
 * Extends AlertDialog in two ways. The public constructor takes a ready view, which replaces the
 * dialog's content when the dialog is created. Builder instead uses the private constructor and
 * fills in AlertDialog's own title, message and buttons. A dialog from Builder has no view, so it
 * keeps AlertDialog's standard layout.
 */
package com.nk.huzhushe.fywechat.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

/**
 * A dialog that shows a given view (the waiting dialogs), or a title, message and two buttons
 * built with {@link Builder}.
 */
public class CustomDialog extends AlertDialog {
    /**
     * Null for dialogs made by Builder, which leaves AlertDialog's layout in place.
     */
    private View mView;

    public CustomDialog(Context context, View view, int style) {
        super(context, style);
        this.mView = view;
    }

    private CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate installs AlertDialog's layout first, so setContentView must come after it
        // to replace that layout with mView.
        super.onCreate(savedInstanceState);
        if (mView != null) {
            setContentView(mView);
        }
    }

    public static class Builder {
        private final Context context;
        private final int theme;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context, theme);
            dialog.setTitle(title);
            dialog.setMessage(message);
            // A button is added only when its text was set. AlertDialog closes itself after the
            // button is clicked, whether or not a listener was given.
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            return dialog;
        }
    }
}
