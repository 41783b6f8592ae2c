/*
 * Builds one shared easing curve that holds the output at 0 for the first half of the input and
 * then rises along a cubic curve to 1.
 */
package unnamed;

import android.graphics.Path;
import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public class Interpolators2 {
    public static final Path path;
    public static final Interpolator interpolator;


    static {
        path = new Path();
        // The path starts at (0,0), so this flat line makes inputs 0 to 0.5 give 0.
        path.lineTo(0.5f, 0.0f);
        // The curve ends at (1,1), as a path interpolator needs.
        path.cubicTo(0.7f, 0.0f, 0.6f, 1.0f, 1.0f, 1.0f);
        interpolator = PathInterpolatorCompat.create(path);
    }
}
