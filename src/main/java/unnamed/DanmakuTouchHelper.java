/*
 * Turns touch events on a danmaku view into click callbacks. handleTouchEvent passes each event to
 * a GestureDetector. Its listener accepts the gesture at onDown only when a click listener is set.
 * On a confirmed single tap, findDanmakusAt hit-tests the tap point against the bounds of each
 * currently visible danmaku. Hits go to onDanmakuClick; if there are no hits, or that callback
 * returns false, onViewClick is called instead. visibleRect is one scratch rectangle reused for
 * every bounds check.
 */
package unnamed;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class DanmakuTouchHelper {
    public DanmakuView danmakuView;
    public RectF visibleRect;

    public final GestureDetector gestureDetector;
    public final GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning false here makes handleTouchEvent report the down event as unhandled when
            // nobody listens for clicks.
            boolean flag = true;
            if (DanmakuTouchHelper.this.danmakuView == null || DanmakuTouchHelper.this.danmakuView.getOnDanmakuClickListener() == null)
                flag = false;
            return flag;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Danmakus danmakuList =
                    DanmakuTouchHelper.this.findDanmakusAt(e.getX(), e.getY());
            boolean clicked = false;
            if (danmakuList != null && !danmakuList.isEmpty())
                clicked = DanmakuTouchHelper.this.notifyDanmakuClick(danmakuList);
            // The view-level click is a fallback, so a listener that returns false from
            // onDanmakuClick also receives onViewClick.
            if (!clicked) clicked = DanmakuTouchHelper.this.notifyViewClick();
            return clicked;
        }
    };

    public DanmakuTouchHelper(DanmakuView danmakuView) {
        this.danmakuView = danmakuView;
        this.visibleRect = new RectF();
        // The cast requires danmakuView to be a View; its context is used to build the detector.
        this.gestureDetector = new GestureDetector(((View) danmakuView).getContext(), this.gestureListener);
    }

    public static synchronized DanmakuTouchHelper create(DanmakuView view) {
        return new DanmakuTouchHelper(view);
    }

    public boolean handleTouchEvent(MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }

    public final boolean notifyDanmakuClick(Danmakus collection) {
        DanmakuView.OnDanmakuClickListener listener = this.danmakuView.getOnDanmakuClickListener();
        if (listener != null)
            return listener.onDanmakuClick(collection);
        return false;
    }

    public final boolean notifyViewClick() {
        DanmakuView.OnDanmakuClickListener listener = this.danmakuView.getOnDanmakuClickListener();
        if (listener != null)
            return listener.onViewClick(this.danmakuView);
        return false;
    }

    public final Danmakus findDanmakusAt(float x, float y) {
        Danmakus danmakuList = new DanmakuList();
        this.visibleRect.setEmpty();
        Danmakus currentVisibleDanmakus = this.danmakuView.getCurrentVisibleDanmakus();
        // An empty list, never null, is returned when nothing is visible, so the caller's isEmpty
        // check covers both cases.
        if ((currentVisibleDanmakus == null) || (currentVisibleDanmakus.isEmpty())) return danmakuList;
        DanmakuIterator iterator = currentVisibleDanmakus.iterator();
        while (iterator.hasNext()) {
            Danmaku danmaku = iterator.next();
            if (danmaku == null) continue;
            this.visibleRect.set(danmaku.getLeft(), danmaku.getTop(), danmaku.getRight(), danmaku.getBottom());
            // RectF.contains excludes the right and bottom edges. For bounds (0,0,100,20), a tap
            // at (50,10) is added but a tap at (50,20) is not. Every overlapping danmaku under the
            // point is added.
            if (this.visibleRect.contains(x, y)) danmakuList.addItem(danmaku);
        }
        return danmakuList;
    }
}
