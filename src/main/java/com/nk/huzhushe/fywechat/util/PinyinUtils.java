/*
 * Converts a string to toneless upper-case pinyin one char at a time, using pinyin4j.
 */
package com.nk.huzhushe.fywechat.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class PinyinUtils {
    /**
     * Upper-case pinyin of the Chinese characters in str, without tones; other characters are
     * kept as they are.
     */
    public static String getPinyin(String str) {
        // A null input gives an empty string rather than an exception.
        if (str == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            String[] s = null;
            try {
                // Returns null for a char with no pinyin, such as a letter or digit, so that char
                // is appended unchanged. A format exception is caught and has the same effect. For
                // a char with several readings, only the first is used.
                s = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception e) {
                e.printStackTrace();
            }
            sb.append(s != null && s.length > 0 ? s[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
