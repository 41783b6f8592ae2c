package com.nk.huzhushe.host;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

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
        shadowOf(getMainLooper()).idle();
        File f = AppHost.picture(a);
        BufferedImage b = ImageIO.read(f);
        int white = 0, dark = 0;
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++)
                if ((b.getRGB(x, y) & 0xffffff) == 0xffffff) white++;
                else if ((b.getRGB(x, y) & 0xff) < 64) dark++;
        assertTrue(f + ": " + b.getWidth() + "x" + b.getHeight() + ", " + white + " white, " + dark + " dark", white > 1000 && dark > 50);
    }
}
