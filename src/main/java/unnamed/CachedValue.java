/*
 * Both getters return the same volatile static string, so reads see the latest write from any
 * thread.
 */
package unnamed;

public final class CachedValue {

    public static volatile String value = "";

    public static String getValue(){

        return getCurrentValue();
    }



    public static String getCurrentValue() {

        return value;
    }
}
