package com.nk.huzhushe.rdrdtiktop.utils;

public class NumUtils {
    /**
     * A count for display: as it is below ten thousand, else in 万 with one decimal (12345 gives
     * "1.2万").
     */
    public static String numberFilter(int number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        return String.format(java.util.Locale.CHINA, "%.1f万", number / 10000f);
    }
}
