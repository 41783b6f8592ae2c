package com.nk.huzhushe.mine;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;
import com.nk.huzhushe.host.AppHost;
import com.nk.huzhushe.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The Mine-area tests: a signed-in user, the base URL SplashActivity sets, picked images. */
abstract class MineHost extends AppHost {

    static final String ME = "13800000031";

    JsonObject me;

    @Before
    public void base() {
        EnjoyshopApplication.UsableUrl = "https://" + StubServer.HOST + "/rdrd_server/";
        me = signIn(ME);
    }

    static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /** Runs the main looper (and real time) until c holds, at most ms. */
    static boolean until(long ms, BooleanSupplier c) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(30)) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(30));
            if (c.getAsBoolean()) return true;
        }
        return c.getAsBoolean();
    }

    /** The simple name of the next activity started, or null. */
    static String started() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        type(a.getWindow().getDecorView(), id, s);
    }

    static void type(View v, int id, String s) {
        ((TextView) v.findViewById(id)).setText(s);
    }

    static void toolbarButton(Activity a) {
        ((EnjoyshopToolBar) a.findViewById(R.id.toolbar)).getRightButton().performClick();
    }

    /** Taps view id of row i of a grid or list. */
    static void tapRow(RecyclerView rv, int i, int id) throws Exception {
        until(3000, () -> rv.findViewHolderForAdapterPosition(i) != null);
        View row = rv.findViewHolderForAdapterPosition(i).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the view under root that shows text (a tag, a button). */
    static void tap(View root, String text) {
        java.util.ArrayList<View> out = new java.util.ArrayList<>();
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : out)
            if (((TextView) v).getText().toString().equals(text)) {
                while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
                shadowOf(getMainLooper()).idle();
                return;
            }
        throw new AssertionError("no " + text + " shown");
    }

    /** A pull on a refresh layout: its listener is told, as SwipeRefreshLayout tells it. */
    static void pull(SwipeRefreshLayout l) throws Exception {
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        l.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(l)).onRefresh();
    }

    /** What the picker (ImageGridActivity) answers: 1004 with n images, files made here. */
    static Intent picked(int n) throws Exception {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("pick", ".png");
            Bitmap b = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
            b.eraseColor(0xff3366cc);
            try (FileOutputStream o = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            ImageItem it = new ImageItem();
            it.path = f.getPath();
            it.name = f.getName();
            items.add(it);
        }
        return new Intent().putExtra("extra_result_items", items);
    }

    /** Delivers the picker's answer to the request a started ImageGridActivity carries. */
    static void pick(Activity a, int n) throws Exception {
        Intent req = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(req, 1004, picked(n));
        shadowOf(getMainLooper()).idle();
    }
}
