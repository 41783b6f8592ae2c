/*
 * Exercises the hall tab of the main screen that HallHost.main opens. Each test seeds moments,
 * tasks, or stored preferences, then checks what the screen shows, the toasts it raises, and the
 * intents it starts. Robolectric records started activities instead of running them, so next()
 * reads them from the application's queue. The tests cover feed paging and its refresh limit, the
 * refresh button, the shortcut row, passphrase search, the hall menu, and reminders of unfinished
 * local tasks. Several actions are tried first while signed out and then again after signIn.
 */
package com.nk.huzhushe.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.ActivityNewsPostActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.CustomPopupWindowMainPageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.ExceptionSubmitManageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.FinishTaskManageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskManageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskPostActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyPushTaskActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.NormalUserHomeActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.SearchActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.SuggentionPostActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.TextCopyWritingActivity;
import com.nk.huzhushe.Rdrd_Mall.utils.PreferencesUtils;
import com.nk.huzhushe.Rdrd_UrlRandomRead.PushurlActivity;
import com.nk.huzhushe.fywechat.ui.activity.GoodsExchangeActivity;
import com.nk.huzhushe.fywechat.ui.activity.WebViewActivity;
import com.nk.huzhushe.rdrdtiktop.activity.UseMethodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** The free hall (first tab of the main screen): feed, refresh, shortcut row, passphrase search, the menu and the reminders. */
@RunWith(RobolectricTestRunner.class)
public class FreeHallTest extends HallHost {

    /**
     * Shorthand for the Robolectric application, whose shadow queues every started activity.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next screen of this app started (a permission request goes to the system). */
    static Intent next() {
        // Skips queued intents without a component, such as a permission request handled by the
        // system, and returns the first explicit one. It returns null once the queue is empty.
        Intent i;
        while ((i = shadowOf(app()).getNextStartedActivity()) != null && i.getComponent() == null) ;
        return i;
    }

    @Test
    public void feedShowsTheNewestPageAndLoadsMoreAtTheBottomAtMostEveryTwoSeconds() throws Exception {
        // Moment i is i minutes old, so moment 1 is the newest and tops the first page of 20.
        for (int i = 1; i <= 25; i++) moment("m" + i, "13800000001", "动态" + i + "号", "日常分享", i);
        signIn("13900000002");
        Activity a = main();
        RecyclerView rv = a.findViewById(R.id.rvFreeHallGet);
        // HallHost's until takes the condition first and the timeout second.
        assertTrue(until(() -> rows(rv) == 20, 5000));
        assertTrue(texts(rv).contains("动态1号"));
        // Scrolling far past the end reaches the bottom and loads the remaining 5 moments.
        rv.scrollBy(0, 100000);
        assertTrue(until(() -> rows(rv) == 25, 5000));
        assertNotNull(row(rv, "动态25号"));
        // Leaving the bottom and returning at once asks for another page straight away, which the
        // screen refuses with a toast.
        rv.scrollBy(0, -300);
        rv.scrollBy(0, 100000);
        assertEquals("请勿频繁刷新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshButtonNeedsLoginWaitsAndReloadsAtMostEveryTwoSeconds() throws Exception {
        moment("m1", "13800000001", "旧的动态", "日常分享", 5);
        Activity a = main();
        RecyclerView rv = a.findViewById(R.id.rvFreeHallGet);
        assertTrue(until(() -> rows(rv) == 1, 5000));
        a.findViewById(R.id.float_btn_edit).performClick();
        // Signed out, the refresh button only shows a toast.
        assertEquals("请登录后操作", ShadowToast.getTextOfLatestToast());

        signIn("13900000002");
        // A moment aged 0 minutes, so after a reload it appears first.
        moment("m2", "13800000001", "新的动态", "日常分享", 0);
        a.findViewById(R.id.float_btn_edit).performClick();
        // The first click starts a reload and shows a dialog while it runs.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A second click while the first reload is fresh is refused with a toast.
        a.findViewById(R.id.float_btn_edit).performClick();
        // Advances the main looper's clock by 1100 ms before the toast is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        assertEquals("请勿频繁刷新", ShadowToast.getTextOfLatestToast());
        // The reload ends with both moments shown and its dialog closed.
        assertTrue(until(() -> rows(rv) == 2 && !ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertNotNull(row(rv, "新的动态"));
    }

    @Test
    public void shortcutRowOpensItsScreensAndTheFreeShopNeedsLogin() throws Exception {
        Activity a = main();
        RecyclerView rv = a.findViewById(R.id.rvWeChat);
        // The shortcut row has six entries once its adapter is filled.
        assertTrue(until(() -> rows(rv) == 6, 3000));
        row(rv, "任务话题").findViewById(R.id.text_title).performClick();
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
        row(rv, "免费拿").findViewById(R.id.text_title).performClick();
        // Signed out, the free-shop entry starts nothing and only shows a toast.
        assertNull(next());
        assertEquals("请登录后再操作", ShadowToast.getTextOfLatestToast());
        // Pairs of label and page path: even indices are shortcut labels, and the next index is
        // the path segment their web page URL must contain.
        String[] pages = {"功能墙", "waterfull", "违规公示", "blacklist", "常见问题", "helpQA"};
        for (int i = 0; i < pages.length; i += 2) {
            row(rv, pages[i]).findViewById(R.id.text_title).performClick();
            Intent web = next();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("url").contains("/pages/" + pages[i + 1] + "/"));
        }
        row(rv, "视频教程").findViewById(R.id.text_title).performClick();
        assertEquals(UseMethodActivity.class.getName(), next().getComponent().getClassName());
        // Once signed in, the same free-shop entry opens its screen.
        signIn("13900000002");
        row(rv, "免费拿").findViewById(R.id.text_title).performClick();
        assertEquals(GoodsExchangeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void passphraseSearchOpensTheSharedTask() throws Exception {
        // The only task on the server; its passphrase is the one searched for below.
        StubServer.store().table("tasks").add(Store.bean("{\"mainId\":\"77\",\"mainType\":\"关注\",\"mainPassword\":\"HZS77\",\"mainCreatuser\":\"13800000001\",\"mainTitle\":\"关注公众号\"}"));
        Activity a = main();
        EditText et = a.findViewById(R.id.etSearchLink);
        a.findViewById(R.id.ivSearchLink).performClick();
        // An empty field is refused before any login check.
        assertEquals("请输入要查询的口令", ShadowToast.getTextOfLatestToast());
        et.setText("HZS77");
        a.findViewById(R.id.ivSearchLink).performClick();
        // A passphrase entered while signed out is refused before any lookup.
        assertEquals("请登录后操作", ShadowToast.getTextOfLatestToast());
        signIn("13900000002");
        et.setText("HZS00");
        a.findViewById(R.id.ivSearchLink).performClick();
        // An unknown passphrase is rejected only after the server answers, so this polls for the
        // toast.
        assertTrue(until(() -> "口令异常".equals(ShadowToast.getTextOfLatestToast()), 5000));
        et.setText("HZS77");
        a.findViewById(R.id.ivSearchLink).performClick();
        // The found task opens PushurlActivity, marked as entered by sharing, carrying the task's
        // id and type.
        Activity task = run(3000);
        assertEquals(PushurlActivity.class, task.getClass());
        assertEquals("share", task.getIntent().getStringExtra("entryWay"));
        assertEquals("77", task.getIntent().getStringExtra("id"));
        assertEquals("关注", task.getIntent().getStringExtra("mainType"));
    }

    @Test
    public void hallMenuAsksForLoginThenEachEntryOpensItsScreen() throws Exception {
        Activity a = main();
        // The condition never holds, so this simply runs the looper for 500 ms to let the screen
        // settle.
        until(() -> false, 500);
        a.findViewById(R.id.tvChatGroup).performClick();
        assertEquals("请登录后使用", ShadowToast.getTextOfLatestToast());
        signIn("13900000002");
        // Pairs each menu entry's view id with the screen it must start.
        Object[][] entries = {
                {R.id.tvHallDynamicRelease, TextCopyWritingActivity.class}, {R.id.tvHallDynamicManage, NormalUserHomeActivity.class},
                {R.id.tvHallNewsRelease, ActivityNewsPostActivity.class}, {R.id.tvHallSuggestionRelease, SuggentionPostActivity.class},
                {R.id.tvNormalTaskManage, MyPushTaskActivity.class}, {R.id.tvNormalTaskJoin, FinishTaskManageActivity.class},
                {R.id.tvLongTaskRelese, LongTaskPostActivity.class}, {R.id.tvLongTaskManage, LongTaskManageActivity.class},
                {R.id.tvLongTaskJoin, FinishTaskManageActivity.class}, {R.id.tvExcSubmitManage, ExceptionSubmitManageActivity.class}};
        for (Object[] e : entries) {
            // Choosing an entry closes the menu, so it is opened again on every pass.
            a.findViewById(R.id.tvChatGroup).performClick();
            PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
            menu.getContentView().findViewById((Integer) e[0]).performClick();
            Intent i = next();
            assertEquals(((Class<?>) e[1]).getName(), i.getComponent().getClassName());
            assertFalse(menu.isShowing());
            // The dynamic-manage entry opens the signed-in user's own home page.
            if (e[0].equals(R.id.tvHallDynamicManage)) assertEquals("13900000002", i.getStringExtra("username"));
            // Both join entries open the same screen; only the tasktype extra tells them apart.
            if (e[0].equals(R.id.tvNormalTaskJoin)) assertEquals("normal", i.getStringExtra("tasktype"));
            if (e[0].equals(R.id.tvLongTaskJoin)) assertEquals("long", i.getStringExtra("tasktype"));
        }
    }

    @Test
    public void unfinishedLocalTaskIsRemindedOnOpeningTheHall() throws Exception {
        signIn("13900000002");
        // A basic task started one minute ago and still stored on the device.
        PreferencesUtils.putString(app(), "nowtask", "{\"mainId\":\"5\",\"mainType\":\"关注\",\"nowTime\":" + (System.currentTimeMillis() - 60000) + "}");
        main();
        // On opening, the hall covers itself with the reminder popup.
        Activity shown = run(2000);
        assertEquals(CustomPopupWindowMainPageActivity.class, shown.getClass());
        assertTrue(texts(shown.getWindow().getDecorView()).contains("您存在未完成的基础任务"));
        // Confirming closes the popup.
        shown.findViewById(R.id.tvLocalTaskEnsure).performClick();
        assertTrue(shown.isFinishing());
    }

    @Test
    public void expiredLocalTasksAreNotReminded() throws Exception {
        signIn("13900000002");
        // A basic task 16 minutes old draws no reminder, while one a minute old does, so the
        // cut-off lies between the two.
        PreferencesUtils.putString(app(), "nowtask", "{\"mainId\":\"5\",\"nowTime\":" + (System.currentTimeMillis() - 16 * 60000) + "}");
        // A long task with a 30-minute limit applied 31 minutes ago is past its limit and draws no
        // reminder; the main screen stays on top.
        PreferencesUtils.putString(app(), "longtasklocal", "{\"taskId\":\"5\",\"taskTimelimit\":30,\"taskApplytime\":" + (System.currentTimeMillis() - 31 * 60000) + "}");
        main();
        assertEquals("FragmentThreeActivity", run(1500).getClass().getSimpleName());
        // Applied 29 minutes ago, the same task is still within its 30 minutes, so opening the
        // hall again shows the long-task reminder.
        PreferencesUtils.putString(app(), "longtasklocal", "{\"taskId\":\"5\",\"taskTimelimit\":30,\"taskApplytime\":" + (System.currentTimeMillis() - 29 * 60000) + "}");
        main();
        Activity shown = run(1500);
        assertEquals(CustomPopupWindowMainPageActivity.class, shown.getClass());
        assertTrue(texts(shown.getWindow().getDecorView()).contains("您存在未完成的长期任务"));
    }
}
