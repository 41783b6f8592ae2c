/*
 * Collects finger strokes into one Path drawn with a round, density-scaled black pen; each
 * touch-down starts a new contour and each move extends it. onDraw paints the path on screen, and
 * getImage paints the same path onto a new transparent bitmap of the view's size. clearPath
 * empties the path and resets the drawn flag.
 */
package com.nk.huzhushe.Rdrd_Mall.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pad to sign on with a finger. getImage gives the strokes on a transparent bitmap, or null
 * while nothing is drawn.
 */
public class DrawTextView extends View {
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set only by a move, so a tap without moving leaves getImage returning null.
     */
    private boolean drawn;

    public DrawTextView(Context context) {
        this(context, null);
    }

    public DrawTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        // 6 dp, e.g. 12 pixels at density 2.
        mPaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(event.getX(), event.getY());
                drawn = true;
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    public Bitmap getImage() {
        // A view not yet laid out has zero size, which createBitmap rejects, so null is returned
        // instead.
        if (!drawn || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawPath(mPath, mPaint);
        return bitmap;
    }

    public void clearPath() {
        mPath.reset();
        drawn = false;
        invalidate();
    }
}
