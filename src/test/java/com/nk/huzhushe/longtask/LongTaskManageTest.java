/*
 * Exercises the pages for long tasks the user published: the manage list and its detail, stopping
 * a running task, cancelling one under review, buying a promotion right and topping a task up.
 * Each test creates its task with task(ME, ...) and sets rechargepoint on the object signIn
 * returns. Failures are provoked by changing taskState on the task object or by pointing the
 * server address at an unreachable port. Results are checked through toasts, the stub server's
 * tables and the balance.
 */
package com.nk.huzhushe.longtask;

import static com.nk.huzhushe.longtask.LongTasks.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskManageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskToppingActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyPushLongTaskDetailActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.ReModifyLongTaskActivity;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** My published long tasks: the list per state, the detail, stop/cancel, a promotion right and a top-up. */
@RunWith(RobolectricTestRunner.class)
public class LongTaskManageTest extends LongTasks {

    static final String ME = "13800000004";

    /**
     * Opens the manage list and waits for at least one row, so callers can take row 0 straight
     * away.
     */
    private RecyclerView manage() throws Exception {
        Activity a = open(new Intent(RuntimeEnvironment.getApplication(), LongTaskManageActivity.class));
        RecyclerView rv = a.findViewById(R.id.mypushtask_list);
        until(() -> rv.getAdapter().getItemCount() > 0, 5000);
        return rv;
    }

    /**
     * Clicks v and waits up to three seconds for expected. The latest toast is returned even if
     * expected never appeared.
     */
    private static String toastAfter(View v, String expected) throws InterruptedException {
        v.performClick();
        until(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 3000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void myTasksInUseOpenTheirDetailAndCanBeStopped() throws Exception {
        // The balance starts at 0, so the final 5000 is the refund of the stopped task: 10 tasks
        // at 500 points each, as the detail and top-up pages show.
        signIn(ME).addProperty("rechargepoint", 0);
        JsonObject t = task(ME, "我发布的任务");
        View row = row(manage(), 0);
        assertTrue(texts(row).contains("我发布的任务") && texts(row).contains("进行中"));
        // Clicking the row opens MyPushLongTaskDetailActivity, which run(1000) returns.
        row.performClick();
        Activity detail = run(1000);
        assertEquals(MyPushLongTaskDetailActivity.class, detail.getClass());
        assertTrue(texts(detail.findViewById(R.id.task_visiable)).contains("赏金：500积分"));

        Activity list = open(new Intent(RuntimeEnvironment.getApplication(), LongTaskManageActivity.class));
        RecyclerView rows = list.findViewById(R.id.mypushtask_list);
        until(() -> rows.getAdapter().getItemCount() > 0, 5000);
        // a refused stop leaves the button for another try
        View stop = row(rows, 0).findViewById(R.id.task_stop);
        // A taskState of c makes the stop fail and leaves the button enabled; with y restored, the
        // stop succeeds.
        t.addProperty("taskState", "c");
        assertEquals("任务停止失败！", confirm(stop, "任务停止失败！"));
        assertTrue(stop.isEnabled());
        t.addProperty("taskState", "y");
        assertEquals("任务停止成功，剩余积分将在次日结算至您的账户！", confirm(row(rows, 0).findViewById(R.id.task_stop), "任务停止成功，剩余积分将在次日结算至您的账户！"));
        // The stopped task leaves the in-use list, and its server row becomes s.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals("s", StubServer.store().table("longtasks").get(0).get("taskState").getAsString());
        assertEquals(5000, StubServer.store().user(ME).get("rechargepoint").getAsInt());
    }

    @Test
    public void aTaskUnderReviewCanBeCancelledFromItsTab() throws Exception {
        signIn(ME);
        JsonObject t = task(ME, "审核中的任务");
        // State n lists the task under tab 2.
        t.addProperty("taskState", "n");
        Activity a = open(new Intent(RuntimeEnvironment.getApplication(), LongTaskManageActivity.class));
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        RecyclerView rv = a.findViewById(R.id.mypushtask_list);
        until(() -> rv.getAdapter().getItemCount() > 0, 5000);
        View row = row(rv, 0);
        assertTrue(texts(row).contains("审核中"));
        // State c makes the cancel fail, and the button stays enabled.
        t.addProperty("taskState", "c");
        assertEquals("停止任务失败", confirm(row.findViewById(R.id.task_cancle), "停止任务失败"));
        assertTrue(row.findViewById(R.id.task_cancle).isEnabled());
        // so does a network error, and it says so
        String server = com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication.UsableUrl;
        // Port 1 on the stub host accepts no connection, so the cancel gets the network-error
        // toast. The old address is restored before the next call, which needs the server.
        com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication.UsableUrl = "https://" + StubServer.HOST + ":1/";
        assertEquals("网络异常，请稍后重试", confirm(row.findViewById(R.id.task_cancle), "网络异常，请稍后重试"));
        com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication.UsableUrl = server;
        assertTrue(row.findViewById(R.id.task_cancle).isEnabled());
        // Back in state n the cancel succeeds, and the server row becomes c.
        t.addProperty("taskState", "n");
        assertEquals("停止任务成功", confirm(row.findViewById(R.id.task_cancle), "停止任务成功"));
        assertEquals("c", StubServer.store().table("longtasks").get(0).get("taskState").getAsString());
    }

    @Test
    public void aPromotionRightIsBoughtWithItsChecks() throws Exception {
        // The balance is 25000 points. Two units cost 20000 (about 2.0 yuan), so 3 units at that
        // rate need 30000 and are refused, while 2 leave 5000.
        signIn(ME).addProperty("rechargepoint", 25000);
        JsonObject t = task(ME, "要置顶的任务");
        row(manage(), 0).findViewById(R.id.task_topping).performClick();
        Activity a = run(1500);
        assertEquals(LongTaskToppingActivity.class, a.getClass());
        until(() -> ((TextView) a.findViewById(R.id.task_title_rec)).getText().length() > 0, 3000);
        // The submit control is the toolbar's right button.
        View submit = ((EnjoyshopToolBar) a.findViewById(R.id.toolbar)).getRightButton();
        assertEquals("请选择任务权益", toastAfter(submit, "请选择任务权益"));
        a.findViewById(R.id.llLongTaskType).performClick();
        // The type drop-down is a PopupWindow listing entries in rootcategory; entry 0 is 置顶.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView l = p.getContentView().findViewById(R.id.rootcategory);
        l.performItemClick(l.getAdapter().getView(0, null, l), 0, 0);
        assertEquals("置顶", ((TextView) a.findViewById(R.id.tvLongTaskType)).getText().toString());
        ((EditText) a.findViewById(R.id.etLongTaskValid)).setText("0");
        // A validity of 0 is refused before the balance is looked at.
        assertEquals("权益时效不能为0", toastAfter(submit, "权益时效不能为0"));
        ((EditText) a.findViewById(R.id.etLongTaskValid)).setText("3");
        assertEquals("充值账户积分不足，提交失败!", toastAfter(submit, "充值账户积分不足，提交失败!"));
        // One step down takes the validity from 3 to 2, and the estimate then reads 20000 points.
        a.findViewById(R.id.ivPriceReduce).performClick();
        assertEquals("预计使用：20000积分，约 2.0 元", ((TextView) a.findViewById(R.id.estimated_cost_jf)).getText().toString());
        assertEquals("权益申请成功", toastAfter(submit, "权益申请成功"));
        // taskTopping on the task records the 2 units bought.
        assertEquals(2, t.get("taskTopping").getAsInt());
        assertEquals(5000, StubServer.store().user(ME).get("rechargepoint").getAsInt());
    }

    @Test
    public void aTaskIsToppedUpWithItsChecks() throws Exception {
        // The balance is 3000. Adding 100 to the 500 unit price plus 5 more tasks costs 10×100 +
        // 5×600 = 4000, which is too much. With 1 more task it costs 1000 + 600 = 1600 (0.16
        // yuan), leaving 1400.
        signIn(ME).addProperty("rechargepoint", 3000);
        JsonObject t = task(ME, "要追加的任务");
        row(manage(), 0).findViewById(R.id.task_modification).performClick();
        Activity a = run(1500);
        assertEquals(ReModifyLongTaskActivity.class, a.getClass());
        until(() -> ((TextView) a.findViewById(R.id.task_nums)).getText().length() > 0, 3000);
        // Once loaded, the page shows the task's current count of 10.
        assertEquals("任务数量：10个", ((TextView) a.findViewById(R.id.task_nums)).getText().toString());
        View submit = a.findViewById(R.id.task_submit);
        assertEquals("请输入追加积分或追加任务数量", toastAfter(submit, "请输入追加积分或追加任务数量"));
        ((EditText) a.findViewById(R.id.task_compensation_add)).setText("150");
        // 150 is refused because an added reward must be a multiple of 100.
        assertEquals("追加积分数需为 100 的整数倍", toastAfter(submit, "追加积分数需为 100 的整数倍"));
        ((EditText) a.findViewById(R.id.task_compensation_add)).setText("100");
        ((EditText) a.findViewById(R.id.task_nums_add)).setText("5");
        assertEquals("充值账户积分不足，提交失败!", toastAfter(submit, "充值账户积分不足，提交失败!"));
        ((EditText) a.findViewById(R.id.task_nums_add)).setText("1");
        assertEquals("预计使用：1600积分，约 0.16 元", ((TextView) a.findViewById(R.id.estimated_cost_jf)).getText().toString());
        assertEquals("修改任务成功", toastAfter(submit, "修改任务成功"));
        // After success the task has 11 slots at 600 points each.
        assertEquals(11, t.get("taskNum").getAsInt());
        assertEquals(600, t.get("taskUnitprice").getAsInt());
        assertEquals(1400, StubServer.store().user(ME).get("rechargepoint").getAsInt());
    }
}
