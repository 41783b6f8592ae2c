/*
 * Covers hall screens beyond the feed: the news tab, topic search with its stored history and the
 * topic's moments, a user's home page, and the popup opened from a passphrase on the clipboard.
 * Gestures are built from raw touch events. pullDown also calls the refresh listener itself,
 * because the animation that would call it does not finish here. Data comes from moments and tasks
 * placed in the stub server's tables, and results are read from rows, toasts, started intents, and
 * stored preferences.
 */
package com.nk.huzhushe.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.CustomPopupWindowMainPageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.LableDynamicActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.NormalUserHomeActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.SearchActivity;
import com.nk.huzhushe.Rdrd_Mall.utils.PreferencesUtils;
import com.nk.huzhushe.Rdrd_UrlRandomRead.PushurlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** The hall's other screens: the news tab, topic search and its moments, a user's home page, the passphrase popup. */
@RunWith(RobolectricTestRunner.class)
public class HallScreensTest extends HallHost {

    /** A finger drawn from y0 to y1 over v. */
    static void drag(View v, float y0, float y1) throws Exception {
        // All events of one gesture share downTime t, so the view treats them as a single touch.
        long t = SystemClock.uptimeMillis();
        // Every event is at x = 100; only y moves.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        // Ten moves 16 ms apart, each a tenth of the way; for 50 to 700 that is 65 px per step.
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, y1, 0));
        // Runs the looper for 100 ms so the handlers posted by the gesture run.
        until(() -> false, 100);
    }

    /** A pull down: the spinner shows, and its settling animation's end (which Robolectric does not draw) calls the listener. */
    static void pullDown(MaterialRefreshLayout v) throws Exception {
        drag(v, 50, 700);
        assertTrue(v.isRefreshing());
        // Reads SwipeRefreshLayout's private listener; f.get(v) throws unless v is a
        // SwipeRefreshLayout.
        java.lang.reflect.Field f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(v)).onRefresh();
    }

    static void toBottom(RecyclerView rv) throws Exception {
        // Brings the last row on screen, so the next upward drag counts as pulling at the bottom.
        rv.scrollToPosition(rows(rv) - 1);
        until(() -> false, 100);
    }

    @Test
    public void newsTabShowsItsLabelPullsToRefreshAndLoadsMoreAtMostEveryThreeSeconds() throws Exception {
        // News moments aged 2 to 22 minutes; the one aged 0 below has another label and must stay
        // out of this tab.
        for (int i = 1; i <= 21; i++) moment("n" + i, "13800000001", "线报" + i, "活动线报", i + 1);
        moment("x", "13800000001", "日常动态", "日常分享", 0);
        View news = PostTest.newsTab(main());
        RecyclerView rv = news.findViewById(R.id.rvActivityNewsGet);
        MaterialRefreshLayout refresh = news.findViewById(R.id.refresh_layout);
        assertTrue(until(() -> rows(rv) == 20, 5000));
        // The news tab lists only its own label.
        assertNull(row(rv, "日常动态"));
        toBottom(rv);
        // Dragging up at the bottom loads the one remaining news moment.
        drag(refresh, 500, 100);
        assertTrue(until(() -> rows(rv) == 21, 5000));
        // A newest news moment, which only a refresh from the top brings in.
        moment("n0", "13800000001", "最新线报", "活动线报", 0);
        toBottom(rv);
        drag(refresh, 500, 100);
        // A second load right after the first brings nothing, so the count stays 21.
        assertEquals(21, rows(rv));
        rv.scrollToPosition(0);
        until(() -> false, 100);
        pullDown(refresh);
        // The pull-down reload replaces the list with the first page: 20 rows, not 22, headed by
        // the new item.
        assertTrue(until(() -> rows(rv) == 20 && row(rv, "最新线报") != null && !refresh.isRefreshing(), 5000));
    }

    @Test
    public void topicSearchKeepsItsHistoryAndOpensTheTopicsMoments() throws Exception {
        moment("m1", "13800000001", "心得一篇", "任务心得", 3);
        Activity main = main();
        RecyclerView shortcuts = main.findViewById(R.id.rvWeChat);
        // The shortcut row must be filled before a row can be found by its label.
        until(() -> rows(shortcuts) == 6, 3000);
        row(shortcuts, "任务话题").findViewById(R.id.text_title).performClick();
        SearchActivity s = (SearchActivity) run(1500);
        RecyclerView hot = s.findViewById(R.id.hot_search_ry);
        // The hot-topic list shows three topics.
        assertTrue(until(() -> rows(hot) == 3, 5000));
        s.findViewById(R.id.gosearch).performClick();
        // Searching with an empty field is refused with a toast.
        assertEquals("请输入相关话题", ShadowToast.getTextOfLatestToast());
        until(() -> false, 100);
        // Tapping a hot topic only fills the field; the search button still has to be pressed.
        row(hot, "任务心得").performClick();
        assertEquals("任务心得", ((EditText) s.findViewById(R.id.edittxt_phone)).getText().toString());
        s.findViewById(R.id.gosearch).performClick();
        Activity topic = run(1500);
        assertEquals(LableDynamicActivity.class, topic.getClass());
        RecyclerView moments = topic.findViewById(R.id.rvFreeHallGet);
        assertTrue(until(() -> rows(moments) == 1, 5000));
        assertNotNull(row(moments, "心得一篇"));
        // The searched topic is stored as a JSON array under historttopictask.
        assertEquals("[\"任务心得\"]", PreferencesUtils.getString(s, "historttopictask"));

        // A fresh search screen reads its history from that preference.
        SearchActivity again = show(new Intent(s, SearchActivity.class));
        RecyclerView history = again.findViewById(R.id.history_search_ry);
        assertEquals(1, rows(history));
        row(history, "任务心得").performLongClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> false, 100);
        assertEquals(0, rows(history));
        assertEquals("[]", PreferencesUtils.getString(s, "historttopictask"));
    }

    @Test
    public void usersHomeShowsTheirProfileAndPagesTheirMoments() throws Exception {
        // The author's record supplies the nickname and the activity points shown on the home
        // page.
        JsonObject author = StubServer.store().newUser("13800000001", "123456", "x", "robolectric", "");
        author.addProperty("nickname", "阿明");
        author.addProperty("activitypoint", 12);
        // 21 moments fill a first page of 20, leaving one for the next load.
        for (int i = 1; i <= 21; i++) moment("m" + i, "13800000001", "阿明的动态" + i, "日常分享", i);
        signIn("13900000002");
        Activity main = main();
        RecyclerView feed = main.findViewById(R.id.rvFreeHallGet);
        assertTrue(until(() -> rows(feed) == 20, 5000));
        // Tapping the author's head image in the feed opens their home page.
        row(feed, "阿明的动态1").findViewById(R.id.ivHeadImage).performClick();
        Activity home = run(1500);
        assertEquals(NormalUserHomeActivity.class, home.getClass());
        RecyclerView rv = home.findViewById(R.id.rvFreeHallGet);
        assertTrue(until(() -> rows(rv) == 20 && texts(home.findViewById(R.id.tv_nickname)).contains("阿明"), 5000));
        // The account is masked to its first two and last three digits: 13800000001 shows as
        // 13******001.
        assertTrue(texts(home.findViewById(R.id.tv_account)).contains("互助号：13******001"));
        assertEquals("12", ((android.widget.TextView) home.findViewById(R.id.tv_ActivityPoint)).getText().toString());
        rv.scrollBy(0, 100000);
        assertTrue(until(() -> rows(rv) == 21, 5000));
        rv.scrollBy(0, -300);
        // Returning to the bottom at once is refused with the same toast as in the hall feed.
        rv.scrollBy(0, 100000);
        assertEquals("请勿频繁刷新", ShadowToast.getTextOfLatestToast());

        // A home page asked for with an empty username closes at once.
        assertTrue(show(new Intent(home, NormalUserHomeActivity.class).putExtra("username", "")).isFinishing());
    }

    /**
     * Puts the passphrase on the system clipboard and builds the popup's intent; the same text
     * also goes in as ClipboardContent.
     */
    static Intent help(String type, String clip) {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Label", clip));
        return new Intent(RuntimeEnvironment.getApplication(), CustomPopupWindowMainPageActivity.class)
                .putExtra("type", type).putExtra("title", "基础任务").putExtra("content", "您的好友正在发布基础任务，点击立即查看，快速助力好友").putExtra("ClipboardContent", clip);
    }

    static String clipboard() {
        ClipData c = ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // A clipboard with no clip reads as "", the same as one that was cleared.
        return c == null ? "" : String.valueOf(c.getItemAt(0).getText());
    }

    @Test
    public void clipboardPassphraseOpensTheFriendsTaskAndClearsTheClipboard() throws Exception {
        // The normal task's passphrase ends in HZS77 and the long task's ends in HZS88.
        StubServer.store().table("tasks").add(Store.bean("{\"mainId\":\"77\",\"mainType\":\"关注\",\"mainPassword\":\"福氣多多快樂連連HZS77\",\"mainCreatuser\":\"13800000001\",\"mainTitle\":\"关注公众号\"}"));
        StubServer.store().table("longtasks").add(Store.bean("{\"taskId\":\"88\",\"taskType\":\"下载注册\",\"taskPassword\":\"萬事圓圓微笑甜甜HZS88\",\"taskCreatuser\":\"13800000001\",\"taskTitle\":\"下载注册\"}"));
        signIn("13900000002");
        // A passphrase that no task has is rejected by the server with a toast.
        Activity bad = show(help("helpnormaltask", "福氣多多快樂連連HZS00"));
        bad.findViewById(R.id.tvWatchNow).performClick();
        assertTrue(until(() -> "口令异常".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A rejected passphrase leaves the clipboard as it was.
        assertEquals("福氣多多快樂連連HZS00", clipboard());

        Activity a = show(help("helpnormaltask", "福氣多多快樂連連HZS77"));
        assertTrue(texts(a.getWindow().getDecorView()).contains("快速助力好友"));
        a.findViewById(R.id.tvWatchNow).performClick();
        // A found task closes the popup.
        assertTrue(until(() -> a.isFinishing(), 5000));
        Intent task = shadowOf(a).getNextStartedActivity();
        assertEquals(PushurlActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("关注", task.getStringExtra("mainType"));
        // The opened task is also stored locally under nowtask.
        assertTrue(PreferencesUtils.getString(a, "nowtask").contains("\"mainId\":\"77\""));
        // Once used, the clipboard is emptied.
        assertEquals("", clipboard());

        // A long-task passphrase opens LongTaskActivity, with the task passed as JSON in the
        // longtask extra.
        Activity l = show(help("helplongtask", "萬事圓圓微笑甜甜HZS88"));
        l.findViewById(R.id.tvWatchNow).performClick();
        assertTrue(until(() -> l.isFinishing(), 5000));
        Intent i = shadowOf(l).getNextStartedActivity();
        assertEquals(LongTaskActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getStringExtra("longtask").contains("\"taskId\":\"88\""));
    }
}
