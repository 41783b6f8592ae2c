/*
 * Shares two mutable static ints: alpha, initially 255, and tint, initially 0.
 */
package unnamed;

public class AlphaValues {
    public static int alpha = 255;
    public static int tint = 0;

    public AlphaValues() {
    }
}
