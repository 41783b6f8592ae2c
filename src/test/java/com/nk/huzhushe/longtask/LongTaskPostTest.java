/*
 * Fills in LongTaskPostActivity and checks what is published to the stub server, what is refused,
 * and the templates kept in the app's SQLite database. form() sets the balance and waits for the
 * page to show it. fillForm() picks from three drop-downs and types the text fields, and submit()
 * clicks publish and waits for a given toast. Example images come from LongTaskDoTest.pick on the
 * gw grid.
 */
package com.nk.huzhushe.longtask;

import static com.nk.huzhushe.longtask.LongTasks.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.BannerWebShowOneImageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskPostActivity;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Publishing a long task: the type list, the balance, templates in SQLite, the checks and the post. */
@RunWith(RobolectricTestRunner.class)
public class LongTaskPostTest extends LongTasks {

    static final String ME = "13800000003";

    /**
     * The balance is set before the page opens. When the label reads that amount, the page has
     * loaded the balance.
     */
    private Activity form(int points) throws Exception {
        signIn(ME).addProperty("rechargepoint", points);
        Activity a = open(new Intent(RuntimeEnvironment.getApplication(), LongTaskPostActivity.class));
        until(() -> ((TextView) a.findViewById(R.id.rechargepoint_jf)).getText().toString().equals("可用积分：" + points), 5000);
        return a;
    }

    /** Opens the drop-down under row and picks entry i. */
    private static void choose(Activity a, int row, int i) throws InterruptedException {
        // Each drop-down is a PopupWindow whose list is rootcategory. Entry i is clicked with i as
        // both its position and its id.
        a.findViewById(row).performClick();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView l = p.getContentView().findViewById(R.id.rootcategory);
        l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
        until(() -> true, 100);
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String submit(Activity a, String expected) throws InterruptedException {
        a.findViewById(R.id.task_submit).performClick();
        until(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Type entry 0 fills the price field with 500, its minimum. Do-task limit entry 1 is 30 and
     * active-time entry 2 is 3, as the template test reads back.
     */
    private void fillForm(Activity a) throws Exception {
        until(() -> true, 500); // the type list
        choose(a, R.id.llLongTaskType, 0);
        fill(a, R.id.etTaskAppName, "某应用");
        fill(a, R.id.task_title_user, "下载注册领积分");
        fill(a, R.id.task_link_user, "https://link.example/x");
        fill(a, R.id.task_content_user, "下载后注册并截图");
        fill(a, R.id.task_nums_user, "10");
        choose(a, R.id.llLongTaskDoTaskLimit, 1);
        choose(a, R.id.llLongTaskActiveTime, 2);
    }

    @Test
    public void aFilledFormIsPublishedAndPaidFromTheBalance() throws Exception {
        Activity a = form(100000);
        fillForm(a);
        // 10 tasks at 500 points each cost 5000 points, about 0.5 yuan.
        assertEquals("500", ((TextView) a.findViewById(R.id.task_price_user)).getText().toString());
        assertEquals("预计使用：5000积分，约 0.5 元", ((TextView) a.findViewById(R.id.estimated_cost_jf)).getText().toString());
        // With no example image the publish is refused. After two picks, taskImgurl holds two urls
        // joined by #.
        assertEquals("请上传示例图", submit(a, "请上传示例图"));
        LongTaskDoTest.pick(a, R.id.gw, 2);
        assertEquals("发布任务成功", submit(a, "发布任务成功"));
        assertTrue(a.isFinishing());
        JsonObject t = StubServer.store().table("longtasks").get(0);
        assertEquals("下载注册领积分", t.get("taskTitle").getAsString());
        assertEquals(30, t.get("taskTimelimit").getAsInt());
        assertEquals(2, t.get("taskImgurl").getAsString().split("#").length);
        // 100000 − 5000 = 95000 is left after paying.
        assertEquals(95000, StubServer.store().user(ME).get("rechargepoint").getAsInt());
    }

    @Test
    public void theFormsChecks() throws Exception {
        // 3000 points is below the 5000 the filled form costs, so every earlier check must pass
        // before the balance one is reached.
        Activity a = form(3000);
        // On an empty form the type is checked first.
        assertEquals("请输入任务类型", submit(a, "请输入任务类型"));
        fillForm(a);
        LongTaskDoTest.pick(a, R.id.gw, 1);
        fill(a, R.id.task_price_user, "400");
        // 400 is below the type's minimum of 500, and 550 is not a multiple of 100.
        assertEquals("当前任务类型最低价为：500积分", submit(a, "当前任务类型最低价为：500积分"));
        fill(a, R.id.task_price_user, "550");
        assertEquals("任务单价需为 100 的整数倍", submit(a, "任务单价需为 100 的整数倍"));
        fill(a, R.id.task_price_user, "500");
        fill(a, R.id.task_nums_user, "4");
        // 4 is under the minimum of 5 tasks per post.
        assertEquals("单次发布任务数量不能低于5个", submit(a, "单次发布任务数量不能低于5个"));
        fill(a, R.id.task_nums_user, "10");
        assertEquals("积分不足，请充值后使用", submit(a, "积分不足，请充值后使用"));
        // At 500 the reduce button refuses to go lower and keeps the price at 500; no task was
        // published by any of these tries.
        a.findViewById(R.id.ivPriceReduce).performClick();
        assertEquals("任务单价不能低于500积分", ShadowToast.getTextOfLatestToast());
        assertEquals("500", ((TextView) a.findViewById(R.id.task_price_user)).getText().toString());
        assertTrue(StubServer.store().table("longtasks").isEmpty());
    }

    @Test
    public void aTemplateIsSavedChosenAndDeleted() throws Exception {
        Activity a = form(100000);
        fillForm(a);
        // The filled form is saved as a template, giving one row in the local database.
        a.findViewById(R.id.task_generatemodel).performClick();
        until(() -> "模板生成成功".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals(1, EnjoyshopApplication.getDbService().LongTaskModelInfo_getallinfo().size());

        Activity b = open(new Intent(RuntimeEnvironment.getApplication(), LongTaskPostActivity.class));
        ((EnjoyshopToolBar) b.findViewById(R.id.toolbar)).getRightButton().performClick();
        // On a fresh form the toolbar's right button opens the template list in a PopupWindow.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = p.getContentView().findViewById(R.id.recycler_view);
        View row = row(list, 0);
        assertTrue(texts(row).contains("下载注册领积分"));
        // Choosing the template fills the new form's title, do-task limit and active time.
        row.findViewById(R.id.llLongTaskModelChose).performClick();
        assertEquals("下载注册领积分", ((TextView) b.findViewById(R.id.task_title_user)).getText().toString());
        assertEquals("30", ((TextView) b.findViewById(R.id.tvLongTaskDoTaskLimit)).getText().toString());
        assertEquals("3", ((TextView) b.findViewById(R.id.tvLongTaskActiveTime)).getText().toString());

        ((EnjoyshopToolBar) b.findViewById(R.id.toolbar)).getRightButton().performClick();
        p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Deleting asks for confirmation; once confirmed, the template is gone from the database.
        row(p.getContentView().findViewById(R.id.recycler_view), 0).findViewById(R.id.ivItemDel).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 1000);
        assertTrue(EnjoyshopApplication.getDbService().LongTaskModelInfo_getallinfo().isEmpty());
    }

    @Test
    public void theExplanationOpensItsPage() throws Exception {
        Activity a = form(0);
        a.findViewById(R.id.task_noun_explain).performClick();
        // The explanation link opens BannerWebShowOneImageActivity; a balance of 0 is enough
        // because nothing is paid.
        assertEquals(BannerWebShowOneImageActivity.class, run(2000).getClass());
    }
}
