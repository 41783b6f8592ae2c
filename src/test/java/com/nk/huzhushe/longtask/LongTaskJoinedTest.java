/*
 * Checks the lists of long tasks the user has taken part in, as FinishTaskManageActivity (tasktype
 * long) and LongTaskAlreadyGetActivity show them. Tab 0 holds applied tasks still to be submitted,
 * tab 1 holds answers under review (answerType 1) and tab 2 holds refused ones (answerType 4).
 * Arbitrating a refused answer goes through confirm(). It sets answerType to 6 and removes the row
 * from the refused tab.
 */
package com.nk.huzhushe.longtask;

import static com.nk.huzhushe.longtask.LongTasks.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.FinishTaskManageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskAlreadyGetActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyFinishLongTaskDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Long tasks I joined: my answers per state, their detail and arbitration of a refused one. */
@RunWith(RobolectricTestRunner.class)
public class LongTaskJoinedTest extends LongTasks {

    static final String ME = "13800000007";

    /**
     * Waits for the first page's adapter before switching tabs, then for at least one row on the
     * chosen tab. list is the RecyclerView id, which is the same for every tab.
     */
    private static RecyclerView tab(Activity a, int tab, int list) throws InterruptedException {
        until(() -> ((RecyclerView) a.findViewById(list)).getAdapter() != null, 5000); // the first page
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        RecyclerView rv = a.findViewById(list);
        until(() -> rv.getAdapter().getItemCount() > 0, 5000);
        return rv;
    }

    /** A task applied for on its page waits under 待提交, the first tab, with its submit button. */
    @Test
    public void anAppliedTaskIsListedToBeSubmitted() throws Exception {
        signIn(ME);
        JsonObject t = task("13800000001", "刚申请的任务");
        // The task is applied for on its own page, and that application is what lists it under tab
        // 0.
        Activity page = open(new Intent(RuntimeEnvironment.getApplication(), LongTaskActivity.class).putExtra("longtask", t.toString()));
        page.findViewById(R.id.btnLongTaskApply).performClick();
        assertTrue(until(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        Activity a = open(new Intent(RuntimeEnvironment.getApplication(), FinishTaskManageActivity.class).putExtra("tasktype", "long"));
        View row = row(tab(a, 0, R.id.mytask_list), 0);
        // texts(row) is passed as the failure message, so a miss prints what the row actually
        // shows.
        assertTrue(texts(row), texts(row).contains("下载注册"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvAnswerSubmit).getVisibility());
    }

    @Test
    public void myRefusedAnswerShowsItsTaskAndGoesToArbitration() throws Exception {
        signIn(ME);
        // answer() with type 4 makes a refused answer by ME. Its row on tab 2 shows both 下载注册 and
        // the reason 图片不符.
        JsonObject refused = answer(task("13800000001", "未通过的任务"), ME, "4");
        Activity a = open(new Intent(RuntimeEnvironment.getApplication(), FinishTaskManageActivity.class).putExtra("tasktype", "long"));
        View row = row(tab(a, 2, R.id.mytask_list), 0);
        assertTrue(texts(row), texts(row).contains("下载注册") && texts(row).contains("图片不符"));

        row.findViewById(R.id.tvDetail).performClick();
        // The detail page fills in its task after opening, so the title is awaited before the
        // reward text is read.
        Activity detail = run(1500);
        assertEquals(MyFinishLongTaskDetailActivity.class, detail.getClass());
        until(() -> "未通过的任务".equals(((TextView) detail.findViewById(R.id.task_title_rec)).getText().toString()), 3000);
        assertEquals("赏金：500积分", ((TextView) detail.findViewById(R.id.task_compensation_me)).getText().toString());

        Activity list = open(new Intent(RuntimeEnvironment.getApplication(), FinishTaskManageActivity.class).putExtra("tasktype", "long"));
        RecyclerView rv = tab(list, 2, R.id.mytask_list);
        assertEquals("仲裁任务成功，该任务会在24H内处理，相关信息您仍可进入此界面查看",
                confirm(row(rv, 0).findViewById(R.id.tvArbitration), "仲裁任务成功，该任务会在24H内处理，相关信息您仍可进入此界面查看"));
        // Arbitration sets refused's answerType to 6, and the refused tab ends empty.
        assertEquals("6", refused.get("answerType").getAsString());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /** LongTaskAlreadyGetActivity: nothing in the app opens it, so it is started as Android would. */
    @Test
    public void theAlreadyTakenListOpensDetailsAndOnlyARefusedAnswerIsArbitrated() throws Exception {
        signIn(ME);
        // One refused answer and one under review, so tabs 1 and 2 each hold one row.
        JsonObject refused = answer(task("13800000001", "已接取的任务"), ME, "4");
        answer(task("13800000001", "审核中的任务"), ME, "1");
        Activity a = open(new Intent(RuntimeEnvironment.getApplication(), LongTaskAlreadyGetActivity.class));
        View submitted = row(tab(a, 1, R.id.mytask_list), 0);
        assertTrue(texts(submitted).contains("审核中的任务"));
        // Arbitrating an answer under review is refused at once with a toast, without waiting on
        // the server.
        submitted.findViewById(R.id.answer_arbitration).performClick();
        assertEquals("当前任务状态无法仲裁！", ShadowToast.getTextOfLatestToast());

        RecyclerView rv = tab(a, 2, R.id.mytask_list);
        View row = row(rv, 0);
        assertTrue(texts(row).contains("已接取的任务"));
        row.findViewById(R.id.answer_info).performClick();
        // The info control starts MyFinishLongTaskDetailActivity. The test only checks that it was
        // started and does not run it.
        assertEquals(MyFinishLongTaskDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // With answerType already 6 the arbitration fails and the button stays enabled. Setting it
        // back to 4 lets the next try succeed.
        refused.addProperty("answerType", "6");
        assertEquals("仲裁任务失败，请稍后重试", confirm(row.findViewById(R.id.answer_arbitration), "仲裁任务失败，请稍后重试"));
        assertTrue(row.findViewById(R.id.answer_arbitration).isEnabled());
        refused.addProperty("answerType", "4");
        assertEquals("仲裁任务成功，该任务会在24H内处理，相关信息您仍可进入此界面查看",
                confirm(row.findViewById(R.id.answer_arbitration), "仲裁任务成功，该任务会在24H内处理，相关信息您仍可进入此界面查看"));
        assertEquals("6", refused.get("answerType").getAsString());
        assertEquals(0, rv.getAdapter().getItemCount());
    }
}
