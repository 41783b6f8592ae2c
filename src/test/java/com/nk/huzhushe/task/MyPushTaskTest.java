/*
 * Tests the screens for tasks the signed-in user published, using the stub server's tables seeded
 * through TaskBase. Each test signs in, seeds tasks by id, opens MyPushTaskActivity and reads rows
 * once they are laid out. task() returns the same JSON object it adds to the tasks table. Tests
 * therefore change a task's mainIsuse between clicks to make the next stop or cancel call fail or
 * succeed. They then read that object back to check what the server wrote. Balances are read from
 * the user record in the store.
 */
package com.nk.huzhushe.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.MyPushTaskActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.RePushTaskActivity;
import com.nk.huzhushe.Rdrd_Mall.adapter.MyVideoTaskAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.VideoTaskMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** My published basic tasks: MyPushTaskActivity, its rows, the detail and the top-up (ReModifyActivity). */
@RunWith(RobolectricTestRunner.class)
public class MyPushTaskTest extends TaskBase {

    /**
     * Row i of mypushtask_list, waited for up to 3 s by TaskBase.row, which fails the test if the
     * row never appears.
     */
    private static View row(Activity a, int i) throws Exception {
        return row(a, R.id.mypushtask_list, i);
    }

    @Test
    public void tasksShowByStateTabAndARowOpensItsDetail() throws Exception {
        signIn(ME);
        task(ME, "9201", "");
        task(ME, "9202", ",\"mainIsuse\":\"n\",\"mainTitle\":\"待审核的任务\"");
        task(OTHER, "9203", ",\"mainTitle\":\"别人的任务\"");
        Activity a = open(intent(MyPushTaskActivity.class));
        // The first tab lists only the user's running tasks: 9202 has mainIsuse n and 9203 belongs
        // to OTHER, so exactly one row, 9201, is shown.
        assertTrue(texts(row(a, 0)).contains("给文章点赞") && texts(row(a, 0)).contains("进行中"));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.mypushtask_list)).getAdapter().getItemCount());
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // The list reloads after the tab change, so the test waits for the pending task's title
        // before reading row 0.
        assertTrue(until(3000, () -> texts(a.findViewById(R.id.mypushtask_list)).contains("待审核的任务")));
        assertTrue(texts(row(a, 0)).contains("审核中"));
        row(a, 0).performClick();
        Activity d = run(1500);
        // Clicking the row opens the detail screen, compared by simple class name, showing the
        // clicked task's title.
        assertEquals("MyPushTaskDetailActivity", d.getClass().getSimpleName());
        assertEquals("待审核的任务", ((TextView) d.findViewById(R.id.task_title_rec)).getText().toString());
    }

    @Test
    public void stoppingOrCancellingRefundsTheOpenPlaces() throws Exception {
        signIn(ME);
        JsonObject running = task(ME, "9204", "");
        Activity a = open(intent(MyPushTaskActivity.class));
        // a refused stop leaves the button for another try
        View stop = row(a, 0).findViewById(R.id.task_stop);
        // With mainIsuse set to c on the stored task before the dialog is confirmed, the stop call
        // is refused, and the button must stay enabled.
        running.addProperty("mainIsuse", "c");
        stop.performClick();
        assertEquals("任务停止失败！", toastAfter(MyPushTaskTest::confirm));
        assertTrue(stop.isEnabled());
        // Back at y, the second stop succeeds.
        running.addProperty("mainIsuse", "y");
        row(a, 0).findViewById(R.id.task_stop).performClick();
        assertEquals("任务停止成功，剩余积分将在次日结算至您的账户！", toastAfter(MyPushTaskTest::confirm));
        // After the stop the task is marked s, and the balance holds 5000: the 10 unfilled places
        // at 500 points each, since none were completed.
        assertEquals("s", running.get("mainIsuse").getAsString());
        assertEquals(5000, StubServer.store().user(ME).get("rechargepoint").getAsInt());
        // A stopped task leaves the running tab, which is then empty.
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.mypushtask_list)).getAdapter().getItemCount());

        // The pending task is added while the screen is open; selecting tab index 2 loads it.
        JsonObject pending = task(ME, "9205", ",\"mainIsuse\":\"n\"");
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(2).select();
        View cancel = row(a, 0).findViewById(R.id.task_cancle);
        // As with stop, c on the stored task makes cancel fail first; n then lets it succeed, and
        // the server sets c.
        pending.addProperty("mainIsuse", "c");
        cancel.performClick();
        assertEquals("停止任务失败", toastAfter(MyPushTaskTest::confirm));
        assertTrue(cancel.isEnabled());
        pending.addProperty("mainIsuse", "n");
        row(a, 0).findViewById(R.id.task_cancle).performClick();
        assertEquals("停止任务成功", toastAfter(MyPushTaskTest::confirm));
        assertEquals("c", pending.get("mainIsuse").getAsString());
    }

    @Test
    public void topUpAddsPlacesAndPointsWithinTheBalance() throws Exception {
        signIn(ME).addProperty("rechargepoint", 3000);
        // Four of the ten places are already completed, so only six are open when the unit price
        // is raised.
        JsonObject t = task(ME, "9206", ",\"mainTaskcomlpletednum\":4");
        Activity list = open(intent(MyPushTaskActivity.class));
        row(list, 0).findViewById(R.id.task_modification).performClick();
        Activity a = run(1500);
        assertEquals("ReModifyActivity", a.getClass().getSimpleName());
        // The form shows the 3000 balance written on the user record once the server answers.
        assertTrue(until(3000, () -> texts(a.findViewById(android.R.id.content)).contains("可用积分：3000")));
        EditText num = a.findViewById(R.id.task_nums_add), price = a.findViewById(R.id.task_compensation_add);
        View submit = a.findViewById(R.id.task_submit);
        // The submit checks run in this order: empty raise, raise not a multiple of 100, then both
        // fields zero.
        price.setText("");
        assertEquals("请输入追加积分，追加积分数需为100的整数倍", toastAfter(submit::performClick));
        price.setText("150");
        assertEquals("追加积分数需为 100 的整数倍", toastAfter(submit::performClick));
        price.setText("0");
        num.setText("0");
        assertEquals("请输入追加积分或追加任务数量", toastAfter(submit::performClick));
        // (10 - 4) x 100 + 5 x (500 + 100) = 3600 points
        price.setText("100");
        num.setText("5");
        // 3600 points show as 0.36 yuan, 10000 points to the yuan; that is more than the 3000
        // available, so submit is refused.
        assertEquals("预计使用：3600积分，约 0.36 元", texts(a.findViewById(R.id.estimated_cost_jf)).trim());
        assertEquals("充值账户积分不足，提交失败!", toastAfter(submit::performClick));
        // Four extra places cost 6 × 100 + 4 × 600 = 3000, exactly the balance, so the top-up
        // passes and leaves 0.
        num.setText("4");
        assertEquals("修改任务成功", toastAfter(submit::performClick));
        // Places become 10 + 4 = 14, and the unit price becomes 500 + 100 = 600.
        assertEquals(14, t.get("mainTasknum").getAsInt());
        assertEquals(600, t.get("mainTaskunitprice").getAsInt());
        assertEquals(0, StubServer.store().user(ME).get("rechargepoint").getAsInt());
    }

    /** RePushTaskActivity: nothing in the app opens it, so it is started as Android would. */
    @Test
    public void theRepublishFormOpensWithTheTaskAndNoGoldYet() throws Exception {
        signIn(ME);
        JsonObject t = task(ME, "9601", "");
        // The task reaches the form as JSON text in the "task" extra, which is the seeded object
        // serialised.
        Activity a = open(intent(RePushTaskActivity.class).putExtra("task", t.toString()));
        assertEquals("给文章点赞", ((TextView) a.findViewById(R.id.task_title_user)).getText().toString());
        assertEquals("0", ((TextView) a.findViewById(R.id.task_gold_05)).getText().toString());
    }

    @Test
    public void aVideoTaskRowShowsItsTask() throws Exception {
        // The activity serves only as a context; no user is signed in for this test.
        Activity a = open(intent(MyPushTaskActivity.class));
        VideoTaskMain v = com.alibaba.fastjson.JSON.parseObject("{\"mainTitle\":\"拍一段视频\",\"mainTaskunitprice\":300}", VideoTaskMain.class);
        // The adapter gets a mutable copy of a one-item list.
        MyVideoTaskAdapter adapter = new MyVideoTaskAdapter(new java.util.ArrayList<>(java.util.List.of(v)), a);
        // A bare RecyclerView with a linear layout manager acts as the parent the view holder is
        // inflated against.
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(a));
        // createViewHolder and bindViewHolder are called directly, so the row is built and bound
        // without a layout pass.
        RecyclerView.ViewHolder h = adapter.createViewHolder(rv, adapter.getItemViewType(0));
        adapter.bindViewHolder(h, 0);
        assertEquals("拍一段视频", ((TextView) h.itemView.findViewById(R.id.text_title)).getText().toString());
        assertEquals("300", ((TextView) h.itemView.findViewById(R.id.text_price)).getText().toString());
    }
}
