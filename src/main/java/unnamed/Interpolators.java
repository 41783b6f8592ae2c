/*
 * Builds one shared easing curve: a path from (0,0) to (1,1) made of three cubic segments, wrapped
 * by PathInterpolatorCompat so that an input fraction x maps to the curve's y.
 */
package unnamed;

import android.graphics.Path;
import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public class Interpolators {

    public static final Path curvePath = new Path();
    public static final Interpolator curveInterpolator;

    static {
        curvePath.moveTo(0, 0);
        curvePath.cubicTo(0.06834272f, 0.019925667f, 0.19220331f, 0.15855429f, 0.33333334f, 0.3492616f);
        curvePath.cubicTo(0.38410434f, 0.41477913f, 0.5494579f, 0.6813603f, 0.6666667f, 0.68279964f);
        curvePath.cubicTo(0.75258625f, 0.6817962f, 0.73725396f, 0.8788962f, 1, 1);
        curveInterpolator = PathInterpolatorCompat.create(curvePath);
    }
}
