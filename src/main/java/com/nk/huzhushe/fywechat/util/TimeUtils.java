/*
 * Formats a message timestamp relative to the start of today, in the default time zone that
 * Calendar.getInstance uses.
 */
package com.nk.huzhushe.fywechat.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Chat-list time of a message in milliseconds: "HH:mm" today, "昨天 HH:mm" yesterday, the
     * weekday within the last week, else the date.
     */
    public static String getMsgFormatTime(long msgTimeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar msg = Calendar.getInstance();
        msg.setTimeInMillis(msgTimeMillis);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(msg.getTime());
        // Midnight today is the reference point. The yesterday and weekday windows count back from
        // it in whole 24-hour steps.
        Calendar dayStart = (Calendar) now.clone();
        dayStart.set(Calendar.HOUR_OF_DAY, 0);
        dayStart.set(Calendar.MINUTE, 0);
        dayStart.set(Calendar.SECOND, 0);
        dayStart.set(Calendar.MILLISECOND, 0);
        long start = dayStart.getTimeInMillis();
        long day = 24L * 60 * 60 * 1000;
        if (msgTimeMillis >= start) {
            return hm;
        } else if (msgTimeMillis >= start - day) {
            return "昨天 " + hm;
        } else if (msgTimeMillis >= start - 6 * day) {
            // Worked case: if today is Wednesday, a Monday message is before yesterday's start but
            // within six days of today's start. Monday's DAY_OF_WEEK is 2, which selects WEEK[1],
            // because SUNDAY is 1.
            return WEEK[msg.get(Calendar.DAY_OF_WEEK) - 1] + " " + hm;
        }
        return new SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.CHINA).format(msg.getTime());
    }
}
