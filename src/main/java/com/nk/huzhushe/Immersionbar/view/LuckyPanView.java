/*
 * Draws eight sectors in two alternating colours, with each label laid along its arc, and animates
 * by redrawing. Each onDraw advances the start angle by the current speed and posts the next frame
 * until the speed is zero. luckyStart sets a constant speed, and luckyEnd computes a target angle
 * and a constant deceleration that land the chosen sector at the top. Speed and the end flag are
 * volatile, and the other state is plain fields that onDraw reads and changes.
 */
package com.nk.huzhushe.Immersionbar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The lucky wheel: eight slots, the pointer at the top. luckyStart(index) sets it spinning and
 * fixes slot index as the result; luckyEnd() makes it slow down and stop with that slot under
 * the pointer. isEnd() is true once a stop asked for is complete.
 */
public class LuckyPanView extends View {
    private static final int COUNT = 8;
    /**
     * Each slot covers 360 / 8 = 45 degrees.
     */
    private static final float SWEEP = 360f / COUNT;
    /**
     * Degrees added to the start angle per drawn frame while spinning freely.
     */
    private static final double SPIN_SPEED = 30;
    private static final String[] TEXTS = {"100000积分", "50000积分", "10000积分", "1000积分",
            "100积分", "谢谢参与", "谢谢参与", "谢谢参与"};
    private static final int[] COLORS = {0xFFFFC300, 0xFFF17E01};

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRange = new RectF();
    private final Path mTextPath = new Path();

    private volatile double mSpeed;
    private volatile boolean isShouldEnd;
    private double mStartAngle;
    private double mTargetAngle;
    private double mDeceleration;
    private int mIndex;

    public LuckyPanView(Context context) {
        this(context, null);
    }

    public LuckyPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    public void luckyStart(int index) {
        mIndex = index;
        mSpeed = SPIN_SPEED;
        isShouldEnd = false;
        postInvalidateOnAnimation();
    }

    /**
     * Works out the angle where the chosen slot's centre sits under the pointer, at least two
     * turns ahead, and the even slowdown that stops there.
     */
    public void luckyEnd() {
        // If the wheel is not spinning, no target is set and isEnd() becomes true at once.
        if (mSpeed > 0) {
            // Canvas angles start at three o'clock and grow clockwise, so 270 is the top; slot i
            // starts at mStartAngle + i*45 and is centred at the top when mStartAngle = 270 - 22.5
            // - i*45, e.g. 157.5 for slot 2.
            double stopAt = 270 - SWEEP / 2 - mIndex * SWEEP;
            // The double modulo keeps the gap in [0, 360) even when stopAt lies below the current
            // angle, and 720 adds two full turns; e.g. start 400 and stopAt 157.5 give (-242.5 %
            // 360 + 360) % 360 = 117.5, so 837.5 degrees remain.
            double ahead = ((stopAt - mStartAngle) % 360 + 360) % 360 + 720;
            mTargetAngle = mStartAngle + ahead;
            // From v² = 2·a·d, this even slowdown takes the speed to zero over exactly ahead
            // degrees; at speed 30 over 837.5 degrees it is 900 / 1675 ≈ 0.537 per frame.
            mDeceleration = mSpeed * mSpeed / (2 * ahead);
        }
        isShouldEnd = true;
    }

    public boolean isStart() {
        return mSpeed != 0;
    }

    public boolean isEnd() {
        return isShouldEnd && mSpeed == 0;
    }

    public boolean isShouldEnd() {
        return isShouldEnd;
    }

    public boolean getisShouldEnd() {
        return isShouldEnd;
    }

    public double getmSpeed() {
        return mSpeed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        mRange.set(left, top, left + size, top + size);
        // Only the angle modulo 360 is drawn, so mStartAngle may keep growing while the picture
        // stays the same.
        float angle = (float) (mStartAngle % 360);
        for (int i = 0; i < COUNT; i++) {
            mArcPaint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(mRange, angle, SWEEP, true, mArcPaint);
            mTextPath.reset();
            mTextPath.addArc(mRange, angle, SWEEP);
            float textWidth = mTextPaint.measureText(TEXTS[i]);
            // One slot's arc on a circle of diameter size is size·π/8 long, so half of that minus
            // half the text width centres the label along the arc; the vertical offset of size/8
            // moves it inward from the rim.
            float hOffset = (float) (size * Math.PI / COUNT / 2 - textWidth / 2);
            canvas.drawTextOnPath(TEXTS[i], mTextPath, hOffset, size / 8f, mTextPaint);
            angle += SWEEP;
        }
        // Stepping after drawing means each frame shows the angle reached by the previous step and
        // schedules the next one.
        step();
    }

    private void step() {
        if (mSpeed == 0) {
            return;
        }
        mStartAngle += mSpeed;
        if (isShouldEnd) {
            mSpeed -= mDeceleration;
            // Overshooting the target, or the speed falling to zero, snaps the angle exactly to
            // the target, so the chosen slot ends centred however the steps land.
            if (mSpeed <= 0 || mStartAngle >= mTargetAngle) {
                mStartAngle = mTargetAngle;
                mSpeed = 0;
                // This draws one last frame at the target; that frame's step returns at once
                // because the speed is zero, which ends the loop.
                invalidate();
                return;
            }
        }
        postInvalidateOnAnimation();
    }
}
