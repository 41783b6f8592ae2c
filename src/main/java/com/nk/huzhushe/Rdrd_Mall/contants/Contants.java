/*
 * Holds shared string keys and integer request codes as static constants, with no state or
 * behavior.
 */
package com.nk.huzhushe.Rdrd_Mall.contants;

public class Contants {

    public static final String TOKEN = "token";
    public static final String USER_JSON = "user_json";
    public static final String COMPAINGAIN_ID = "compaigin_id";
    public static final int REQUEST_CODE = 0;
    public static final int REQUEST_CHOOSE_ADDRESS = 2;
}
