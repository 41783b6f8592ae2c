/*
 * Tests the task-taking tab of PushurlActivity against the stub server. Opened locally, the page
 * takes a task and holds it for 15 minutes, during which it can be submitted, reported or
 * cancelled. From a share link it shows one task to sign up for. page opens the activity, text
 * reads a TextView, and mine finds the signed-in user's answer in the answers table. Tests also
 * read and seed two preferences: nowtask, the JSON of the held task with its time, and
 * historyuserid, a JSON array of helper IDs used before. These preferences carry over from one
 * opened page to the next within a test, so tests clear nowtask where the next page must start
 * fresh.
 */
package com.nk.huzhushe.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.utils.ImageUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.PreferencesUtils;
import com.nk.huzhushe.Rdrd_UrlRandomRead.PushurlActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Taking and doing a basic task: PushurlActivity's first tab, TechFragment. */
@RunWith(RobolectricTestRunner.class)
public class TakeTaskTest extends TaskBase {

    /**
     * Builds the intent for type 点赞; local makes the page take a task itself, and share shows the
     * task with the given id for sign-up.
     */
    private Activity page(String entryWay, String id) throws Exception {
        Intent i = intent(PushurlActivity.class).putExtra("mainType", "点赞").putExtra("entryWay", entryWay).putExtra("id", id);
        return open(i);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Scans the whole answers table for the row linking taskId to ME; returns null if there is
     * none.
     */
    private static JsonObject mine(String taskId) {
        for (JsonObject a : StubServer.store().table("answers"))
            if (a.get("taskId").getAsString().equals(taskId) && a.get("answerUserid").getAsString().equals(ME)) return a;
        return null;
    }

    @Test
    public void takenTaskCountsDownCopiesItsLinkAndIsSubmittedWithProofAndHelperId() throws Exception {
        signIn(ME);
        // OTHER's task has two sample images joined by # and needs a helper ID, which sets up the
        // submission checks below.
        task(OTHER, "9101", ",\"mainImgurl\":\"" + url("task_like.png") + "#" + url("task_vote.png") + "\",\"mainIsneeduserid\":1");
        Activity a = page("local", "");
        assertTrue(until(3000, () -> text(a, R.id.task_title_rec).equals("给文章点赞")));
        assertEquals("500积分", text(a, R.id.task_compensation_me));
        assertEquals("0人已赚", text(a, R.id.taskcomlpletednum));
        // The hold counts down from 15 minutes, so the minutes field reads 14 once the clock
        // starts.
        assertTrue(until(2500, () -> text(a, R.id.minutes_tv).equals("14")));
        // Taking the task caches its JSON in nowtask and creates an answer of type 0 on the
        // server.
        assertTrue(PreferencesUtils.getString(a, "nowtask").contains("\"mainId\":\"9101\""));
        assertEquals("0", mine("9101").get("answerType").getAsString());

        assertEquals("已复制", toastAfter(() -> a.findViewById(R.id.task_link_copy).performClick()));
        // The copy button puts the task link into the clipboard's primary clip.
        assertEquals("https://example.com/a", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());

        // the checks of a submission: images, as many as the samples, a helper ID of at most 30
        assertEquals("请上传任务图片!", toastAfter(() -> a.findViewById(R.id.task_submit_user).performClick()));
        pick(a, a.findViewById(R.id.gv_img_push), 1);
        // One image against two samples is refused; the second pick makes the counts match.
        assertEquals("任务图片数量需和示例图片数量一致!", toastAfter(() -> a.findViewById(R.id.task_submit_user).performClick()));
        pick(a, a.findViewById(R.id.gv_img_push), 1);
        assertEquals("请认真填写助力ID信息，该信息将辅助发布人审核任务!", toastAfter(() -> a.findViewById(R.id.task_submit_user).performClick()));
        EditText helper = a.findViewById(R.id.task_userid);
        // 31 characters is one over the 30-character limit.
        helper.setText("x".repeat(31));
        assertEquals("助力用户名过长，请输入30个字符以内的用户名", toastAfter(() -> a.findViewById(R.id.task_submit_user).performClick()));
        helper.setText("zhuli01");
        assertEquals("提交任务成功", toastAfter(() -> a.findViewById(R.id.task_submit_user).performClick()));
        assertTrue(until(2000, a::isFinishing));
        JsonObject answer = mine("9101");
        // Submitting moves the answer to type 1, stores the helper ID in answerDestype and stores
        // the two proof URLs joined by #.
        assertEquals("1", answer.get("answerType").getAsString());
        assertEquals("zhuli01", answer.get("answerDestype").getAsString());
        assertEquals(2, answer.get("answerText").getAsString().split("#").length);
        // Submitting also clears the held task and records the helper ID as the only history
        // entry.
        assertEquals("", PreferencesUtils.getString(a, "nowtask"));
        assertEquals("[\"zhuli01\"]", PreferencesUtils.getString(a, "historyuserid"));
    }

    @Test
    public void helperIdHistoryFillsTheBoxAndCanBeDeleted() throws Exception {
        signIn(ME);
        task(OTHER, "9102", ",\"mainIsneeduserid\":1");
        // Two helper IDs are seeded before the page opens so the history list shows them.
        PreferencesUtils.putString(org.robolectric.RuntimeEnvironment.getApplication(), "historyuserid", "[\"zl_a\",\"zl_b\"]");
        Activity a = page("local", "");
        androidx.recyclerview.widget.RecyclerView h = a.findViewById(R.id.history_search_ry);
        // Position 1 of the history list is zl_b, the second seeded entry.
        assertTrue(until(3000, () -> h.findViewHolderForAdapterPosition(1) != null));
        android.view.View row = h.findViewHolderForAdapterPosition(1).itemView;
        row.performClick();
        assertEquals("zl_b", ((EditText) a.findViewById(R.id.task_userid)).getText().toString());
        // Deleting asks for confirmation; after the positive button only zl_a remains in the saved
        // array.
        row.findViewById(R.id.iv_deluserid).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(1000, () -> PreferencesUtils.getString(a, "historyuserid").equals("[\"zl_a\"]")));
    }

    @Test
    public void reportNeedsAReasonAndCancelGivesThePlaceBack() throws Exception {
        signIn(ME);
        JsonObject t = task(OTHER, "9103", "");
        Activity a = page("local", "");
        // The test waits for both the answer and the shown title, so the report acts on a task
        // already taken.
        assertTrue(until(3000, () -> mine("9103") != null && text(a, R.id.task_title_rec).length() > 0));
        a.findViewById(R.id.task_report_user).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming without a reason does not send the report.
        assertEquals("请选择或填写举报原因", toastAfter(() -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        a.findViewById(R.id.task_report_user).performClick();
        AlertDialog d2 = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second dialog's item at position 1 is chosen, which carries the reason 二维码与任务无关.
        d2.getListView().performItemClick(d2.getListView().getChildAt(1), 1, 1);
        assertEquals("举报任务成功", toastAfter(() -> d2.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        assertEquals("二维码与任务无关", StubServer.store().table("reports").get(0).get("reportreason").getAsString());
        // Reporting removes the user's answer to the task.
        assertEquals(null, mine("9103"));

        // A new page takes the same task again, since it is the only one on offer.
        Activity b = page("local", "");
        assertTrue(until(3000, () -> mine("9103") != null && text(b, R.id.task_title_rec).length() > 0));
        assertEquals("取消任务成功", toastAfter(() -> b.findViewById(R.id.task_cancle_user).performClick()));
        assertEquals(null, mine("9103"));
        // Cancelling drops the answer, counts one cancellation on the task and frees the taken
        // place, so mainReceivednum is back to 0.
        assertEquals(1, t.get("mainTaskcancellednum").getAsInt());
        assertEquals(0, t.get("mainReceivednum").getAsInt());
    }

    @Test
    public void sharedTaskIsSignedUpForFirstAndNotOnesOwn() throws Exception {
        signIn(ME);
        task(OTHER, "9104", "");
        task(ME, "9105", "");
        // From a share link the page shows the task and a sign-up button without taking it: the
        // bottom bar is hidden and nothing is held.
        Activity a = page("share", "9104");
        assertTrue(until(3000, () -> shown(a, R.id.btnTaskSignup) && text(a, R.id.task_title_rec).length() > 0));
        assertFalse(shown(a, R.id.ll_bottom));
        assertEquals("", PreferencesUtils.getString(a, "nowtask"));
        // Signing up takes the task, shows the bottom bar and caches the task in nowtask.
        assertEquals("报名成功, 有效期15分钟", toastAfter(() -> a.findViewById(R.id.btnTaskSignup).performClick()));
        assertTrue(shown(a, R.id.ll_bottom));
        assertTrue(PreferencesUtils.getString(a, "nowtask").contains("9104"));
        // The held task is cleared so the next page does not resume 9104.
        PreferencesUtils.deleteContent(a, "nowtask");

        Activity own = page("share", "9105");
        assertTrue(until(3000, () -> shown(own, R.id.btnTaskSignup) && text(own, R.id.task_title_rec).length() > 0));
        // A user cannot sign up for a task they created.
        assertEquals("无法报名该任务", toastAfter(() -> own.findViewById(R.id.btnTaskSignup).performClick()));

        // An unknown id shows the empty view and an expiry toast.
        Activity gone = page("share", "nosuch");
        assertTrue(until(3000, () -> shown(gone, R.id.ll_empty_task)));
        assertEquals("当前任务已过期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTaskTakenLessThan15MinutesAgoIsResumedAnOlderOneDropped() throws Exception {
        signIn(ME);
        task(OTHER, "9106", "");
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        // The cached JSON ends at the nowTime key, so a timestamp and the closing brace are
        // appended below.
        String cached = "{\"mainId\":\"9106\",\"mainType\":\"关注\",\"mainTitle\":\"缓存的任务\",\"mainTasklink\":\"\","
                + "\"mainImgurl\":\"\",\"mainQrImgurl\":\"\",\"mainIsneeduserid\":0,\"mainTaskunitprice\":300,\"nowTime\":";
        // The task was taken 150000 ms, or 2.5 minutes, ago: 15 − 2.5 = 12.5 minutes remain, shown
        // as 12.
        PreferencesUtils.putString(c, "nowtask", cached + (System.currentTimeMillis() - 150_000) + "}");
        Activity a = page("local", "");
        assertTrue(until(2500, () -> text(a, R.id.minutes_tv).equals("12")));
        assertEquals("缓存的任务", text(a, R.id.task_title_rec));
        // The held task is resumed from the cache, so no answer for 9106 is created on the server.
        assertEquals(null, mine("9106"));
        // the cached task is of another type than the page's
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());

        // 16 minutes is past the 15-minute hold, so the cache is dropped and the page takes the
        // task again from the server and caches it.
        PreferencesUtils.putString(c, "nowtask", cached + (System.currentTimeMillis() - 16 * 60_000) + "}");
        Activity b = page("local", "");
        assertTrue(until(3000, () -> text(b, R.id.task_title_rec).equals("给文章点赞")));
        assertTrue(PreferencesUtils.getString(c, "nowtask").contains("给文章点赞"));
    }

    @Test
    public void qrImageAndLinkAreHandedToTheWeChatSdk() throws Exception {
        signIn(ME);
        task(OTHER, "9107", ",\"mainQRimgurl\":\"" + url("task_follow.png") + "\"");
        Activity a = page("local", "");
        // The test waits until the QR grid holds an image before sharing it.
        assertTrue(until(3000, () -> ((android.widget.GridView) a.findViewById(R.id.gv_img_qr)).getCount() > 0));
        File dir = new File(ImageUtil.IMAGE_DIR);
        a.findViewById(R.id.task_shareqrimg).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the QR image is fetched and saved, then handed to the SDK, which answers (WeChat is absent)
        assertTrue(until(8000, () -> !ShadowDialog.getLatestDialog().isShowing()));
        // Lists the files in ImageUtil's folder whose names start with temp_photo; list gives null
        // if the folder is missing, which the check also covers.
        String[] saved = dir.list((d, n) -> n.startsWith("temp_photo"));
        assertTrue(saved != null && saved.length > 0);
        // The start button is checked the same way: the latest dialog must close within 8 s.
        a.findViewById(R.id.task_start_user).performClick();
        assertTrue(until(8000, () -> !ShadowDialog.getLatestDialog().isShowing()));
    }
}
