/*
 * Exercises the long-task tab of the task hall in FragmentThreeActivity. It checks the list the
 * server returns, the locally stored state that keeps a task from opening, the floating button's
 * dialog of long-task screens, and paging by pull-up. Each test seeds tasks through task(), opens
 * the main activity and reaches the tab through longTaskTab(). Task state kept in the app's own
 * database through getDbService() is written before the tab opens.
 */
package com.nk.huzhushe.longtask;

import static com.nk.huzhushe.longtask.LongTasks.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskActivity;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Sqlite3.LongTaskFinishedInfo;
import com.nk.huzhushe.Immersionbar.activity.FragmentThreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The long-task tab of the task hall: the server's list, and the local state deciding whether a task opens. */
@RunWith(RobolectricTestRunner.class)
public class SeniorTaskListTest extends LongTasks {

    /**
     * Switches to the home tab and gives it 300 ms, then selects page 1 of the task pager, which
     * holds the long-task list. With no task seeded, the wait below runs out after 5 s and the
     * list is returned anyway.
     */
    private RecyclerView longTaskTab(Activity main) throws Exception {
        main.findViewById(R.id.ll_home).performClick();
        run(300);
        ((ViewPager) main.findViewById(R.id.view_pager_task)).setCurrentItem(1);
        RecyclerView rv = main.findViewById(R.id.recyclerview_wares_seniortask);
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0, 5000);
        return rv;
    }

    @Test
    public void theListShowsTheServersLongTasksAndATapOpensOne() throws Exception {
        signIn("13800000002");
        task("13800000001", "下载某应用并注册");
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), FragmentThreeActivity.class));
        RecyclerView rv = longTaskTab(main);
        String shown = texts(rv);
        // The row shows the title, "限时30分钟" from taskTimelimit 30, and "500积分" from taskUnitprice
        // 500.
        assertTrue(shown, shown.contains("下载某应用并注册") && shown.contains("限时30分钟") && shown.contains("500积分"));
        row(rv, 0).performClick();
        // The tap opens LongTaskActivity, which must show the same task's title.
        Activity task = run(1500);
        assertEquals(LongTaskActivity.class, task.getClass());
        assertTrue(texts(task.findViewById(R.id.task_visiable)).contains("下载某应用并注册"));
    }

    @Test
    public void aTaskCancelledOrOverdueHereSaysSoAndDoesNotOpen() throws Exception {
        signIn("13800000002");
        JsonObject t = task("13800000001", "已取消的任务");
        // State c is recorded locally for this task id before the tab opens, so the row binds with
        // the cancelled label.
        LongTaskFinishedInfo info = new LongTaskFinishedInfo();
        info.setTaskId(t.get("taskId").getAsString());
        info.setTaskState("c");
        EnjoyshopApplication.getDbService().LongTaskFinishedInfo_insertData(info);
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), FragmentThreeActivity.class));
        RecyclerView rv = longTaskTab(main);
        assertTrue(texts(rv).contains("已取消"));
        row(rv, 0).performClick();
        // A tap on that row stays on FragmentThreeActivity and only shows a toast.
        assertEquals(FragmentThreeActivity.class, run(500).getClass());
        assertEquals("任务已取消", ShadowToast.getTextOfLatestToast());
        // The state is changed to o without redrawing the list, yet the next tap shows the overdue
        // toast, so the state is looked up again on each tap.
        info.setTaskState("o");
        EnjoyshopApplication.getDbService().LongTaskFinished_updateData(info);
        row(rv, 0).performClick();
        assertEquals("任务已过期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLongTaskButtonsDialogOpensEachOfItsScreens() throws Exception {
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), FragmentThreeActivity.class));
        longTaskTab(main);
        // Before signIn the floating button only asks the user to sign in; no dialog is checked
        // here.
        main.findViewById(R.id.float_btn_longtask).performClick();
        assertEquals("请登录后操作", ShadowToast.getTextOfLatestToast());
        signIn("13800000002");
        String[] screens = {"LongTaskPostActivity", "LongTaskManageActivity", "FinishTaskManageActivity"};
        for (int i = 0; i < 3; i++) {
            main.findViewById(R.id.float_btn_longtask).performClick();
            // With a condition that is already true, until() returns after one 50 ms idle, which
            // is just enough for the dialog to show.
            until(() -> true, 300);
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            RecyclerView entries = d.findViewById(R.id.recyclerview_minepage_01);
            row(entries, i).findViewById(R.id.text_title).performClick();
            // getNextStartedActivity only reads the intent that was sent; the third entry must
            // also carry tasktype "long".
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.nk.huzhushe.Rdrd_Mall.activity." + screens[i], next.getComponent().getClassName());
            if (i == 2) assertEquals("long", next.getStringExtra("tasktype"));
            // The dialog is dismissed so that the next pass of the loop finds the newly opened
            // dialog as the latest one.
            d.dismiss();
        }
    }

    /** A pull up at the end of the list. */
    private static void pullUp(View layout, RecyclerView rv) throws InterruptedException {
        // Scrolls to the last row and lays the list out so that row is attached. The next three
        // events are a down at y 800, a move to y 200 and an up, sent to the list's parent: a 600
        // px upward drag with the list at its end.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        row(rv, rv.getAdapter().getItemCount() - 1);
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 800, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 10, 200, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, 10, 200, 0));
    }

    @Test
    public void pagesOfTenLoadOnAPullUpAtMostOnceInThreeSeconds() throws Exception {
        // Twelve tasks are two more than one page of ten.
        for (int i = 0; i < 12; i++) task("13800000001", "任务" + i);
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), FragmentThreeActivity.class));
        RecyclerView rv = longTaskTab(main);
        until(() -> rv.getAdapter().getItemCount() == 10, 3000);
        assertEquals(10, rv.getAdapter().getItemCount());
        View layout = (View) rv.getParent();
        pullUp(layout, rv);
        until(() -> rv.getAdapter().getItemCount() == 12, 5000);
        assertEquals(12, rv.getAdapter().getItemCount());
        // After the reset, a null latest toast proves that the second pull showed none.
        ShadowToast.reset();
        pullUp(layout, rv);
        // A condition that is never true makes until() run the looper for the full second; the
        // second pull, inside three seconds of the first, is ignored.
        until(() -> false, 1000);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        until(() -> false, 2000);
        pullUp(layout, rv);
        // The third pull, made about three seconds after the second, is handled, finds nothing
        // more and leaves the count at 12.
        until(() -> "没有更多任务了".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("没有更多任务了", ShadowToast.getTextOfLatestToast());
        assertEquals(12, rv.getAdapter().getItemCount());
    }
}
