/*
 * Logging front end whose debug, info and error pass a one-letter level to printLog, which
 * prefixes the caller's tag with TAG; for example, "Sync" becomes "RongLog-Push[Sync]".
 */
package unnamed;

import java.text.SimpleDateFormat;

public class PushLog {

    /**
     * Public and mutable, so a change applies to every later call.
     */
    public static String TAG = "RongLog-Push";

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        new SimpleDateFormat("yyyy-MM-dd");
    }

    public static void debug(String tag, String msg) {
        printLog(tag, msg, 'd');
    }

    public static void info(String tag, String msg) {
        printLog(tag, msg, 'i');
    }

    public static void error(String tag, String msg) {
        printLog(tag, msg, 'e');
    }

    // Only composes the prefixed tag; nothing is written out.
    public static void printLog(String tag, String msg, char type) {
        tag = TAG + "[" + tag + "]";
    }
}
