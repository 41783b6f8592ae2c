/*
 * Checks whether a service with the given fully qualified class name is among the running services
 * that the ActivityManager reports.
 */
package com.nk.huzhushe.Rdrd_AppConfig.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Service helpers.
 */
public class Utils {

    /**
     * Whether a service of the given class name is running.
     */
    public static boolean isServiceWork(Context context, String serviceName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 running services are searched; a matching service beyond them reads
        // as not running.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(100);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }
}
