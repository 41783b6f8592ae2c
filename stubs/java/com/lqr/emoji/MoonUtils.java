package com.lqr.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Stands in for LQREmojiLibrary's MoonUtils (not served here). The emotion images are not part of
 * this build, so the message text is shown as it is, codes included.
 */
public class MoonUtils {
    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) ((TextView) textView).setText(value);
    }
}
