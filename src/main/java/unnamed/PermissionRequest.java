/*
 * Asks for runtime permissions for an Activity or Fragment host. When nothing is left to ask for,
 * it calls the host's method annotated with OnPermissionGranted for the request code. The builder
 * chain with, withRequestCode, withPermissions and execute collects the host, code and
 * permissions, then calls requestPermissions2. requestPermissions2 can also be called directly
 * with any host object. When PermissionUtils2.isAtLeastM() is false, the annotated method is
 * called right away without asking.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class PermissionRequest {

    public String[] permissions;

    public int requestCode;

    public Object host;

    public PermissionRequest(Object host) {
        this.host = host;
    }

    /**
     * 申请权限方式一：以注解的形式
     *
     * @param object      调用任务对象
     * @param requestCode 权限请求码
     */
    public static void invokeAnnotated(Object object, int requestCode) {
        invokeMethod(object, PermissionUtils2.findAnnotatedMethod(object.getClass(), OnPermissionGranted.class, requestCode));
    }

    /**
     * 调用方法
     *
     * @param object 对象
     * @param method 方法
     */
    public static void invokeMethod(Object object, Method method) {
        // A null method is ignored, so a host with no matching annotated method is skipped
        // quietly.
        if (method != null) {
            try {
                // setAccessible lets private annotated methods run. invoke passes no arguments, so
                // the target must take none.
                if (!method.isAccessible()) method.setAccessible(true);
                method.invoke(object);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                // An exception thrown inside the annotated method arrives wrapped here and is only
                // printed.
                e.printStackTrace();
            }
        }
    }

    /**
     * 申请权限，权限已全部授予时直接调用注解方法
     *
     * @param o           申请对象
     * @param requestCode 请求码
     * @param permissions 权限组
     */
    @TargetApi(23)
    public static void requestPermissions2(Object o, int requestCode, String[] permissions) {
        if (!PermissionUtils2.isAtLeastM()) {
            invokeAnnotated(o, requestCode);
            return;
        }
        // Only permissions still denied are requested. For example, asking for camera and storage
        // with camera already granted requests storage alone.
        List<String> deniedPermissions = PermissionUtils2.getDeniedPermissions(PermissionUtils2.getActivity2(o), permissions);
        if (deniedPermissions.size() > 0) {
            // A host that is neither an Activity nor a Fragment gets no request and no callback
            // while permissions are denied.
            if (o instanceof Activity) {
                ((Activity) o).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
            } else if (o instanceof Fragment) {
                ((Fragment) o).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
            }
        } else {
            invokeAnnotated(o, requestCode);
        }
    }

    public static PermissionRequest with(Activity host) {
        return new PermissionRequest(host);
    }

    /**
     * requestCode stays 0 and permissions stay null unless these setters run before execute.
     */
    public PermissionRequest withRequestCode(int code) {
        this.requestCode = code;
        return this;
    }

    public PermissionRequest withPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    @TargetApi(23)
    public void execute() {
        requestPermissions2(host, requestCode, permissions);
    }
}
