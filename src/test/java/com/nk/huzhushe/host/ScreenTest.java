package com.nk.huzhushe.host;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Native graphics draws a plain activity, and AppHost.picture writes what it drew. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenTest {

    @Test
    public void pictureOfAPlainActivity() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TextView t = new TextView(a);
        t.setText("host");
        t.setTextSize(48);
        t.setTextColor(Color.BLACK);
        t.setBackgroundColor(Color.WHITE);
        a.setContentView(t);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        File f = AppHost.picture(a);
        android.graphics.Bitmap b = BitmapFactory.decodeFile(f.getPath());
        boolean dark = false;
        for (int x = 0; x < b.getWidth() && !dark; x++)
            for (int y = 0; y < b.getHeight() / 4 && !dark; y++)
                dark = Color.red(b.getPixel(x, y)) < 64;
        assertTrue("no text drawn in " + f, b.getWidth() > 0 && dark);
    }
}
