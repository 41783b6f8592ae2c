/*
 * Draws a filled bar in a fixed model space, sized thin or thick by the inherited thick flag;
 * drawScaled maps that space onto the given pixel size, then drawBar fills it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class BarDrawable extends ScalableDrawable{
    public int thinHeight, thickHeight;
    public static final RectF DEFAULT_BOUNDS = new RectF(-180f, -1f, 180f, 1f);
    public static final RectF THICK_BOUNDS = new RectF(-180f, -4f, 180f, 4f);
    public BarDrawable(Context c)
    {
        float density = c.getResources().getDisplayMetrics().density;
        // Heights are in pixels: at density 2.0, thin is 8 and thick is 32.
        thinHeight = Math.round(density * 4.0f);
        thickHeight = Math.round(density * 16.0f);
    }
    @Override
    public int getIntrinsicHeight()
    {
        return thick?thickHeight:thinHeight;
    }
    @Override
    public void drawScaled(Canvas canvas, int scaledWidth, int scaledHeight, Paint paint)
    {
        if(thick)
        {
            canvas.scale((float) scaledWidth / THICK_BOUNDS.width(), (float) scaledHeight / THICK_BOUNDS.height());
            canvas.translate(THICK_BOUNDS.width() / 2f, THICK_BOUNDS.height() / 2f);
        }
        else {
            // Scaling comes first, so the translate is in model units: a width of 720 gives scale
            // 2, and shifting by 180 moves x from -180..180 to 0..360, which is 0..720 pixels.
            canvas.scale((float) scaledWidth / DEFAULT_BOUNDS.width(), (float) scaledHeight / DEFAULT_BOUNDS.height());
            canvas.translate(DEFAULT_BOUNDS.width() / 2f, DEFAULT_BOUNDS.height() / 2f);
        }
        drawBar(canvas, paint);
    }
    @Override
    public void setupPaint(Paint paint)
    {
        paint.setStyle(Paint.Style.FILL);
    }
    public void drawBar(Canvas canvas, Paint paint)
    {
        canvas.drawRect(DEFAULT_BOUNDS, paint);
    }
}
