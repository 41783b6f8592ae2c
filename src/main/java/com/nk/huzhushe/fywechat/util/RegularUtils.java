package com.nk.huzhushe.fywechat.util;

import java.util.regex.Pattern;

public class RegularUtils {
    /**
     * A mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }
}
