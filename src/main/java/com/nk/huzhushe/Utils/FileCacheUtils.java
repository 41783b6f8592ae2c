/*
 * Measures a directory tree by summing file lengths recursively, then formats the total in
 * 1024-based units. It also deletes the contents of the app's internal cache directory, depth
 * first.
 */
package com.nk.huzhushe.Utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and cleaning of the app's cache directory.
 */
public class FileCacheUtils {

    /**
     * The total size of the files under dir, as text such as "0K", "12.5KB" or "3.2MB".
     */
    public static String getCacheSize(File dir) throws Exception {
        return getFormatSize(getFolderSize(dir));
    }

    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a plain file or an unreadable directory. A file then counts
        // its own length, and anything else counts as 0.
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private static String getFormatSize(double size) {
        DecimalFormat df = new DecimalFormat("0.##");
        // Units step by 1024 and print up to two decimals: 1536 bytes is "1.5KB", 3355443 bytes is
        // "3.2MB", and anything under 1024 bytes is "0K".
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return df.format(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return df.format(mb) + "MB";
        }
        return df.format(gb) + "GB";
    }

    private static void deleteFilesByDirectory(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children are deleted first because delete only removes an empty directory; the cache
            // directory itself is kept.
            if (f.isDirectory()) {
                deleteFilesByDirectory(f);
            }
            f.delete();
        }
    }
}
