/*
 * Runs a half-second explosion effect for a BadgeView: a bitmap is cut into a grid of colored
 * circles, and drawParticles paints them, jittered and shrinking, at the animated fraction as it
 * goes from 0 to 1. The view is held weakly and invalidated on every frame; the animation cancels
 * itself once the view is gone or hidden, and on end the view's C() is called.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.xuexiang.xui.widget.textview.badge.BadgeView;

import java.lang.ref.WeakReference;
import java.util.Random;

/**
 * @description: 爆炸动画
 */

public class BadgeParticleAnimator extends ValueAnimator {

    /**
     * Held weakly so a running animation does not keep a detached badge view alive; every listener
     * checks get() for null first.
     */
    public WeakReference<BadgeView> badgeRef;

    /**
     * Rows follow the bitmap's height and columns its width, both in units of the particle radius.
     */
    public Particle[][] particles;


    public BadgeParticleAnimator(Bitmap bitmap, PointF centerPnf, BadgeView badgeView) {
        badgeRef = new WeakReference<>(badgeView);
        setFloatValues(0, 1);
        setDuration(500);
        //生成粒子
        particles = createParticles(bitmap, centerPnf);

        // 动画更新监听
        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                BadgeView badgeView = badgeRef.get();
                // A collected or hidden view stops the animation rather than redrawing something
                // that is not on screen.
                if (badgeView != null && badgeView.isShown()) {
                    badgeView.invalidate();
                } else {
                    cancel();
                }
            }
        });

        // 动画监听
        addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                BadgeView badgeView = badgeRef.get();
                if (badgeView != null) {
                    badgeView.C();
                }
            }
        });

    }

    /**
     * 绘制粒子
     */
    public void drawParticles(Canvas canvas) {
        for (Particle[] array : particles) {
            for (Particle particle : array) {
                // The animated value runs from 0 to 1 over the 500 ms set in the constructor and
                // is passed as the shrink fraction.
                particle.draw(Float.parseFloat(getAnimatedValue().toString()), canvas);
            }
        }
    }

    /**
     * 生成将要绘制的粒子数据
     */
    public final Particle[][] createParticles(Bitmap bitmap, PointF centerPnf) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float particleRadius = Math.min(bitmapWidth, bitmapHeight) / 6f;
        float offsetX = centerPnf.x - bitmap.getWidth() / 2f;
        float offsetY = centerPnf.y - bitmap.getHeight() / 2f;

        Particle[][] mParticles = new Particle[(int) (bitmapHeight / particleRadius)][(int) (bitmapWidth / particleRadius)];
        for (int i = 0; i < mParticles.length; i++) {
            for (int j = 0; j < mParticles[i].length; j++) {
                Particle particle = new Particle();
                float x = j * particleRadius, y = i * particleRadius;
                // Samples the pixel at the top-left corner of each cell; j and i stay below the
                // column and row counts, keeping x and y inside the bitmap.
                particle.color = bitmap.getPixel((int) x, (int) y);
                // 加上偏移，让粒子显示在绘制区域的中心
                particle.posX = x + offsetX;
                particle.posY = y + offsetY;
                particle.radius = particleRadius;
                particle.maxSize = Math.max(bitmapWidth, bitmapHeight);
                mParticles[i][j] = particle;
            }
        }
        //回收bitmap图像
        bitmap.recycle();

        return mParticles;
    }

    /**
     * 粒子
     */
    public static class Particle {
        public int color;
        public float posX;
        public float posY;
        public float radius;
        public int maxSize;
        public Paint paint;
        public Random random;

        public Particle() {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            random = new Random();
        }

        /**
         * Moves the particle in place on each call, so the drift accumulates from frame to frame,
         * then draws it with radius scaled by (1 - percent), which reaches 0 at the end of the
         * animation.
         */
        public void draw(float percent, Canvas canvas) {
            paint.setColor(color);
            // nextInt(maxSize) * 0.1 * (a value in -0.5..0.5) gives a step of under 5% of maxSize
            // either way, e.g. under 3 px per axis for maxSize 60; nextInt needs maxSize above
            // zero.
            posX += random.nextInt(maxSize) * 0.1f * (random.nextFloat() - 0.5f);
            posY += random.nextInt(maxSize) * 0.1f * (random.nextFloat() - 0.5f);
            canvas.drawCircle(posX, posY, radius - radius * percent, paint);
        }
    }


}
