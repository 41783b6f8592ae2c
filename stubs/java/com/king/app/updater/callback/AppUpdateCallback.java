package com.king.app.updater.callback;

import java.io.File;

/**
 * Stands in for jenly AppUpdater's AppUpdateCallback (com.king.app.updater, not served here):
 * hears a download start, its progress in bytes (isChange when the whole percent changed), and
 * its end with the file, or the error that stopped it.
 */
public abstract class AppUpdateCallback {
    public void onStart(String url) {
    }

    public abstract void onProgress(long progress, long total, boolean isChange);

    public abstract void onFinish(File file);

    public void onError(Exception e) {
    }
}
