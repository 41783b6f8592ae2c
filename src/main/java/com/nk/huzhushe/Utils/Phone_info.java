package com.nk.huzhushe.Utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

/**
 * Device facts sent to the server: the id that binds an account to this phone, brand and model.
 */
public class Phone_info {

    /**
     * The device id, or "" while the phone-state permission is not granted. Where the system
     * withholds the IMEI, the Android id stands in for it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getuniqinfo(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (id == null || id.isEmpty()) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    /**
     * The id sent with a login or registration for the given phone number. It is the same value
     * getuniqinfo gives, so the later check against the server's copy matches.
     */
    public static String getLoginuniqinfo(Context context, String phone) {
        return getuniqinfo(context);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getMODEL() {
        return Build.MODEL;
    }
}
