/*
 * Checks how the owner of a task reviews the answers to it, with tasks and answers seeded in
 * StubServer's store through TaskBase. The first test reaches AnswerSubmitReviewActivity from
 * MyPushTaskActivity and passes, refuses and reports answers, then reads the outcome from the
 * store's tables and users. The second and fourth tests open AnswerSubmitReviewActivity directly
 * with the task serialized as the app expects it. The third test walks TaskReviewActivity through
 * two submissions.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.MyPushTaskActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.TaskReviewActivity;
import com.nk.huzhushe.Rdrd_Mall.adapter.AnswerSubmitReviewAdapter;
import com.nk.huzhushe.Rdrd_Mall.adapter.NormalExcSubmitManageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** Reviewing the answers to my task: AnswerSubmitReviewActivity (normal) and TaskReviewActivity. */
@RunWith(RobolectricTestRunner.class)
public class AnswerReviewTest extends TaskBase {

    /**
     * All rows of AnswerSubmitReviewActivity come from its rvReviewAnswer list, so only the
     * position varies.
     */
    private static View row(Activity a, int i) throws Exception {
        return row(a, R.id.rvReviewAnswer, i);
    }

    /**
     * Casts to the androidx AlertDialog, so it throws ClassCastException if the latest dialog is a
     * platform one.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * getChildAt indexes the rows now laid out, not the adapter, so item must be on screen; the
     * same number is passed as position and id.
     */
    private static void check(AlertDialog d, int item) {
        d.getListView().performItemClick(d.getListView().getChildAt(item), item, item);
    }

    /**
     * Scans the store's answers table in its own order and keeps the records whose answerType
     * string equals type, so callers count outcomes such as "5" or "4".
     */
    private static java.util.List<JsonObject> typed(String type) {
        java.util.List<JsonObject> l = new java.util.ArrayList<>();
        for (JsonObject x : StubServer.store().table("answers")) if (type.equals(x.get("answerType").getAsString())) l.add(x);
        return l;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void answersToMyTaskArePassedRefusedWithProofAndReported() throws Exception {
        signIn(ME);
        // The extra JSON fragment sets the task's completed count to 3, which matches the three
        // answers below and the remaining count of 3 awaited on the review screen.
        JsonObject t = task(ME, "9301", ",\"mainTaskcomlpletednum\":3");
        for (String id : new String[]{"9311", "9312", "9313"}) answer(t, OTHER, id, "1");
        Activity list = open(intent(MyPushTaskActivity.class));
        RecyclerView rv = list.findViewById(R.id.mypushtask_list);
        assertTrue(until(3000, () -> rv.findViewHolderForAdapterPosition(0) != null));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.task_review).performClick();
        // The tap starts the review screen; run follows that start and returns the activity shown
        // after 1.5 s.
        Activity a = run(1500);
        assertEquals("AnswerSubmitReviewActivity", a.getClass().getSimpleName());
        assertTrue(until(3000, () -> text(a, R.id.tvRemainReview).equals("3")));
        assertTrue(texts(row(a, 0)).contains("zhuli01"));

        row(a, 0).findViewById(R.id.tvPassAnswer).performClick();
        assertEquals("审核已提交", toastAfter(() -> dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        // After one pass, exactly one answer has type "5" and the answering user holds 500 points.
        assertEquals(1, typed("5").size());
        assertEquals(500, StubServer.store().user(OTHER).get("currentpoint").getAsInt());
        assertTrue(until(2000, () -> text(a, R.id.tvRemainReview).equals("2")));

        // The first refusal is confirmed with no reason chosen, so only the prompt toast is
        // expected; the dialog is then reopened and filled.
        row(a, 0).findViewById(R.id.tvNoPassAnswer).performClick();
        assertEquals("请选择或填写审核不通过原因", toastAfter(() -> dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        row(a, 0).findViewById(R.id.tvNoPassAnswer).performClick();
        AlertDialog d = dialog();
        check(d, 0);
        // One picked image is attached as the refusal's proof; the stored record's nopassImg is
        // then expected to hold an uploaded "files/" path.
        pick(a, d.findViewById(R.id.textcopywriting_gw), 1);
        assertEquals("审核已提交", toastAfter(() -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        assertEquals(1, typed("4").size());
        JsonObject refused = typed("4").get(0);
        assertTrue(refused.get("nopassImg").getAsString().contains("files/"));

        row(a, 0).findViewById(R.id.tvReportAnswer).performClick();
        AlertDialog r = dialog();
        // The second report option is chosen, and the stored report is expected to carry
        // reporttype "1" and the signed-in user.
        check(r, 1);
        assertEquals("投诉已提交", toastAfter(() -> r.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        JsonObject report = StubServer.store().table("reports").get(0);
        assertEquals("1", report.get("reporttype").getAsString());
        assertEquals(ME, report.get("username").getAsString());
    }

    @Test
    public void sameHelperIdsEarlierAnswersAreShown() throws Exception {
        signIn(ME);
        JsonObject t = task(ME, "9302", "");
        answer(t, OTHER, "9321", "1");
        // An earlier, already passed answer on another task, with its answerUserid changed to the
        // helper id that the new answer's row shows.
        JsonObject old = answer(task(ME, "9303", ""), ME, "9322", "5");
        old.addProperty("answerUserid", "zhuli01");
        // fastjson parses the Gson record into TaskCenterMain and writes it out again, so the
        // extra carries the same task shape the app reads.
        Intent i = intent(com.nk.huzhushe.Rdrd_Mall.activity.AnswerSubmitReviewActivity.class)
                .putExtra("tasktype", "normal").putExtra("task", com.alibaba.fastjson.JSON.toJSONString(
                        com.alibaba.fastjson.JSON.parseObject(t.toString(), com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterMain.class)));
        FragmentActivity a = open(i);
        row(a, 0).findViewById(R.id.tvSameHistorySubmit).performClick();
        run(1500);
        // The dialog is taken as the newest fragment the activity holds, which must be
        // SameHistoryAnswerDialog.
        Fragment f = a.getSupportFragmentManager().getFragments().get(a.getSupportFragmentManager().getFragments().size() - 1);
        assertEquals("SameHistoryAnswerDialog", f.getClass().getSimpleName());
        assertTrue(until(3000, () -> texts(f.getView()).contains("已通过")));
    }

    @Test
    public void taskReviewGoesThroughTheSubmissionsAndALateVerdictIsAPass() throws Exception {
        signIn(ME);
        JsonObject t = task(ME, "9304", "");
        JsonObject late = answer(t, OTHER, "9331", "1");
        // The creation time is set 25 hours back in ISO form, so this submission crosses the
        // 24-hour limit the expected toast refers to.
        late.addProperty("answerCreat", Store.iso(new java.util.Date(System.currentTimeMillis() - 25 * 3600_000L)));
        JsonObject fresh = answer(t, OTHER, "9332", "1");
        Activity a = open(intent(TaskReviewActivity.class).putExtra("mainid", "9304"));
        assertTrue(until(3000, () -> text(a, R.id.taskuserid).equals(OTHER)));
        a.findViewById(R.id.taskreview_nopass).performClick();
        assertEquals("请选择或填写审核不通过原因", toastAfter(() -> dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        a.findViewById(R.id.taskreview_nopass).performClick();
        AlertDialog d = dialog();
        check(d, 0);
        // the oldest submission comes first and is already 25 h old
        assertEquals("该任务已超24小时，系统已自动审核通过", toastAfter(() -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        // Read from the object answer() returned; the test expects the server's handling to have
        // turned it to type "5", although a refusal was asked for.
        assertEquals("5", late.get("answerType").getAsString());
        // The submission counter is expected to show 2 once the screen has moved past the late
        // submission.
        assertTrue(until(2000, () -> text(a, R.id.reviewsubmitnum).contains("2")));
        // Passing the second, fresh submission is expected to end the review with the all-done
        // toast and leave it at type "5" too.
        assertEquals("任务已全部审核完毕！", toastAfter(() -> a.findViewById(R.id.taskreview_pass).performClick()));
        assertEquals("5", fresh.get("answerType").getAsString());
    }

    /** A row drawn again for another answer, or for one with no creation time, shows that answer's own data; a submission without a time is refused its details, and its chat is with its participant. */
    @Test
    public void aRowDrawnForAnotherAnswerShowsOnlyThatAnswersTitleHelperIdAndTime() throws Exception {
        signIn(ME);
        JsonObject t = task(ME, "9305", "");
        // One answer is flagged with exception state "1" and the other has an empty helper id, so
        // rebinding one holder shows whether both title and helper-id rows are reset.
        answer(t, OTHER, "9341", "1").addProperty("answerExceptionstate", "1");
        answer(t, OTHER, "9342", "1").addProperty("answerUserid", "");
        FragmentActivity a = open(intent(com.nk.huzhushe.Rdrd_Mall.activity.AnswerSubmitReviewActivity.class)
                .putExtra("tasktype", "normal").putExtra("task", com.alibaba.fastjson.JSON.toJSONString(
                        com.alibaba.fastjson.JSON.parseObject(t.toString(), com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterMain.class))));
        RecyclerView rv = a.findViewById(R.id.rvReviewAnswer);
        assertTrue(until(3000, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2));
        AnswerSubmitReviewAdapter adapter = (AnswerSubmitReviewAdapter) rv.getAdapter();
        // The server's order is not assumed: the flagged answer's position is found from the
        // adapter's data.
        int flagged = "1".equals(adapter.getNormalAnswerDatas().get(0).getAnswerExceptionstate()) ? 0 : 1;
        // A holder made outside the list lets the test bind it twice and check what the second
        // bind leaves visible.
        RecyclerView.ViewHolder h = adapter.createViewHolder(rv, adapter.getItemViewType(flagged));
        adapter.bindViewHolder(h, flagged);
        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.llTitle).getVisibility());
        adapter.bindViewHolder(h, 1 - flagged);
        assertEquals(View.GONE, h.itemView.findViewById(R.id.llTitle).getVisibility());
        assertEquals(View.GONE, h.itemView.findViewById(R.id.llThirdPartId).getVisibility());

        com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterAnswer untimed = adapter.getNormalAnswerDatas().get(0);
        // Clearing the creation time on the adapter's own record gives a submission with no time
        // for the second adapter.
        untimed.setAnswerCreat(null);
        // The list is copied into a mutable ArrayList before it is handed to the adapter.
        NormalExcSubmitManageAdapter submissions = new NormalExcSubmitManageAdapter(new java.util.ArrayList<>(java.util.List.of(untimed)), a);
        NormalExcSubmitManageAdapter.ViewHolder row = submissions.createViewHolder(rv, 0);
        submissions.bindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.answer_finished_time).getVisibility());
        assertEquals("无法查看3天前任务", toastAfter(row.itemView.findViewById(R.id.answer_info)::performClick));
        // the chat on such a row is with the participant it shows
        shadowOf(a).clearNextStartedActivities();
        row.itemView.findViewById(R.id.tvChatWithJoined).performClick();
        assertEquals("zhuli01", shadowOf(a).getNextStartedActivity().getStringExtra("sessionId"));
    }
}
