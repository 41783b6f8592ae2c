package com.nk.huzhushe.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.LoginActivity;
import com.nk.huzhushe.Rdrd_Mall.fragment.MineFragment;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.host.AppHost;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** The account tests' host: a device whose id the app may read, and the taps a user makes. */
public abstract class AccountHost extends AppHost {

    static final String DEVICE = "robolectric-device-1";

    /** A phone whose device id the app may read, as a user grants the permission. */
    @Before
    public void device() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    /** The addresses, query strings included, that the app's requests go to from now on. */
    static List<String> urlsSent() throws Exception {
        List<String> urls = new CopyOnWriteArrayList<>();
        Field client = OkHttpUtils.class.getDeclaredField("mClient");
        client.setAccessible(true);
        client.set(null, OkHttpUtils.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            urls.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        }).build());
        return urls;
    }

    /** The main screen's Mine tab, reached from the launcher. */
    MineFragment mineTab() throws Exception {
        launch();
        Activity main = run(4000);
        // A slow first start can queue the splash timer's jump twice: follow every screen started.
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) main = run(300);
        click(main, R.id.ll_mine);
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof MineFragment) return (MineFragment) f;
        throw new AssertionError("no Mine tab on " + main);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A tap; the main looper then runs, so the bindings' debouncing lets the next tap through. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void submit(Activity a) {
        ((EnjoyshopToolBar) a.findViewById(R.id.toolbar)).getRightButton().performClick();
    }

    /** The login screen as the server is reachable (Splash sets the base address). */
    Activity loginScreen() throws Exception {
        EnjoyshopApplication.UsableUrl = "https://" + com.nk.huzhushe.Rdrd_Mall.contants.HttpContants.ServerIp + "/rdrd_server/";
        return open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Follows a click on a link of the login screen to the screen it opens. */
    Activity follow(Activity from, int id) throws Exception {
        click(from, id);
        return run(500);
    }

    /** The root view of the window shown last (a popup over the screen). */
    static android.view.View topWindow() {
        android.view.WindowManagerGlobal g = android.view.WindowManagerGlobal.getInstance();
        String[] names = g.getViewRootNames();
        return g.getRootView(names[names.length - 1]);
    }
}
