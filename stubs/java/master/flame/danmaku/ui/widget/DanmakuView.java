/*
 * Scrolls each item's text from the right edge to the left over a fixed 4000 ms, counted from the
 * item's time, and reports timer updates, first showings and an emptied list to the callback.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import unnamed.DeltaCounter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for DanmakuFlameMaster's DanmakuView (not served here): from its time on, each item's
 * text scrolls from the right edge to the left one in DURATION ms, in rows one text line high;
 * items may be added from any thread. Its clock runs from start() and stands still while paused.
 */
public class DanmakuView extends View {
    private static final long DURATION = 4000;

    private final List<BaseDanmaku> items = new ArrayList<>();
    private final List<BaseDanmaku> shown = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DeltaCounter timer = new DeltaCounter();
    private DrawHandler.Callback callback;
    private boolean prepared, started, paused;
    private long startTime, pausedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        setDrawingCacheEnabled(enable);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * The config argument is ignored here, unlike in DanmakuFlameMaster, where the DanmakuContext
     * sets how items are drawn.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        synchronized (items) {
            items.addAll(parser.parse());
        }
        prepared = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.prepared();
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void start() {
        started = true;
        paused = false;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void pause() {
        if (!paused) pausedAt = SystemClock.uptimeMillis();
        paused = true;
    }

    public void resume() {
        if (paused) startTime += SystemClock.uptimeMillis() - pausedAt;
        paused = false;
        invalidate();
    }

    public void release() {
        started = false;
        prepared = false;
        synchronized (items) {
            items.clear();
        }
    }

    public long getCurrentTime() {
        if (!started) return 0;
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - startTime;
    }

    public void addDanmaku(BaseDanmaku item) {
        synchronized (items) {
            items.add(item);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started) return;
        long now = getCurrentTime();
        timer.setValue(now);
        if (callback != null) callback.updateTimer(timer);
        List<BaseDanmaku> current;
        synchronized (items) {
            current = new ArrayList<>(items);
        }
        int row = 0;
        for (BaseDanmaku item : current) {
            long elapsed = now - item.getTime();
            if (elapsed < 0 || item.text == null) continue;
            paint.setTextSize(item.textSize);
            float textWidth = paint.measureText(item.text, 0, item.text.length());
            float x = getWidth() - elapsed * (getWidth() + textWidth) / DURATION;
            if (x + textWidth < 0) {
                synchronized (items) {
                    items.remove(item);
                }
                shown.remove(item);
                if (callback != null && items.isEmpty()) callback.drawingFinished();
                continue;
            }
            float lineHeight = item.textSize * 1.2f;
            int rows = Math.max(1, (int) (getHeight() / lineHeight));
            float baseline = (row++ % rows) * lineHeight + item.textSize;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(item.textColor);
            canvas.drawText(item.text, 0, item.text.length(), x, baseline, paint);
            if (item.borderColor != 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(item.borderColor);
                canvas.drawRect(x - 4, baseline - item.textSize, x + textWidth + 4, baseline + item.textSize * 0.2f, paint);
            }
            if (!shown.contains(item)) {
                shown.add(item);
                if (callback != null) callback.danmakuShown(item);
            }
        }
        if (!paused && !current.isEmpty()) postInvalidateOnAnimation();
    }
}
