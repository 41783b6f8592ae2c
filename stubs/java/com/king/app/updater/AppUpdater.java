package com.king.app.updater;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.king.app.updater.callback.AppUpdateCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stands in for jenly AppUpdater (com.king.app.updater, not served here): start() downloads the
 * URL on a worker thread into the app's external files dir (its cache dir when there is none),
 * named after the URL's last path segment, and reports to the callback on the main thread.
 */
public class AppUpdater {
    private final Context context;
    private final String url;
    private AppUpdateCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    AppUpdater(Context context, String url) {
        this.context = context.getApplicationContext();
        this.url = url;
    }

    public AppUpdater setUpdateCallback(AppUpdateCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Unlike AppUpdater, which by default downloads in its own service with a notification and
     * then starts installing the APK, this stub only fetches the file on a plain thread and hands
     * it to onFinish.
     */
    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "AppUpdater").start();
    }

    private void download() {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(url);
            }
        });
        try {
            File dir = context.getExternalFilesDir(null);
            if (dir == null) dir = context.getCacheDir();
            String name = Uri.parse(url).getLastPathSegment();
            final File file = new File(dir, name == null ? "update.apk" : name);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            final long total = connection.getContentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : -1;
                    final long progress = done;
                    final boolean isChange = percent != lastPercent;
                    lastPercent = percent;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(progress, total, isChange);
                        }
                    });
                }
            } finally {
                connection.disconnect();
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish(file);
                }
            });
        } catch (final Exception e) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(e);
                }
            });
        }
    }

    private void post(Runnable report) {
        if (callback != null) main.post(report);
    }

    public static class Builder {
        private String url;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public AppUpdater build(Context context) {
            return new AppUpdater(context, url);
        }
    }
}
