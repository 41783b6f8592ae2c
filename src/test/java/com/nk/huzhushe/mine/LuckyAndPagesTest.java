/*
 * Covers the lucky wheel, the screens that load a web page named by their launching intent, and
 * the tutorial, follow and picture screens. The wheel test weights slot 3 alone so that the
 * server's draw lands there, then moves the wheel's animation by drawing it onto an offscreen
 * canvas, each draw turning it a step. Private fields, the wheel's angle and the danmaku view's
 * item list, are read by reflection to see where the wheel stopped and what scrolled past. The
 * other tests open each activity with its extras and compare what its WebView, VideoView or list
 * ended up showing.
 */
package com.nk.huzhushe.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonPrimitive;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Immersionbar.activity.LuckyPanActivity;
import com.nk.huzhushe.Immersionbar.view.LuckyPanView;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.BannerWebActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.BannerWebShowOneImageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.RegAgreementActivity;
import com.nk.huzhushe.fywechat.ui.activity.WebViewActivity;
import com.nk.huzhushe.rdrdtiktop.activity.FocusActivity;
import com.nk.huzhushe.rdrdtiktop.activity.PlayListActivity;
import com.nk.huzhushe.rdrdtiktop.activity.ShowImageActivity;
import com.nk.huzhushe.rdrdtiktop.activity.UseMethodActivity;
import com.nk.huzhushe.rdrdtiktop.bean.DataCreate;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** The lucky wheel (LuckyPanActivity), the web pages, the tutorial and picture screens. */
@RunWith(RobolectricTestRunner.class)
public class LuckyAndPagesTest extends MineHost {

    /**
     * Looks the field up on c rather than on o's class, so a field declared on a superclass can be
     * reached; setAccessible lets a private field be read.
     */
    private static Object field(Object o, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Builds the JSON that the wheel and banner screens take in their "activity" extra; the banner
     * screen takes its URL from detail, and the wheel is given an empty one.
     */
    private static String activity(String name, String detail) {
        return "{\"activityId\":\"1\",\"activityName\":\"" + name + "\",\"activityDetail\":\"" + detail + "\"}";
    }

    @Test
    public void wheelStopsOnTheServersSlotPaysItOnceADayAndShowsOthersPrizesAsDanmaku() throws Exception {
        // Eight weights, one per slot, with only index 3 set to 1, so the asserts expect the draw
        // to land on slot 3.
        for (int i = 0; i < 8; i++) StubServer.store().ref("luckyWeights").set(i, new JsonPrimitive(i == 3 ? 1 : 0));
        // Another user's reward, timestamped a day ago, is the record the danmaku check at the end
        // expects to see scroll past.
        StubServer.store().table("rewards").add(Store.bean("{\"recordId\":\"1\",\"rewardId\":\"0\",\"username\":\"13800000099\",\"recordTime\":\""
                + Store.iso(new java.util.Date(System.currentTimeMillis() - 86400000L)) + "\"}"));
        LuckyPanActivity a = open(intent(LuckyPanActivity.class).putExtra("activity", activity("幸运大转盘", "")));
        LuckyPanView wheel = a.findViewById(R.id.id_luckypan);
        a.findViewById(R.id.id_start_btn).performClick();
        // The first tap starts the spin; the test waits until the wheel reports it is turning.
        assertTrue(until(3000, wheel::isStart));
        // The display's frames: each draws the wheel, which turns it a step.
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) wheel.draw(frame);
        a.findViewById(R.id.id_start_btn).performClick();
        // The second tap asks the wheel to stop; each poll draws one more frame until the prize
        // dialog shows.
        assertTrue(until(8000, () -> { wheel.draw(frame); return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(); }));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恭喜您，获得了1000积分"));
        double angle = (double) field(wheel, LuckyPanView.class, "mStartAngle");
        // With eight 45° slots, slot 3 gives 270 − 22.5 − 3·45 = 112.5°. Both sides are brought
        // into [0, 360) by the double modulo, which turns a negative angle such as −30 into 330.
        assertEquals("slot 3 under the pointer", ((270 - 22.5 - 3 * 45) % 360 + 360) % 360, (angle % 360 + 360) % 360, 0.001);
        // The prize is credited once, leaving 1000 points.
        assertEquals(1000, me.get("currentpoint").getAsInt());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's dismissal run before the next spin is tried.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(R.id.id_start_btn).performClick();
        // A second spin on the same day is refused with this toast, and the points stay at 1000.
        assertTrue(until(3000, () -> "活跃度读取失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1000, me.get("currentpoint").getAsInt());
        Object view = a.findViewById(R.id.mtvBondInfo);
        @SuppressWarnings("unchecked") List<Object> items = (List<Object>) field(view, view.getClass(), "items");
        // The items are read under the list's own monitor, the same one danmaku() holds, for up to
        // 9 s while the seeded record scrolls in with its number masked.
        assertTrue(until(9000, () -> { synchronized (items) { return danmaku(items).contains("13******099  获得了100000积分"); } }));
    }

    /**
     * Joins the text of each queued danmaku, one per line, so a single contains() can find a line.
     */
    private static String danmaku(List<Object> items) throws RuntimeException {
        StringBuilder s = new StringBuilder();
        synchronized (items) {
            for (Object d : items) s.append(((master.flame.danmaku.danmaku.model.BaseDanmaku) d).text).append('\n');
        }
        return s.toString();
    }

    @Test
    public void webPagesLoadWhatTheirOpenerNames() throws Exception {
        String base = EnjoyshopApplication.UsableUrl;
        // BannerWebActivity loads the URL carried in the detail field of its activity JSON.
        Activity b = open(intent(BannerWebActivity.class).putExtra("activity", activity("新手指南", base + "index_agreement")));
        assertEquals(base + "index_agreement", shadowOf((WebView) b.findViewById(R.id.bannerDetail)).getLastLoadedUrl());
        // BannerWebShowOneImageActivity loads the imgUrl field instead.
        Activity one = open(intent(BannerWebShowOneImageActivity.class).putExtra("activity", "{\"name\":\"名词解释\",\"imgUrl\":\"" + base + "files/ref/glossary.png\"}"));
        assertEquals(base + "files/ref/glossary.png", shadowOf((WebView) one.findViewById(R.id.bannerDetail)).getLastLoadedUrl());
        // Each agreement page is loaded from the plain "url" extra.
        for (String page : new String[]{"index_agreement", "index_agreement_fb", "index_agreement_jq"}) {
            Activity r = open(intent(RegAgreementActivity.class).putExtra("url", base + page));
            assertEquals(base + page, shadowOf((WebView) r.findViewById(R.id.webagreement)).getLastLoadedUrl());
        }
        // The registration page keeps its query string with ME as the master.
        Activity w = open(intent(WebViewActivity.class).putExtra("url", base + "registerweb?master=" + ME).putExtra("title", "注册"));
        assertEquals(base + "registerweb?master=" + ME, shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void tutorialsFocusAndFullScreenPicture() throws Exception {
        Activity u = open(intent(UseMethodActivity.class));
        run(500);
        assertTrue(texts(u.getWindow().getDecorView()).contains("使用教程"));
        // the grid shows DataCreate's entries; a tap plays the feed from that entry
        RecyclerView grid = u.findViewById(R.id.recyclerview);
        // The grid has one cell per DataCreate entry.
        assertEquals(DataCreate.datas.size(), grid.getAdapter().getItemCount());
        assertTrue(texts(grid).contains(DataCreate.datas.get(1).getContent()));
        // Tapping entry 1 opens PlayListActivity with entry 1 fully visible and its VideoView
        // given that entry's video URL.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity p = run(1500);
        assertEquals(PlayListActivity.class, p.getClass());
        LinearLayoutManager feed = (LinearLayoutManager) ((RecyclerView) p.findViewById(R.id.recyclerview)).getLayoutManager();
        assertEquals(1, feed.findFirstCompletelyVisibleItemPosition());
        assertEquals(DataCreate.datas.get(1).getVideoUrl(), shadowOf((VideoView) feed.findViewByPosition(1)).getVideoPath());
        Activity f = open(intent(FocusActivity.class));
        assertTrue(texts(f.getWindow().getDecorView()).contains("关注\n粉丝"));
        Activity s = open(intent(ShowImageActivity.class).putExtra("res", EnjoyshopApplication.UsableUrl + "files/ref/service_1.png"));
        // A tap on the full-screen picture finishes the screen.
        s.findViewById(R.id.showimg).performClick();
        assertTrue(s.isFinishing());
    }
}
