/*
 * Builds one shared easing curve from (0,0) to (1,1) that stays flat until x is 0.3665, rises to a
 * 0.5 plateau, then climbs to 1. It also wraps that curve as an Interpolator.
 */
package unnamed;

import android.graphics.Path;
import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public class CurveInterpolators {

    public static final Path CURVE_PATH = new Path();
    public static final Interpolator INTERPOLATOR;

    // 绘制曲线路径
    static {
        CURVE_PATH.moveTo(0F, 0F);
        CURVE_PATH.lineTo(0.3665F, 0F);
        CURVE_PATH.cubicTo(0.4725262F, 0.06240991F, 0.6154161F, 0.5F, 0.68325F, 0.5F);
        CURVE_PATH.cubicTo(0.7547506F, 0.5F, 0.7572583F, 0.8145101F, 1F, 1F);
        // The path must start at (0,0) and end at (1,1) for the path interpolator to accept it.
        INTERPOLATOR = PathInterpolatorCompat.create(CURVE_PATH);
    }

}
