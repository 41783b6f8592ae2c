package com.nk.huzhushe.Utils;

/**
 * Holds one shared timestamp (milliseconds), such as when a screen was opened.
 */
public class TimeCount {
    private static final TimeCount instance = new TimeCount();
    private long time;

    public static TimeCount getInstance() {
        return instance;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
