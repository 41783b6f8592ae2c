/*
 * Reads and writes single keys in one private SharedPreferences file named by PREFERENCE_NAME;
 * each write commits synchronously and returns whether the commit succeeded.
 */
package com.nk.huzhushe.Rdrd_Mall.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across starts in the app's SharedPreferences. A missing string reads as "".
 */
public class PreferencesUtils {
    /**
     * Changing this name points every caller at a different, empty file.
     */
    public static final String PREFERENCE_NAME = "huzhushe";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return getPreferences(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // A missing or removed key reads as "", the same as a stored empty string.
        return getPreferences(context).getString(key, "");
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    /**
     * Removes only the given key; the other keys in the file stay.
     */
    public static boolean deleteContent(Context context, String key) {
        return getPreferences(context).edit().remove(key).commit();
    }
}
