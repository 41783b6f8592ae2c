package com.nk.huzhushe.fywechat.app.base;

import android.app.Application;
import android.content.Context;

/**
 * Base application: keeps the application context for code that has no Context of its own.
 */
public class BaseApp extends Application {
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }
}
