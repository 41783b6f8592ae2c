/*
 * Tests the publishing form on PushurlActivity's second tab against the stub server. publishTab
 * signs in with a chosen balance, opens the page for type 点赞 and selects the tab. It stores the
 * activity in field a, which set and submit then act on. Tests fill fields, submit and compare the
 * toast that follows, then check the task stored in the tasks table and the user's new balance.
 */
package com.nk.huzhushe.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_UrlRandomRead.PushurlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Publishing a basic task of a type: PushurlActivity's second tab, EnteFragment. */
@RunWith(RobolectricTestRunner.class)
public class PublishTaskTest extends TaskBase {

    /**
     * The activity opened by the latest publishTab call; set and submit act on it, so each test
     * calls publishTab first.
     */
    private Activity a;

    private Activity publishTab(int balance) throws Exception {
        // The balance is written on the user record that signIn returns, before the page opens and
        // loads it.
        signIn(ME).addProperty("rechargepoint", balance);
        // The page opens on its first tab; the publishing form is tab index 1, selected right
        // after.
        a = open(intent(PushurlActivity.class).putExtra("mainType", "点赞").putExtra("entryWay", "local").putExtra("id", ""));
        ((TabLayout) a.findViewById(R.id.tab_title_pushurl)).getTabAt(1).select();
        run(300);
        return a;
    }

    private void set(int id, String v) {
        ((EditText) a.findViewById(id)).setText(v);
    }

    /**
     * Earlier toasts are cleared so only the one this click raises counts; null comes back if none
     * shows within 3 s.
     */
    private String submit() throws Exception {
        ShadowToast.reset();
        a.findViewById(R.id.task_submit).performClick();
        until(3000, () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void templateFillsTheFormAndATaskIsPublishedWithItsImages() throws Exception {
        publishTab(100000);
        TextView balance = a.findViewById(R.id.rechargepoint_jf);
        assertTrue(until(3000, () -> balance.getText().toString().equals("可用积分：100000")));
        a.findViewById(R.id.task_getmodel).performClick();
        // The template request fills the title, sets a validity of 24 hours and adds one reference
        // image.
        assertTrue(until(3000, () -> ((EditText) a.findViewById(R.id.task_title_user)).getText().toString().equals("按要求完成任务")));
        assertEquals("24", ((EditText) a.findViewById(R.id.task_valide_time)).getText().toString());
        assertEquals(1, ((GridView) a.findViewById(R.id.gw_reference)).getAdapter().getCount());
        set(R.id.task_price_user, "500");
        set(R.id.task_nums_user, "10");
        // 500 points × 10 places = 5000 points, shown as 0.5 yuan.
        assertEquals("预计使用：5000积分，约 0.5 元", ((TextView) a.findViewById(R.id.estimated_cost_jf)).getText().toString());
        set(R.id.task_link_user, "https://example.com/p");
        // One QR image and two proof images go into their grids.
        pick(a, a.findViewById(R.id.gv_qrimg), 1);
        pick(a, a.findViewById(R.id.gw), 2);
        assertEquals("发布任务成功", submit());
        assertTrue(until(2000, a::isFinishing));
        JsonObject t = StubServer.store().table("tasks").get(0);
        assertEquals("点赞", t.get("mainType").getAsString());
        assertEquals(ME, t.get("mainCreatuser").getAsString());
        // The stored image fields join their URLs with #, so splitting counts the uploads: two
        // images and one QR.
        assertEquals(2, t.get("mainImgurl").getAsString().split("#").length);
        assertEquals(1, t.get("mainQRimgurl").getAsString().split("#").length);
        // 100000 − 5000 = 95000 remains after publishing.
        assertEquals(95000, StubServer.store().user(ME).get("rechargepoint").getAsInt());
    }

    @Test
    public void explanationPageOpensFromTheServersBanner() throws Exception {
        // A zero balance is enough here, since only the explanation link is used.
        publishTab(0);
        a.findViewById(R.id.task_noun_explain).performClick();
        Intent[] next = new Intent[1];
        // next is a one-slot array so the lambda can keep the intent it finds; polling goes on
        // until the page starts an activity.
        assertTrue(until(3000, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        // Only the class name after the last dot is compared.
        assertEquals("BannerWebShowOneImageActivity", next[0].getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The extra named activity must carry text containing 名词解释.
        assertTrue(next[0].getStringExtra("activity").contains("名词解释"));
    }

    @Test
    public void eachMistakeInTheFormIsRefused() throws Exception {
        // 3000 is chosen so that 10 places at 500 (5000) exceed it while 5 places (2500) fit.
        publishTab(3000);
        assertTrue(until(3000, () -> ((TextView) a.findViewById(R.id.rechargepoint_jf)).getText().toString().endsWith("3000")));
        // Each submit corrects one field, so the asserted toasts pin the order of the form's
        // checks; none of these submits stores a task.
        assertEquals("任务标题不能为空", submit());
        set(R.id.task_title_user, "标题");
        assertEquals("任务简介不能为空", submit());
        set(R.id.task_content_user, "简介");
        assertEquals("任务单价不能为空", submit());
        set(R.id.task_price_user, "50");
        assertEquals("任务单价不能低于100", submit());
        set(R.id.task_price_user, "150");
        assertEquals("任务单价需为 100 的整数倍", submit());
        set(R.id.task_price_user, "1234567");
        // A price of 1234567 is refused as too high.
        assertEquals("任务单价过高", submit());
        set(R.id.task_price_user, "500");
        set(R.id.task_nums_user, "4");
        assertEquals("单次发布任务数量不能低于5个", submit());
        set(R.id.task_nums_user, "10");
        assertEquals("积分不足，请充值后使用", submit());
        set(R.id.task_nums_user, "5");
        assertEquals("任务有效时间不能为空", submit());
        set(R.id.task_valide_time, "25");
        assertEquals("任务有效时长不能超过24小时", submit());
        set(R.id.task_valide_time, "2");
        assertEquals("口令和二维码请至少上传一种", submit());
        pick(a, a.findViewById(R.id.gv_qrimg), 2);
        // Two QR images exceed the limit of one.
        assertEquals("二维码图片最多上传1张", submit());
        assertTrue(StubServer.store().table("tasks").isEmpty());
        // the steppers keep the price at 500 or more and the count at 5 or more
        a.findViewById(R.id.ivPriceReduce).performClick();
        // Reducing from 500 leaves 500 and raises a toast, so 500 is the floor of the stepper.
        assertEquals("500", ((EditText) a.findViewById(R.id.task_price_user)).getText().toString());
        assertEquals("任务单价不能低于500积分", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ivNumReduce).performClick();
        // The count stepper does not go below 5.
        assertEquals("5", ((EditText) a.findViewById(R.id.task_nums_user)).getText().toString());
        a.findViewById(R.id.ivPricePlus).performClick();
        // The plus stepper raises the price by 100, from 500 to 600.
        assertEquals("600", ((EditText) a.findViewById(R.id.task_price_user)).getText().toString());
    }

    @Test
    public void aLoadedTemplatesPriceIsTheLeast() throws Exception {
        // The stub's template record is edited before the page opens, so the fetched template
        // carries a unit price of 800.
        StubServer.store().data.getAsJsonObject("taskModel").addProperty("mainTaskunitprice", 800);
        publishTab(100000);
        assertTrue(until(3000, () -> ((TextView) a.findViewById(R.id.rechargepoint_jf)).getText().toString().endsWith("100000")));
        a.findViewById(R.id.task_getmodel).performClick();
        assertTrue(until(3000, () -> ((EditText) a.findViewById(R.id.task_price_user)).getText().toString().equals("800")));
        set(R.id.task_link_user, "https://example.com/p");
        set(R.id.task_price_user, "700");
        // Once a template is loaded, its price is the minimum: 700 is refused with a message
        // naming 800.
        assertEquals("任务单价过低，请大于模板价格:800", submit());
    }
}
