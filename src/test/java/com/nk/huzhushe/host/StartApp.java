package com.nk.huzhushe.host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not in the normal test run): mvn -B test -Dtest=StartApp. The launcher activity
 * against the stand-in server, the jump after about a second, and a picture of the screen
 * reached, named after its activity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHost {

    @Test
    public void start() throws Exception {
        launch();
        Activity shown = run(6000);
        System.out.println("[start] " + shown.getClass().getName() + " shows: " + picture(shown));
    }
}
