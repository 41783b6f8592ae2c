/*
 * Drives the lists of answers that ME gave to OTHER's tasks. The answers are seeded in the stub
 * store with a state code, then found by selecting the tab for that state. Each test clicks a
 * row's button, confirms the dialog, compares the toast, and reads the new answerType or
 * answerExceptionstate back from the same stored JSON. One test instead takes a task through
 * PushurlActivity, and the last one uses MyFinishTaskActivity.
 */
package com.nk.huzhushe.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.FinishTaskManageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyFinishTaskActivity;
import com.nk.huzhushe.Rdrd_Mall.adapter.FinishTaskManageAdapter;
import com.nk.huzhushe.Rdrd_UrlRandomRead.PushurlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** The tasks I joined: FinishTaskManageActivity (normal) and MyFinishTaskActivity, with the answer's detail. */
@RunWith(RobolectricTestRunner.class)
public class JoinedTaskTest extends TaskBase {

    private static View row(Activity a, int i) throws Exception {
        return row(a, R.id.mytask_list, i);
    }

    /**
     * The wait's result is not asserted, so a tab that stays empty only costs the 1500 ms, and the
     * row() call after it decides the outcome.
     */
    private static void tab(Activity a, int i) throws Exception {
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(i).select();
        RecyclerView rv = a.findViewById(R.id.mytask_list);
        until(1500, () -> rv.getAdapter().getItemCount() > 0);
    }

    /** The screen once its first tab's answers came (a tab chosen before that finds no list yet). */
    private Activity joined() throws Exception {
        Activity a = open(intent(FinishTaskManageActivity.class).putExtra("tasktype", "normal"));
        until(3000, () -> ((RecyclerView) a.findViewById(R.id.mytask_list)).getAdapter() != null);
        return a;
    }

    /** A task taken on its page (TechFragment) waits under 待提交, the first tab, with its submit button. */
    @Test
    public void aTakenTaskIsListedToBeSubmitted() throws Exception {
        signIn(ME);
        task(OTHER, "9404", "");
        // Opening the task page is what takes the task, so the list is only opened once the
        // store's answers table is no longer empty. Otherwise the list could load before the
        // answer exists.
        open(intent(PushurlActivity.class).putExtra("mainType", "点赞").putExtra("entryWay", "local").putExtra("id", ""));
        assertTrue(until(3000, () -> !StubServer.store().table("answers").isEmpty()));
        Activity a = joined();
        assertTrue(until(3000, () -> ((RecyclerView) a.findViewById(R.id.mytask_list)).getAdapter().getItemCount() == 1));
        assertTrue(texts(row(a, 0)).contains("点赞"));
        assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.tvAnswerSubmit).getVisibility());
    }

    @Test
    public void answersShowByTabAndTheDetailShowsTheTask() throws Exception {
        signIn(ME);
        JsonObject t = task(OTHER, "9401", "");
        answer(t, ME, "9411", "1");
        Activity a = joined();
        // An answer in state "1" is not on the first tab, so that tab starts empty and the answer
        // is found on tab 1.
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.mytask_list)).getAdapter().getItemCount());
        tab(a, 1);
        assertTrue(texts(row(a, 0)).contains("点赞"));
        // the task's images, once fetched, leave with the answer when the row is drawn again
        View images = row(a, 0).findViewById(R.id.rlrvImageView);
        images.performClick();
        RecyclerView grid = row(a, 0).findViewById(R.id.rvImageView);
        assertTrue(until(3000, () -> grid.getAdapter() != null));
        RecyclerView rv = a.findViewById(R.id.mytask_list);
        ((RecyclerView.Adapter) rv.getAdapter()).bindViewHolder(rv.findViewHolderForAdapterPosition(0), 0);
        assertTrue(images.isEnabled());
        assertEquals(null, grid.getAdapter());
        // row() declares a checked exception, and it is called inside the lambda here, so the call
        // is wrapped in a RuntimeException.
        assertEquals("当前任务状态无法仲裁！", toastAfter(() -> { try { row(a, 0).findViewById(R.id.tvArbitration).performClick(); } catch (Exception e) { throw new RuntimeException(e); } }));
        row(a, 0).findViewById(R.id.tvDetail).performClick();
        // The activity that run() returns must be the detail screen, and its content must show the
        // task's instruction text.
        Activity d = run(2000);
        assertEquals("MyFinishTaskDetailActivity", d.getClass().getSimpleName());
        assertTrue(until(3000, () -> texts(d.findViewById(android.R.id.content)).contains("打开链接点赞后截图")));
    }

    @Test
    public void aRefusedAnswerGoesToArbitrationASubmittedOneIsFlaggedAsMistaken() throws Exception {
        signIn(ME);
        JsonObject t = task(OTHER, "9402", "");
        JsonObject refused = answer(t, ME, "9421", "4");
        refused.addProperty("answerReviewtime", Store.now());
        JsonObject submitted = answer(t, ME, "9422", "1");
        Activity a = joined();
        tab(a, 2);
        // the row drawn again for an answer without a review time shows none
        TextView reviewed = row(a, 0).findViewById(R.id.tvReviewTime);
        assertTrue(reviewed.getText().length() > 0);
        RecyclerView rv = a.findViewById(R.id.mytask_list);
        // The review time is cleared only in the adapter's loaded copy, then restored and rebound,
        // so the row is back to its loaded state before arbitration is asked.
        com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterAnswer shown = ((FinishTaskManageAdapter) rv.getAdapter()).getNormalAnswerDatas().get(0);
        java.util.Date time = shown.getAnswerReviewtime();
        shown.setAnswerReviewtime(null);
        rv.getAdapter().bindViewHolder(rv.findViewHolderForAdapterPosition(0), 0);
        assertEquals("", reviewed.getText().toString());
        shown.setAnswerReviewtime(time);
        rv.getAdapter().bindViewHolder(rv.findViewHolderForAdapterPosition(0), 0);
        row(a, 0).findViewById(R.id.tvArbitration).performClick();
        assertEquals("仲裁任务成功，该任务会在24H内处理，相关信息您仍可进入此界面查看", toastAfter(JoinedTaskTest::confirm));
        // A confirmed arbitration moves the refused answer from state "4" to "6".
        assertEquals("6", refused.get("answerType").getAsString());

        tab(a, 1);
        row(a, 0).findViewById(R.id.tvException).performClick();
        assertEquals("报异常提交成功，请您及时告知发布人异常原因", toastAfter(JoinedTaskTest::confirm));
        // Reporting a mistake sets answerExceptionstate to "1", the flag that
        // ExceptionSubmitManageActivity lists for the task's publisher.
        assertEquals("1", submitted.get("answerExceptionstate").getAsString());
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started component's class name may carry a package prefix. The regex drops
        // everything up to the last dot, so ".x.SessionActivity" becomes "SessionActivity".
        assertEquals("SessionActivity", chat.getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void myFinishedTasksListAnswersAndAskForArbitration() throws Exception {
        signIn(ME);
        JsonObject t = task(OTHER, "9403", "");
        JsonObject refused = answer(t, ME, "9431", "4");
        // 25 * 3600_000 ms puts the verdict 25 hours back, one hour past the 24 h window for
        // arbitration.
        refused.addProperty("answerReviewtime", Store.iso(new java.util.Date(System.currentTimeMillis() - 25 * 3600_000L)));
        Activity a = open(intent(MyFinishTaskActivity.class));
        tab(a, 2);
        // The row shows the task type and the answer's status on two lines.
        assertTrue(texts(row(a, 0)).contains("点赞\n未通过"));
        // a refused request leaves the button for another try
        refused.addProperty("answerType", "6");
        row(a, 0).findViewById(R.id.answer_arbitration).performClick();
        assertEquals("仲裁任务失败，请稍后重试", toastAfter(JoinedTaskTest::confirm));
        assertTrue(row(a, 0).findViewById(R.id.answer_arbitration).isEnabled());
        // State "4" is restored, so the second request gets past the refusal and meets the 24 h
        // check instead.
        refused.addProperty("answerType", "4");
        row(a, 0).findViewById(R.id.answer_arbitration).performClick();
        // more than 24 h after the verdict the answer is closed instead
        assertEquals("24h内未申请仲裁，系统已自动结算，无法仲裁", toastAfter(JoinedTaskTest::confirm));
        assertEquals("9", refused.get("answerType").getAsString());
        // The answer, now closed in state "9", is listed under tab 7, where its info button still
        // opens the detail screen.
        tab(a, 7);
        row(a, 0).findViewById(R.id.answer_info).performClick();
        assertEquals("MyFinishTaskDetailActivity", run(1500).getClass().getSimpleName());
        // an answer without a creation time is refused its details, as an old one is
        answer(t, ME, "9432", "1").remove("answerCreat");
        // The answer added after the screen opened is listed once tab 1 is selected again.
        tab(a, 1);
        // A method reference evaluates row() here in the test method, which may throw, so unlike
        // the lambda above it needs no wrapping.
        assertEquals("无法查看3天前任务", toastAfter(row(a, 0).findViewById(R.id.answer_info)::performClick));
    }
}
