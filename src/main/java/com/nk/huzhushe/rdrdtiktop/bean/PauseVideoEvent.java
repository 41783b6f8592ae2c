package com.nk.huzhushe.rdrdtiktop.bean;

/**
 * Asks the playing video to pause (true) or to go on (false).
 */
public class PauseVideoEvent {
    private final boolean isPlayOrPause;

    public PauseVideoEvent(boolean isPlayOrPause) {
        this.isPlayOrPause = isPlayOrPause;
    }

    public boolean isPlayOrPause() {
        return isPlayOrPause;
    }
}
