package com.nk.huzhushe.Rdrd_Mall.utils;

public class ClickUtil {
    /**
     * One timestamp shared by the three click checks, so a pass in any of them restarts the window
     * for the others too. The refresh check keeps its own timestamp.
     */
    private static long lastClickTime;
    private static long lastRefreshTime;
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // A rejected call does not move lastClickTime, so the window counts from the last accepted
        // call. Taps at 0, 300 and 600 ms: only 0 and 600 pass.
        if ( time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;

    }
    public synchronized static boolean isFastClick_2s() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;

    }

    public synchronized static boolean isFastClick_5s() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 5000) {
            return true;
        }
        lastClickTime = time;
        return false;

    }

    public synchronized static boolean isFastRefresh() {
        long time = System.currentTimeMillis();
        if ( time - lastRefreshTime < 5000) {
            return true;
        }
        lastRefreshTime = time;
        return false;

    }



}
