package com.nk.huzhushe.fywechat.model.cache;

import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;

/**
 * The signed-in user as the chat code knows it.
 */
public class UserCache {
    /**
     * The account of the signed-in user, or null when nobody is signed in.
     */
    public static String getId() {
        return EnjoyshopApplication.getUser_2() == null ? null : EnjoyshopApplication.getUser_2().getUsername();
    }
}
