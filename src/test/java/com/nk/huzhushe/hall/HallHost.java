package com.nk.huzhushe.hall;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nk.huzhushe.Immersionbar.activity.FragmentThreeActivity;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.host.AppHost;
import com.nk.huzhushe.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stubserver.Store;
import stubserver.StubServer;

/** The hall's tests: the main screen opened as the splash opens it, moments on the server, picked images. */
public abstract class HallHost extends AppHost {

    /** The server's address as SplashActivity sets it once the server answers. */
    public static void serverUrl() {
        EnjoyshopApplication.UsableUrl = "https://" + StubServer.HOST + "/rdrd_server/";
    }

    /** Opens a screen as Android would, with the server's address set as after the splash. */
    public <T extends Activity> T show(Intent i) throws Exception {
        serverUrl();
        return open(i);
    }

    /** A user kept on the device, whose record the splash has fetched (requestUserData) as it does at each start. */
    @Override
    public JsonObject signIn(String phone) {
        JsonObject u = super.signIn(phone);
        EnjoyshopApplication.getInstance().putSysLogin(com.alibaba.fastjson.JSON.parseObject(StubServer.store().userJson(u), com.nk.huzhushe.Rdrd_Mall.bean.Sys_login.class));
        return u;
    }

    /** The main screen (the splash's jump), on its first tab. */
    public FragmentThreeActivity main() throws Exception {
        return show(new Intent(RuntimeEnvironment.getApplication(), FragmentThreeActivity.class));
    }

    /** Runs the main looper (and real threads) until c holds, at most ms. */
    public static boolean until(BooleanSupplier c, long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(30)) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(30));
            if (c.getAsBoolean()) return true;
        }
        return false;
    }

    /** A moment on the server, minutesAgo old. */
    public static JsonObject moment(String id, String user, String text, String label, int minutesAgo) {
        JsonObject m = Store.bean("{\"moment_type\":0,\"moment_starnum\":0,\"moment_commentnum\":0,\"moment_collectionnum\":0,\"creatuser_nickname\":\"\"}");
        m.addProperty("moment_id", id);
        m.addProperty("moment_creatuser", user);
        m.addProperty("moment_text", text);
        m.addProperty("moment_label", label);
        m.addProperty("moment_creattime", Store.iso(new Date(System.currentTimeMillis() - minutesAgo * 60000L)));
        StubServer.store().table("moments").add(m);
        return m;
    }

    public static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The shown row of rv whose texts contain text, laid out first. */
    public static View row(RecyclerView rv, String text) {
        for (int p = 0; p < rows(rv); p++) {
            rv.scrollToPosition(p);
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 800);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
            if (h != null && texts(h.itemView).contains(text)) return h.itemView;
        }
        return null;
    }

    /** The picker's answer as Android delivers it to the launcher that started ImageGridActivity: images made here. */
    public static void pick(Activity a, String... names) throws Exception {
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String n : names) {
            File f = new File(a.getCacheDir(), n);
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
            b.eraseColor(0xff3366cc);
            try (FileOutputStream o = new FileOutputStream(f)) {
                b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
            }
            ImageItem i = new ImageItem();
            i.path = f.getPath();
            i.name = n;
            items.add(i);
        }
        shadowOf(a).receiveResult(asked, 1004, new Intent().putExtra("extra_result_items", items));
        shadowOf(getMainLooper()).idle();
    }

    /** Views of class c under v. */
    public static <V extends View> java.util.List<V> all(View v, Class<V> c) {
        java.util.List<V> out = new ArrayList<>();
        if (c.isInstance(v)) out.add(c.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), c));
        return out;
    }
}
