/*
 * Checks and requests Android runtime permissions from a fixed table. checkPermission looks up one
 * entry by its index. requestMultiPermissions asks the system for every missing entry under
 * request code 100 and calls the PermissionGrant callback directly only when nothing is missing;
 * otherwise the result reaches the activity's onRequestPermissionsResult.
 */
package com.nk.huzhushe.Rdrd_AppConfig.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions by code: the code is the index in PERMISSIONS (7 and 8 are the storage
 * permissions).
 */
public class PermissionUtils {
    /**
     * The request code of the batch request, and also the code the callback gets when every
     * permission is already granted.
     */
    public static final int CODE_MULTI_PERMISSION = 100;

    public static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    public static boolean checkPermission(Activity activity, int requestCode) {
        // requestCode must be 0 to 8; any other value throws ArrayIndexOutOfBoundsException.
        return ContextCompat.checkSelfPermission(activity, PERMISSIONS[requestCode])
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for every permission of the table that is not granted yet; when all are, tells grant
     * at once.
     */
    public static void requestMultiPermissions(Activity activity, PermissionGrant grant) {
        List<String> denied = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // Nothing missing means no system dialog, so the callback runs synchronously inside this
        // call.
        if (denied.isEmpty()) {
            grant.onPermissionGranted(CODE_MULTI_PERMISSION);
            return;
        }
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), CODE_MULTI_PERMISSION);
    }
}
