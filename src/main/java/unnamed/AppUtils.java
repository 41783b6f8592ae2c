/*
 * Reads facts about the running app from a Context: its package name, a first-launch flag stored
 * under "isNew" in the private "Access_Preferences" preferences, and a version string built from
 * PackageInfo. The two stateful methods are static synchronized, so they share the class lock.
 * Concurrent callers therefore cannot both see the flag as new, or both build the cached
 * versionName.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

public final class AppUtils {

    /**
     * Cache for getVersionName; it is set only when a non-blank versionName was found.
     */
    public static String versionName;

    public static String getPackageName(Context context) {
        if (null == context) {
            return null;
        }
        return context.getPackageName();
    }

    /**
     * Returns true while the stored flag is missing or true, then writes false so later calls
     * return false. If reading or writing throws, the result is what was read so far (true by
     * default).
     */
    public static synchronized boolean isFirstLaunch(Context context) {
        if (context == null) {
            return false;
        }
        boolean mIsFirstLaunch = true;
        try {
            mIsFirstLaunch = context.getSharedPreferences("Access_Preferences",
                    Context.MODE_PRIVATE).getBoolean("isNew", true);
            if (!mIsFirstLaunch) {
                return mIsFirstLaunch;
            }
            SharedPreferences.Editor localEditor =
                    context.getApplicationContext().getSharedPreferences("Access_Preferences",
                            Context.MODE_PRIVATE).edit();
            localEditor.putBoolean("isNew", false);
            // commit writes synchronously, so the flag is stored before true reaches the caller.
            localEditor.commit();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return mIsFirstLaunch;
    }

    public static synchronized String getVersionName(Context mContext) {
        if (versionName != null) {
            return versionName;
        }
        // With a null context pkName stays null and getPackageManager below throws, which the
        // catch turns into an empty string.
        String pkName = null == mContext ? null : getPackageName(mContext);
        String versionName = "";
        int versionCode = 0;
        try {
            PackageInfo pinfo = mContext.getPackageManager().getPackageInfo(pkName, 0);
            versionName = pinfo.versionName;
            versionCode = pinfo.versionCode;
            if (versionName != null && versionName.trim().length() > 0) {
                versionName =
                        versionName.trim().replace('\n', ' ').replace('\r', ' ').replace("|", "%7C");

                char[] chars = versionName.toCharArray();
                int count = 0;
                for (int i = 0; i < chars.length; ++i) {
                    if (chars[i] == '.') {
                        count++;
                    }
                }
                if (count < 3) {
                    versionName += "." + versionCode;
                }

                AppUtils.versionName = versionName;
                return versionName;
            }


            // A blank or null versionName returns the code alone, e.g. "37". It is not cached, so
            // the lookup repeats on the next call.
            return versionCode + "";
        } catch (Exception localException) {
            localException.printStackTrace();
            return "";
        }
    }
}
