/*
 * Draws a level-driven progress arc on top of BaseArcDrawable, with an optional second segment
 * while spinning. The constructor's style fixes the full sweep at 0 or 360 degrees, and drawArc
 * scales both the sweep and the start angle by the level fraction. setSpinning and onLevelChange
 * invalidate the drawable so the next draw shows the new state.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class ArcProgressDrawable extends BaseArcDrawable implements Spinnable {
  public final float sweepAngle;
  public boolean spinning;

  public ArcProgressDrawable(final int style) {
    switch (style) {
      case 0:
        sweepAngle = 0.0F;
        break;
      case 1:
        sweepAngle = 360.0F;
        break;
      default:
        throw new IllegalArgumentException("Invalid value for style");
    }
  }

  @Override public boolean isSpinning() {
    return spinning;
  }

  @Override public void setSpinning(final boolean spinning) {
    // Only a real change of the flag triggers a redraw.
    if (this.spinning != spinning) {
      this.spinning = spinning;
      invalidateSelf();
    }
  }

  @Override public void drawArc(final Canvas canvas, final Paint paint) {
    final int level = getLevel();

    // Level 0 draws nothing at all, not even the spinning segment.
    if (level == 0) {
      return;
    }

    // Drawable levels run from 0 to 10000, so level 2500 gives 0.25, and with style 1 the segment
    // sweeps 90 degrees starting at 90 degrees.
    final float levelAsFraction = level / 10000.0F;
    final float sweepAngle = this.sweepAngle * levelAsFraction;
    final float startAngle = 360.0F * levelAsFraction;

    drawSegment(canvas, paint, sweepAngle, startAngle);

    // Spinning adds a second segment opposite the first.
    if (spinning) {
      drawSegment(canvas, paint, sweepAngle, startAngle + 180.0F);
    }
  }

  @Override public boolean onLevelChange(final int level) {
    invalidateSelf();
    return true;
  }
}
