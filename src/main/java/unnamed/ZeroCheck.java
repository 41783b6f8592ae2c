/*
 * Reports whether any of the given ints is zero; an empty argument list gives false.
 */
package unnamed;

public final class ZeroCheck {

    public static boolean containsZero(int... ints) {
        for (int i : ints) {
            if (i == 0) {
                return true;
            }
        }
        return false;
    }
}
