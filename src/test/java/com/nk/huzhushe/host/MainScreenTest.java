/*
 * Starts the app from its launcher activity against StubServer and follows its screens for a few
 * seconds to see where it lands. It should reach the main screen with four tabs and the server's
 * feed, reach the same screen when the version reply holds an empty version, and stay on the
 * splash screen with a toast when the server is stopped.
 */
package com.nk.huzhushe.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nk.huzhushe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** The start from the launcher activity, with no user kept (a fresh sandbox keeps none). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppHost {

    @Test
    public void mainScreenOpensOnItsFourTabsWithTheServersFeed() throws Exception {
        // One moment is added straight to the moments table with the current time, so the hall
        // feed has a known text to find.
        StubServer.store().table("moments").add(Store.bean("{\"moment_id\":\"1\",\"moment_type\":1,"
                + "\"moment_text\":\"今天的第一条动态\",\"moment_label\":\"日常分享\",\"moment_creatuser\":\"13800000001\","
                + "\"creatuser_nickname\":\"小明\",\"moment_starnum\":0,\"moment_commentnum\":0,\"moment_collectionnum\":0,\"moment_creattime\":\"" + Store.now() + "\"}"));
        assertEquals("SplashActivity", launch().getClass().getSimpleName());
        // Six seconds of running lets the splash screen finish its server check and move on.
        Activity shown = run(6000);
        assertEquals("FragmentThreeActivity", shown.getClass().getSimpleName());
        for (int id : new int[]{R.id.ll_category, R.id.ll_home, R.id.ll_service, R.id.ll_mine})
            assertTrue(shown.findViewById(id).isShown());
        // The ViewPager has four pages, one for each bottom tab checked above.
        assertEquals(4, ((ViewPager) shown.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertTrue(texts(shown.findViewById(R.id.rvFreeHallGet)).contains("今天的第一条动态"));
    }

    @Test
    public void aVersionReplyWithNoVersionInItStillOpensTheMainScreen() throws Exception {
        // The version and message of the server's apkVersion data are emptied; the app must still
        // move on to the main screen.
        StubServer.store().data.getAsJsonObject("apkVersion").addProperty("version", "");
        StubServer.store().data.getAsJsonObject("apkVersion").addProperty("message", "");
        launch();
        assertEquals("FragmentThreeActivity", run(6000).getClass().getSimpleName());
    }

    @Test
    public void splashStaysAndSaysSoWhenTheServerIsDown() throws Exception {
        // The server is stopped before launch, so the splash screen's request fails; the app stays
        // on the splash screen and shows the system-upgrading toast.
        StubServer.stop();
        assertEquals("SplashActivity", launch().getClass().getSimpleName());
        Activity shown = run(3000);
        assertEquals("SplashActivity", shown.getClass().getSimpleName());
        assertEquals("系统正在升级，请稍后使用", ShadowToast.getTextOfLatestToast());
    }
}
