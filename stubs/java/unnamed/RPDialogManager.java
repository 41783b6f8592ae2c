package unnamed;

import android.os.Bundle;

/**
 * Stands in for the red-packet SDK's dialog manager (the red-packet vendor's UI library, not
 * served here): one per process; holds the screens' settings and the tag of the screen that
 * uses it.
 */
public class RPDialogManager {
    private static final RPDialogManager INSTANCE = new RPDialogManager();
    private final Bundle config = new Bundle();
    private String tag = "";
    private boolean ready;

    public static RPDialogManager getInstance() {
        return INSTANCE;
    }

    public Bundle getConfig() {
        return config;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void ensureReady() {
        ready = true;
    }
}
