/*
 * Builds a three-segment cubic curve from (0,0) to (1,1) once, at class load, and wraps it as one
 * shared path-based Interpolator for animations.
 */
package unnamed;

import android.graphics.Path;
import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public class CurveInterpolators2 {

    public static final Path curvePath;

    public static final Interpolator interpolator;

    static {
        curvePath = new Path();
        curvePath.moveTo(0, 0);
        curvePath.cubicTo(0.0375f, 0.0000000f, 0.128764610f, 0.08953810f, 0.2500000000f, 0.218553510f);
        curvePath.cubicTo(0.322410320f, 0.2956106f, 0.43666667f, 0.417591420f, 0.48333332f, 0.48982617f);
        curvePath.cubicTo(0.6900000f, 0.80972296f, 0.79333335f, 0.950016140f, 1.0f, 1.0f);
        // PathInterpolatorCompat accepts the path only because it starts at (0,0) and ends at
        // (1,1).
        interpolator = PathInterpolatorCompat.create(curvePath);
    }
}
