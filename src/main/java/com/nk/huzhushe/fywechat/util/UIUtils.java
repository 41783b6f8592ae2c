/*
 * Static helpers that resolve strings, show short toasts, convert dp to pixels and delay tasks,
 * all through the context from BaseApp.
 */
package com.nk.huzhushe.fywechat.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nk.huzhushe.fywechat.app.base.BaseApp;

public class UIUtils {
    /**
     * Bound to the main looper, so a task posted from any thread runs on the UI thread.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return BaseApp.getContext();
    }

    public static String getString(int id) {
        return getContext().getResources().getString(id);
    }

    public static void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static int dip2Px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 1.5 is 7.5 +
        // 0.5 = 8 px.
        return (int) (dip * density + 0.5f);
    }

    /**
     * Runs task on the main thread after delay milliseconds.
     */
    public static void postTaskDelay(Runnable task, int delay) {
        mHandler.postDelayed(task, delay);
    }
}
