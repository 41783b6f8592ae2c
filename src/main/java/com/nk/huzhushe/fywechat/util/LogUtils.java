/*
 * Logs a message at error level under the fixed tag LogUtils; a null message prints as "null".
 */
package com.nk.huzhushe.fywechat.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void sf(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
