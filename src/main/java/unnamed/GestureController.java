/*
 * Touch-handling contract that reports scroll and scale capability, accepts a gesture listener and
 * consumes motion events.
 */
package unnamed;

import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;

public interface GestureController {
    boolean canScroll();
    boolean canScale();
    void setOnGestureListener(OnGestureListener onGestureListener);
    boolean onTouch(MotionEvent motionEvent);
}
