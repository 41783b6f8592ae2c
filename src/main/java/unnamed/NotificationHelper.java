/*
 * Builds and posts the update library's download, progress and install notifications. Every show
 * method builds from createNotificationBuilder or createProgressBuilder, attaches a PendingIntent
 * where one is needed, overwrites the built notification's flags, and posts it under the caller's
 * id, so a later post with the same id replaces an earlier one.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.king.app.updater.UpdateConfig;
import com.king.app.updater.service.DownloadService;

import java.io.File;

public class NotificationHelper {
    public NotificationHelper() {
    }

    public static NotificationManager getNotificationManager(Context context) {
        // "notification" is the system service name that returns NotificationManager.
        return (NotificationManager)context.getSystemService("notification");
    }

    public static a6.c createNotificationBuilder(Context context, String channelId, int icon, CharSequence title, CharSequence content) {
        // Passing -1 for both progress values keeps createProgressBuilder from setting any
        // progress.
        return createProgressBuilder(context, channelId, icon, title, content, -1, -1);
    }

    public static a6.c createProgressBuilder(Context context, String channelId, int icon, CharSequence title, CharSequence content, int progress, int maxProgress) {
        a6.c mBuilder = new a6.c(context, channelId);
        mBuilder.n(icon);
        mBuilder.g(title);
        mBuilder.f(content);
        mBuilder.k(true);
        // Progress is set only when both values differ from -1: (0, 100) sets it, while (50, -1)
        // does not.
        if (progress != -1 && maxProgress != -1) {
            mBuilder.m(maxProgress, progress, false);
        }

        return mBuilder;
    }

    /**
     * NotificationChannel exists only from API 26, which is why showChannelNotification calls this
     * only at that level; with sound off, the channel sound is cleared by passing null sound and
     * attributes.
     */
    public static void createNotificationChannel2(Context context, String channelId, String name, boolean enableVibration, boolean enableSound) {
        NotificationChannel channel = new NotificationChannel(channelId, name, 4);
        channel.enableVibration(enableVibration);
        if (!enableSound) {
            channel.setSound(null, null);
        }

        getNotificationManager(context).createNotificationChannel(channel);
    }

    public static void showNotification(Context context, int notificationId, Notification notification) {
        getNotificationManager(context).notify(notificationId, notification);
    }

    public static void cancelNotification(Context context, int notificationId) {
        getNotificationManager(context).cancel(notificationId);
    }

    /**
     * With showRetry the intent restarts DownloadService carrying the re-download flag and the
     * config; without it an empty Intent is attached. The notification id doubles as the
     * PendingIntent request code, keeping intents for different ids apart.
     */
    public static void showDownloadNotification(Context context, int notificationId, String channelId, int icon, CharSequence title, CharSequence content, boolean showRetry, UpdateConfig config) {
        a6.c mBuilder = createNotificationBuilder(context, channelId, icon, title, content);
        mBuilder.d(true);
        if (showRetry) {
            Intent retryIntent = new Intent(context, DownloadService.class);
            retryIntent.putExtra("app_update_re_download", true);
            retryIntent.putExtra("app_update_config", config);
            mBuilder.e(PendingIntent.getService(context, notificationId, retryIntent, 134217728));
        } else {
            mBuilder.e(PendingIntent.getService(context, notificationId, new Intent(), 134217728));
        }

        Notification notification = mBuilder.a();
        // Plain assignment replaces every flag the builder set rather than adding to them.
        notification.flags = 16;
        showNotification(context, notificationId, notification);
    }

    public static void showInstallNotification(Context context, int notificationId, String channelId, int icon, CharSequence title, CharSequence content, File file, String authority) {
        // Cancelling first clears whatever notification, such as an earlier progress one, was
        // posted under this id before the install notification is shown.
        cancelNotification(context, notificationId);
        a6.c mBuilder = createNotificationBuilder(context, channelId, icon, title, content);
        mBuilder.d(true);
        // The activity intent comes from UriUtils.getInstallIntent for the downloaded file and
        // content authority.
        mBuilder.e(PendingIntent.getActivity(context, notificationId, UriUtils.getInstallIntent(context, file, authority), 134217728));
        Notification notification = mBuilder.a();
        notification.flags = 16;
        showNotification(context, notificationId, notification);
    }

    /**
     * The stop action, when shown, sends DownloadService the stop flag; the flag value assigned
     * afterwards depends on showStop, 8 with the action and 40 without.
     */
    public static void showDownloadProgressNotification(Context context, int notificationId, String channelId, int icon, CharSequence title, CharSequence content, int progress, int maxProgress, boolean showStop) {
        a6.c mBuilder = createProgressBuilder(context, channelId, icon, title, content, progress, maxProgress);
        if (showStop) {
            Intent stopIntent = new Intent(context, DownloadService.class);
            stopIntent.putExtra("stop_download_service", true);
            mBuilder.i(PendingIntent.getService(context, notificationId, stopIntent, 268435456));
        }

        Notification notification = mBuilder.a();
        if (showStop) {
            notification.flags = 8;
        } else {
            notification.flags = 40;
        }

        showNotification(context, notificationId, notification);
    }

    public static void showChannelNotification(Context context, int notificationId, String channelId, String channelName, int icon, CharSequence title, CharSequence content, boolean enableVibration, boolean enableSound, boolean showStop) {
        // Runs on every call at API 26 and above, so the channel is created before anything is
        // posted on it.
        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationChannel2(context, channelId, channelName, enableVibration, enableSound);
        }

        a6.c mBuilder = createNotificationBuilder(context, channelId, icon, title, content);
        mBuilder.l(0);
        // The value passed depends on the switches: 3 for both, 2 for vibration only, 1 for sound
        // only, and no call when both are off.
        if (enableVibration && enableSound) {
            mBuilder.h(3);
        } else if (enableVibration) {
            mBuilder.h(2);
        } else if (enableSound) {
            mBuilder.h(1);
        }

        if (showStop) {
            Intent stopIntent = new Intent(context, DownloadService.class);
            stopIntent.putExtra("stop_download_service", true);
            mBuilder.i(PendingIntent.getService(context, notificationId, stopIntent, 268435456));
        }

        Notification notification = mBuilder.a();
        if (showStop) {
            notification.flags = 8;
        } else {
            notification.flags = 40;
        }

        showNotification(context, notificationId, notification);
    }
}
