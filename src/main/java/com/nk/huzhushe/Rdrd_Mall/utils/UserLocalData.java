/*
 * Stores the user as Gson JSON and the token as a plain string under two separate preference keys.
 * Each is written, read and cleared on its own, so clearing one leaves the other in place.
 */
package com.nk.huzhushe.Rdrd_Mall.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.contants.Contants;

/**
 * The logged-in user (as JSON) and the login token, kept across starts.
 */
public class UserLocalData {

    public static void putUser(Context context, User user) {
        // The commit result from PreferencesUtils is not passed on to the caller.
        PreferencesUtils.putString(context, Contants.USER_JSON, new Gson().toJson(user));
    }

    public static void putToken(Context context, String token) {
        PreferencesUtils.putString(context, Contants.TOKEN, token);
    }

    /**
     * The stored user, or null when none is stored.
     */
    public static User getUser(Context context) {
        String json = PreferencesUtils.getString(context, Contants.USER_JSON);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // A stored string that is not valid JSON for User makes Gson throw.
        return new Gson().fromJson(json, User.class);
    }

    public static String getToken(Context context) {
        // Gives "" when no token is stored.
        return PreferencesUtils.getString(context, Contants.TOKEN);
    }

    public static void clearUser(Context context) {
        PreferencesUtils.deleteContent(context, Contants.USER_JSON);
    }

    public static void clearToken(Context context) {
        PreferencesUtils.deleteContent(context, Contants.TOKEN);
    }
}
