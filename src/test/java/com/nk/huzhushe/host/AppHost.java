package com.nk.huzhushe.host;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.nk.huzhushe.Rdrd_Mall.contants.HttpContants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The app's host under Robolectric, for the tests that run it whole: starts the stand-in server
 * (which makes this JVM trust its certificate), points HttpContants at this machine and stops the
 * server after; launches the manifest's launcher activity (Robolectric makes the manifest's
 * application class first), runs the main looper while the app's threads work, follows each
 * activity started as Android would, and draws the screen it reached to a PNG.
 */
public abstract class AppHost {

    /** Where pictures go: the build directory (surefire passes it), else target. */
    public static final File OUT = new File(System.getProperty("host.out", "target"));

    private ActivityController<? extends Activity> current;

    @Before
    public void startServer() throws Exception {
        StubServer.start();
        StubServer.pointApp();
        // Each test is a fresh start of the app, but the sandbox keeps static state across tests:
        // ButterKnife's click debouncer, which a test may leave waiting for a main-looper turn
        // that never comes, and ClickUtil's time of the last accepted click.
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        f = com.nk.huzhushe.Rdrd_Mall.utils.ClickUtil.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0);
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /**
     * A user the stand-in server knows (password 123456, this device's id), kept on the device as
     * LoginActivity keeps it after android_login. Returns the server's record.
     */
    public com.google.gson.JsonObject signIn(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        com.google.gson.JsonObject u = StubServer.store().user(phone);
        if (u == null) u = StubServer.store().newUser(phone, "123456",
                com.nk.huzhushe.Utils.Phone_info.getuniqinfo(app), "robolectric", "");
        com.nk.huzhushe.Rdrd_Mall.bean.User user = new com.nk.huzhushe.Rdrd_Mall.bean.User();
        user.setMobi(phone);
        user.setUsername(phone);
        user.setId(123456L);
        com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication.getInstance().putUser(user, "YOUR_TOKEN");
        com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication.getInstance().initUser();
        return u;
    }

    /** Starts a screen as Android would for this intent (created, started, resumed). */
    public <T extends Activity> T open(Intent i) throws Exception {
        if (i.getComponent() == null) i.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        current = build(i).setup();
        @SuppressWarnings("unchecked") T a = (T) current.get();
        return a;
    }

    /** Destroys the shown screen and makes it again from its saved state, as a rotation does. */
    public Activity recreate() {
        current.recreate();
        return current.get();
    }

    /** Every text shown under v, one per line. */
    public static String texts(View v) {
        StringBuilder s = new StringBuilder(v instanceof android.widget.TextView
                ? ((android.widget.TextView) v).getText() + "\n" : "");
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                s.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    /** The activity of the launcher intent, created, started and resumed. */
    public Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("src/main/AndroidManifest.xml names no MAIN/LAUNCHER activity", i);
        current = build(i).setup();
        return current.get();
    }

    /**
     * Runs the main looper for ms (real time, so timers and threads run too) and follows each
     * activity started meanwhile: the new one is set up, the old one stopped, and destroyed if it
     * finished. Returns the activity shown at the end.
     */
    public Activity run(long ms) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) continue;
            if (next.getComponent() == null) {
                // An implicit intent: Android resolves it through the package manager; one for
                // another app (a browser, a share sheet) leaves this app's screen where it is.
                android.content.pm.ResolveInfo r = app.getPackageManager().resolveActivity(next, 0);
                if (r == null || !app.getPackageName().equals(r.activityInfo.packageName)) {
                    System.out.println("[start] outside the app: " + next);
                    continue;
                }
                next.setClassName(app, r.activityInfo.name);
            }
            ActivityController<? extends Activity> old = current;
            old.pause();
            current = build(next).setup();
            old.stop();
            if (old.get().isFinishing()) old.destroy();
        }
        return current.get();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> build(Intent i) throws ClassNotFoundException {
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i);
    }

    /** Draws the activity's window to OUT/<activity's simple name>.png. */
    public static File picture(Activity a) throws IOException {
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        OUT.mkdirs();
        File f = new File(OUT, a.getClass().getSimpleName() + ".png");
        try (OutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }
}
