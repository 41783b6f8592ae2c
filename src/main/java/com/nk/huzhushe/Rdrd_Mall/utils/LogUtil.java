/*
 * Offers d and e logging entry points that take a tag, a message and a flag; each copies the
 * shared bossLog switch into a local.
 */
package com.nk.huzhushe.Rdrd_Mall.utils;

/**
 * log工具类
 *
 */
public class LogUtil {
    private static boolean bossLog = true;

    public static void d(String tagName, String msg, boolean isbossLog) {
        boolean bossLog = LogUtil.bossLog;
    }

    public static void e(String tagName, String msg, boolean isbossLog) {
        boolean bossLog = LogUtil.bossLog;
    }


}
