/*
 * Drives the two screens on which a long task's creator reviews submitted answers, clicking
 * through the real activities under Robolectric. Each test seeds the StubServer store with a task
 * by ME and answers by TAKER. The asserts expect the store's changes to show in those same seeded
 * JsonObjects, so they read answerType, points and counters straight from them. Each dialog a
 * click opens is confirmed through positive(), and until() advances the main looper while the test
 * waits for toasts or text that the server round trip updates.
 */
package com.nk.huzhushe.longtask;

import static com.nk.huzhushe.longtask.LongTasks.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.AnswerSubmitReviewActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Reviewing the answers submitted to my long task. */
@RunWith(RobolectricTestRunner.class)
public class LongTaskReviewTest extends LongTasks {

    /**
     * ME signs in and owns the task; TAKER is a second registered user whose answers ME reviews
     * and whose points a pass raises.
     */
    static final String ME = "13800000005", TAKER = "13800000006";

    /**
     * Presses OK on the AlertDialog shown last, so it must follow the click that opens the dialog;
     * with no dialog shown, getButton is called on null and throws.
     */
    private static void positive() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void answersToMyTaskArePassedOrRefusedWithAReason() throws Exception {
        // TAKER must exist in the store because the answers name TAKER and a pass credits TAKER's
        // currentpoint.
        signIn(ME);
        StubServer.store().newUser(TAKER, "123456", "", "", "");
        JsonObject t = task(ME, "待审核的任务");
        // Marks the task as having the two completed answers seeded on the next line.
        t.addProperty("taskCompletednum", 2);
        JsonObject first = answer(t, TAKER, "1"), second = answer(t, TAKER, "1");
        Activity manage = open(new Intent(RuntimeEnvironment.getApplication(), LongTaskManageActivity.class));
        RecyclerView tasks = manage.findViewById(R.id.mypushtask_list);
        // The list fills from the server asynchronously, so the task's row must exist before row()
        // can lay it out and return it.
        until(() -> tasks.getAdapter().getItemCount() > 0, 5000);
        row(tasks, 0).findViewById(R.id.task_review).performClick();
        Activity a = run(1500);
        assertEquals(AnswerSubmitReviewActivity.class, a.getClass());
        RecyclerView rv = a.findViewById(R.id.rvReviewAnswer);
        // Both answers, each still in type 1, must have loaded before the remaining count is
        // checked.
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2, 5000);
        until(() -> "2".equals(((TextView) a.findViewById(R.id.tvRemainReview)).getText().toString()), 3000);

        row(rv, 0).findViewById(R.id.tvPassAnswer).performClick();
        positive();
        until(() -> "审核已提交".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // A pass moves the answer to type 5 and leaves TAKER with 500 points, the task's
        // taskUnitprice and the answer's answerPrice.
        assertEquals("5", first.get("answerType").getAsString());
        assertEquals(500, StubServer.store().user(TAKER).get("currentpoint").getAsInt());
        // The count drops from 2 to 1, and the passed answer leaves the list, so row 0 below is
        // the second answer.
        until(() -> "1".equals(((TextView) a.findViewById(R.id.tvRemainReview)).getText().toString()), 3000);
        assertEquals("1", ((TextView) a.findViewById(R.id.tvRemainReview)).getText().toString());

        // The row view is held so that the same row is tapped again after the first refusal.
        View next = row(rv, 0);
        next.findViewById(R.id.tvNoPassAnswer).performClick();
        positive();
        // Refusing with no reason chosen only shows this toast; the asserts below show that the
        // answer changes only after a reason is picked.
        until(() -> "请选择或填写审核不通过原因".equals(ShadowToast.getTextOfLatestToast()), 1000);
        assertEquals("请选择或填写审核不通过原因", ShadowToast.getTextOfLatestToast());
        next.findViewById(R.id.tvNoPassAnswer).performClick();
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Picks entry 0 of the reason list as a tap would; the adapter's getView supplies the item
        // view that performItemClick is given.
        d.getListView().performItemClick(d.getListView().getAdapter().getView(0, null, d.getListView()), 0, 0);
        positive();
        until(() -> "4".equals(second.get("answerType").getAsString()), 5000);
        assertEquals("4", second.get("answerType").getAsString());
        // The refusal also raises the task's taskNopassednum from 0 to 1.
        assertEquals(1, t.get("taskNopassednum").getAsInt());
    }

    /** LongTaskReviewActivity: nothing in the app opens it, so it is started with its extra as Android would. */
    @Test
    public void theReviewScreenGoesThroughTheSubmissionsOneByOne() throws Exception {
        signIn(ME);
        StubServer.store().newUser(TAKER, "123456", "", "", "");
        JsonObject t = task(ME, "逐个审核");
        JsonObject first = answer(t, TAKER, "1"), second = answer(t, TAKER, "1");
        // The screen is given only the task id, under the extra "mainid", and loads that task's
        // answers itself.
        Activity a = open(new Intent(RuntimeEnvironment.getApplication(), com.nk.huzhushe.Rdrd_Mall.activity.LongTaskReviewActivity.class)
                .putExtra("mainid", t.get("taskId").getAsString()));
        TextView which = a.findViewById(R.id.reviewsubmitnum);
        // The header names which unreviewed answer is shown; passing the first moves it to the
        // second.
        until(() -> "第 1 个未审".equals(which.getText().toString()), 5000);
        a.findViewById(R.id.taskreview_pass).performClick();
        until(() -> "第 2 个未审".equals(which.getText().toString()), 5000);
        assertEquals("5", first.get("answerType").getAsString());

        a.findViewById(R.id.taskreview_report).performClick();
        positive();
        // Reporting without a reason only shows this toast, as refusing does on the other screen.
        until(() -> "请选择或填写举报原因".equals(ShadowToast.getTextOfLatestToast()), 1000);
        assertEquals("请选择或填写举报原因", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.taskreview_report).performClick();
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Picks entry 4 of the report reasons; the asserts below expect that entry's text to
        // replace the seeded answerNopassreason and the answer to move to type 4.
        d.getListView().performItemClick(d.getListView().getAdapter().getView(4, null, d.getListView()), 4, 4);
        positive();
        until(() -> "任务已全部审核完毕！".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("任务已全部审核完毕！", ShadowToast.getTextOfLatestToast());
        assertEquals("4", second.get("answerType").getAsString());
        assertEquals("假图", second.get("answerNopassreason").getAsString());
        // With no answer left, the screen shows its empty-state view.
        assertEquals(View.VISIBLE, a.findViewById(R.id.review_noinfo).getVisibility());
    }
}
