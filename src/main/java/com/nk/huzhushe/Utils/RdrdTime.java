/*
 * Reads the current date and time from the default Calendar and clock, and counts the days in a
 * given month.
 */
package com.nk.huzhushe.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Current-time helpers. Months are 0-based, as in Calendar.MONTH.
 */
public class RdrdTime {

    public static String geTime() {
        // HH gives the 24-hour clock, so afternoon hours read 13 to 23.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static int get_year() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int get_month() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int get_date() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * clear() resets the day and time fields so that only year and month decide the result. Months
     * are 0-based, so month 1 is February and gives 28 or 29 depending on the year.
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
