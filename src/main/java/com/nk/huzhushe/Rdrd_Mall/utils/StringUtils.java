/*
 * Checks sign-up input: phone number shape, email, account length and password length. It also
 * masks the middle of a phone number for display, using isMobileNum to decide whether masking
 * applies.
 */
package com.nk.huzhushe.Rdrd_Mall.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {


    /**
     * 验证手机号码是否是11位且以1开头
     */
    public static boolean isMobileNum(String mobileNums) {


        // Only the length and the first character are checked, so "12345678901" passes while any
        // 10- or 12-character string fails.
        if (mobileNums.length() != 11) return false;

        String str = mobileNums.substring(0, 1);

        if (!"1".equals(str)) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * 邮箱验证
     */
    public static boolean isEmail(String strEmail) {
        if (strEmail != null && !"".equals(strEmail)) {
            String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            Pattern p = Pattern.compile(strPattern);
            Matcher m = p.matcher(strEmail);
            return m.matches();
        } else {
            return false;
        }
    }


    public static boolean isAccountOk(String account) {
        if (account == null) {
            return false;
        } else if (account.length() < 6 || account.length() > 20) {//6-20位
            return false;
        } else  {
            return true;
        }
    }

    public static boolean isPwdStrong(String pwd) {
        if (pwd == null ) {
            return false;
        } else if (pwd.length() < 6 ) {//不能小于6
            return false;
        } else  {
            return true;
        }
    }





    /**
     * @param oridata 原数据
     * @return 手机号中间部分替换为*后的字符串，非手机号原样返回
     */
    public static String getHideAccount(String oridata) {


        if(!isMobileNum(oridata))return oridata;

        int mobilelen = oridata.length();

        // For an 11-digit number, 11/4 = 2 and 22/3 = 7, so indices 2 to 7 become stars and
        // "13812345678" turns into "13******678".
        int mobilefirst = mobilelen / 4;
        int mobilelast = mobilelen * 2 / 3;


        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(oridata) && oridata.length() >= 6) {
            for (int index = 0; index < oridata.length(); index++) {

                char c = oridata.charAt(index);
                if (index >= mobilefirst && index <= mobilelast) {//替换中间一部分
                    stringBuilder.append('*');
                } else {
                    stringBuilder.append(c);
                }
            }
        }
        return stringBuilder.toString();
    }


}
