package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import unnamed.DeltaCounter;

/**
 * Stands in for DanmakuFlameMaster's DrawHandler (not served here); only its Callback is used.
 * The timer is the app's copy of the library's timer, unnamed.DeltaCounter.
 */
public class DrawHandler {
    public interface Callback {
        void prepared();

        void updateTimer(DeltaCounter timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
