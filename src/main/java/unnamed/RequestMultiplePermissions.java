/*
 * ActivityResultContract that requests several runtime permissions and returns a map from each
 * permission name to whether it was granted. getSynchronousResult checks current grants first and
 * answers immediately when every one is already held; returning null makes the launcher send the
 * intent built by createIntent instead. parseResult reads the permission and grant-result extras
 * back from the returned intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {

    /**
     * Create an intent for requesting multiple permissions.
     *
     * @param permissions the permissions to request, e.g. [Manifest.permission.CAMERA, Manifest.permission.WRITE_CONTACTS].
     */
    public static Intent createPermissionsIntent(String[] permissions) {
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra(
                "androidx.activity.result.contract.extra.PERMISSIONS", permissions);
    }

    @Override
    public Intent createIntent(Context context, String[] input) {
        return createPermissionsIntent(input);
    }

    @Override
    public SynchronousResult<Map<String, Boolean>> getSynchronousResult(
            Context context, String[] input) {

        if (input == null ||  input.length == 0) {
            // A null or empty request is answered at once with an empty map, so the intent is
            // never launched.
            return new SynchronousResult<>(Collections.<String, Boolean>emptyMap());
        }
        boolean allGranted = true;
        Map<String, Boolean> statusMap = new ArrayMap<>();
        for (String permission : input) {
            boolean granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            statusMap.put(permission, granted);

            if (!granted) {
                allGranted = false;
            }
        }
        // Even one missing grant returns null and discards statusMap, so the whole set is
        // requested again.
        return allGranted ? new SynchronousResult<>(statusMap) : null;
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // A cancelled or failed result, a missing intent or a missing extra all yield an empty
        // map, not false entries.
        if (resultCode != Activity.RESULT_OK) {
            return Collections.emptyMap();
        }

        if (intent == null) {
            return Collections.emptyMap();
        }

        String[] permissions =
                intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults =
                intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

        if (grantResults == null || permissions == null) {
            return Collections.emptyMap();
        }
        Map<String, Boolean> result = new HashMap<>();
        int size = permissions.length;

        // Permissions and grant results are paired by index: [CAMERA] with [PERMISSION_GRANTED]
        // gives {CAMERA=true}.
        for (int i = 0; i < size; i++) {
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }

        return result;
    }
}
