/*
 * Shared fixtures for the task-screen tests, built on AppHost. Before each test it points the
 * app's base URL at the stub server. Its static helpers seed tasks and answers straight into the
 * stub's tables, wait on the main looper, read rows and toasts, and confirm dialogs. They also
 * answer the image picker with generated files. Seeded JSON objects are the ones kept in the
 * store, so tests can change them later to steer the server.
 */
package com.nk.huzhushe.task;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.JsonObject;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.host.AppHost;
import com.nk.huzhushe.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;
import stubserver.StubServer;

/** The task screens' tests: a base URL as SplashActivity sets it, seeded tasks, picked images. */
abstract class TaskBase extends AppHost {

    /**
     * Two account ids: tests sign in as ME, and OTHER owns tasks that ME takes.
     */
    static final String ME = "13800000011", OTHER = "13800000022";

    @Before
    public void base() {
        EnjoyshopApplication.UsableUrl = "https://" + StubServer.HOST + "/rdrd_server/";
    }

    /**
     * Reads UsableUrl at call time, so it relies on base having run.
     */
    static String url(String file) {
        return EnjoyshopApplication.UsableUrl + "files/ref/" + file;
    }

    /** A basic task of creator's in use, as push_task leaves it; extra fields as JSON members. */
    static JsonObject task(String creator, String id, String more) {
        // The creator's account is made on first use, so any id can own a task.
        if (StubServer.store().user(creator) == null) StubServer.store().newUser(creator, "123456", "x", "robolectric", "");
        // The extra members are placed before the closing brace, so more must be empty or start
        // with a comma; a member repeated there follows its default in the text. Review time is
        // one hour back, and the end time is 86400000 ms, 24 hours, ahead.
        JsonObject t = Store.bean("{\"mainId\":\"" + id + "\",\"mainType\":\"点赞\",\"mainTitle\":\"给文章点赞\","
                + "\"mainIntroduction\":\"打开链接点赞后截图\",\"mainTasklink\":\"https://example.com/a\",\"mainTaskunitprice\":500,"
                + "\"mainTasknum\":10,\"mainReceivednum\":0,\"mainTaskcomlpletednum\":0,\"mainTaskpassednum\":0,"
                + "\"mainTasknopassednum\":0,\"mainIsuse\":\"y\",\"mainCreatuser\":\"" + creator + "\",\"mainCreat\":\""
                + Store.now() + "\",\"mainReviewtime\":\"" + Store.iso(new java.util.Date(System.currentTimeMillis() - 3600_000L)) + "\",\"mainEndtime\":\"" + Store.iso(new java.util.Date(System.currentTimeMillis() + 86_400_000L)) + "\",\"mainImgurl\":\"" + url("task_like.png") + "\",\"mainQRimgurl\":\"\","
                + "\"mainIsneeduserid\":0,\"mainPassword\":\"HZS" + id + "\"" + more + "}");
        // The object added is the one returned, so later changes to it are what the stub server
        // sees.
        StubServer.store().table("tasks").add(t);
        return t;
    }

    /** An answer of taker's to task t, of answerType type. */
    static JsonObject answer(JsonObject t, String taker, String id, String type) {
        if (StubServer.store().user(taker) == null) StubServer.store().newUser(taker, "123456", "x", "robolectric", "");
        // The answer copies the task id and creator from t and carries one proof URL, a price of
        // 500, a helper ID and the given answerType.
        JsonObject a = Store.bean("{\"answerId\":\"" + id + "\",\"taskId\":\"" + t.get("mainId").getAsString()
                + "\",\"mainType\":\"点赞\",\"taskTitle\":\"给文章点赞\",\"taskCreatUser\":\"" + t.get("mainCreatuser").getAsString()
                + "\",\"answerUserid\":\"" + taker + "\",\"answerPrice\":500,\"answerPricepercent\":100,\"answerValue\":60,\"answerType\":\"" + type + "\",\"answerExceptionstate\":\"\",\"nopassImg\":\"\","
                + "\"answerGettime\":\"" + Store.now() + "\",\"answerCreat\":\"" + Store.now() + "\",\"answerText\":\""
                + url("task_like.png") + "\",\"answerDestype\":\"zhuli01\"}");
        StubServer.store().table("answers").add(a);
        return a;
    }

    /** Runs the main looper (and real time) until c holds, at most ms. */
    /** Row i of the list listId, once laid out. */
    static View row(Activity a, int listId, int i) throws Exception {
        androidx.recyclerview.widget.RecyclerView rv = a.findViewById(listId);
        // Fails the test if the holder is missing after 3 s; until advances the looper so layout
        // can happen meanwhile.
        org.junit.Assert.assertTrue(until(3000, () -> rv.findViewHolderForAdapterPosition(i) != null));
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The toast r brings up, waited for at most 3 s. */
    static String toastAfter(Runnable r) throws Exception {
        // Reset first so a toast from an earlier step is not returned; null comes back if none
        // appears within 3 s.
        org.robolectric.shadows.ShadowToast.reset();
        r.run();
        until(3000, () -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Presses the positive button of the dialog shown last. */
    static void confirm() {
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static boolean until(long ms, BooleanSupplier c) throws InterruptedException {
        // Each round advances the main looper by 30 ms of scheduled time, then sleeps 30 ms of
        // real time, so posted work and background threads both get to run.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(30)) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(30));
            if (c.getAsBoolean()) return true;
        }
        // After the deadline the condition is checked once more and its value returned, so a
        // last-moment change still counts.
        return c.getAsBoolean();
    }

    /** What the picker (ImageGridActivity) answers: 1004 with n images, files made here. */
    static Intent picked(int n) throws Exception {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("proof", ".png");
            // Each image is a 40×40 PNG in its own temp file, with its colour shifted by i so the
            // files differ.
            Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            b.eraseColor(0xff3366cc + i);
            try (FileOutputStream o = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            ImageItem it = new ImageItem();
            it.path = f.getAbsolutePath();
            items.add(it);
        }
        // The result carries the items under extra_result_items, for pick to deliver with result
        // code 1004.
        return new Intent().putExtra("extra_result_items", items);
    }

    /** Clicks the picker cell of grid, then answers the picker as Android would. */
    static void pick(Activity a, android.widget.GridView grid, int n) throws Exception {
        // Idling first lets the grid lay out its cells so child 0, the picker cell, can be
        // clicked; if the grid has no children, the grid itself is passed as the clicked view.
        shadowOf(getMainLooper()).idle();
        grid.performItemClick(grid.getChildCount() > 0 ? grid.getChildAt(0) : grid, 0, 0);
        // Takes the picker intent that the click started and answers it with result code 1004 and
        // n images; this throws if the click started nothing.
        Intent req = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(req, 1004, picked(n));
        shadowOf(getMainLooper()).idle();
    }

    static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        // isShown is true only when the view and all its ancestors are visible and attached to a
        // window.
        return v != null && v.isShown();
    }

    static Intent intent(Class<?> c) {
        // An explicit intent built on the application context.
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }
}
