/*
 * Helpers for runtime permissions: an API-level check, a filter for permissions an Activity lacks,
 * reflective lookup of the handler method for a request code, and resolving an Activity from a
 * Fragment or Activity. findAnnotatedMethod scans methods carrying the annotation, and
 * matchesRequestCode compares the annotation's requestCode for OnPermissionGranted or
 * OnPermissionDenied.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils2 {

    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * checkSelfPermission only exists from API 23, so callers should check isAtLeastM first.
     * Denied permissions keep their input order, and no arguments give an empty list.
     */
    @TargetApi(value = Build.VERSION_CODES.M)
    public static List<String> getDeniedPermissions(final Activity activity, String... permissions) {

        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    public static <A extends Annotation> Method findAnnotatedMethod
            (Class<?> annotated, Class<A> annotation, int requestCode) {

        // Searches only methods declared on this class itself, of any visibility, not inherited
        // ones. The first match wins, in an order reflection leaves unspecified, and null means no
        // match.
        Method[] declaredMethods = annotated.getDeclaredMethods();

        for (Method method : declaredMethods) {
            if (method.isAnnotationPresent(annotation) && matchesRequestCode(method, annotation, requestCode)) {
                return method;
            }
        }
        return null;
    }

    public static boolean matchesRequestCode(Method method, Class<?> annotation, int requestCode) {
        if (annotation.equals(OnPermissionGranted.class)) {
            int methodRequestCode = method.getAnnotation(OnPermissionGranted.class).requestCode();
            return requestCode == methodRequestCode;

        } else if (annotation.equals(OnPermissionDenied.class)) {
            int methodRequestCode = method.getAnnotation(OnPermissionDenied.class).requestCode();
            return requestCode == methodRequestCode;
        }
        // Any other annotation type never matches, so findAnnotatedMethod returns null for it.
        return false;
    }

    public static Activity getActivity2(Object instance) {
        // Checked before Activity; a Fragment not attached to an activity gives null.
        if (instance instanceof Fragment) {
            return ((Fragment) instance).getActivity();
        }
        if (instance instanceof Activity) {
            return (Activity) instance;
        } else {
            return null;
        }
    }
}
