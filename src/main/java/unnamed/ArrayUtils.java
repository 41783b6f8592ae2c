/*
 * Wraps an array in a fixed-size List backed by it.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ArrayUtils {

    public static <T> List<T> arrayToList(T[] a) {
        return Arrays.asList(a);
    }

}
