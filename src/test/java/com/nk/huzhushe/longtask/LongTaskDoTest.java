/*
 * Drives LongTaskActivity against the stub server as one signed-in user, covering applying, the
 * countdown, the kept task, proof images, submitting, sharing the QR image and reporting. Every
 * test signs in, builds a task with the LongTasks helpers and opens the page with the task's JSON.
 * It then clicks buttons and checks the latest toast, the task's record in the app's local
 * database and the "longtasklocal" preference, which keeps an applied task between openings.
 * pick() answers the image picker's request with fresh PNG files, and LongTaskPostTest uses it
 * too.
 */
package com.nk.huzhushe.longtask;

import static com.nk.huzhushe.longtask.LongTasks.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskActivity;
import com.nk.huzhushe.Rdrd_Mall.utils.PreferencesUtils;
import com.nk.huzhushe.imagepicker.bean.ImageItem;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Doing a long task: apply, the countdown and the kept state, proof images, submit/cancel/report and their checks. */
@RunWith(RobolectricTestRunner.class)
public class LongTaskDoTest extends LongTasks {

    /**
     * The signed-in user. Tasks published by 13800000001 belong to someone else, so they can be
     * applied for, while myOwnTaskIsRefused publishes its task as this user.
     */
    static final String ME = "13800000002";

    private Activity openTask(JsonObject t) throws Exception {
        // The task goes into the "longtask" extra as JSON text, a snapshot of t at this moment.
        return open(new Intent(RuntimeEnvironment.getApplication(), LongTaskActivity.class).putExtra("longtask", t.toString()));
    }

    /**
     * Clicks v, then waits up to five seconds for the latest toast to equal expected. It returns
     * the latest toast either way, so on a timeout the assertion reports the text that actually
     * appeared.
     */
    private static String toastAfter(View v, String expected) throws InterruptedException {
        v.performClick();
        until(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns the state letter of the first local-database record for this task id. The tests read
     * y after applying, f after submitting, o once overdue and r after a report.
     */
    private static String state(JsonObject t) {
        return EnjoyshopApplication.getDbService().getLongTaskFinishedInfoBykey(t.get("taskId").getAsString()).get(0).getTaskState();
    }

    /** Picks n images as ImageGridActivity returns them (result 1004, "extra_result_items"). */
    static void pick(Activity a, int gridId, int n) throws Exception {
        // Clicking item 0 must start ImageGridActivity for a result; the assertion fails if any
        // other activity was asked for.
        GridView g = a.findViewById(gridId);
        g.performItemClick(g.getAdapter().getView(0, null, g), 0, 0);
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), asked.getComponent().getClassName());
        ArrayList<ImageItem> items = new ArrayList<>();
        // Each item is a real 40×30 PNG in a temp file, so code that reads or uploads the path
        // finds an image there.
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("proof", ".png");
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
            ImageItem it = new ImageItem();
            it.path = f.getPath();
            items.add(it);
        }
        // Delivers the result with code 1004 as the picker would. Picks add up: two one-image
        // calls in the first test end with two images submitted.
        shadowOf(a).receiveResult(asked, 1004, new Intent().putExtra("extra_result_items", items));
        until(() -> true, 100);
    }

    @Test
    public void applyCountDownCopyPickAndSubmit() throws Exception {
        signIn(ME);
        JsonObject t = task("13800000001", "下载注册");
        Activity a = openTask(t);
        // Submit is tried before applying and must be refused.
        assertEquals("请申请任务后操作", toastAfter(a.findViewById(R.id.btnLongTaskSubmit), "请申请任务后操作"));
        assertEquals("申请成功", toastAfter(a.findViewById(R.id.btnLongTaskApply), "申请成功"));
        // Applying starts a 30-minute countdown: within three seconds the page reads 29 minutes
        // and 59 seconds.
        until(() -> "59".equals(((TextView) a.findViewById(R.id.seconds_tv)).getText().toString()), 3000);
        assertEquals("29", ((TextView) a.findViewById(R.id.minutes_tv)).getText().toString());
        // Applying is recorded in three places: state y in the local database, the task id in
        // longtasklocal, and taskReceivednum of 1 on the task.
        assertEquals("y", state(t));
        assertTrue(PreferencesUtils.getString(a, "longtasklocal").contains(t.get("taskId").getAsString()));
        assertEquals(1, t.get("taskReceivednum").getAsInt());

        // The copy button puts the task link on the clipboard; the first clip item must equal
        // taskLink.
        assertEquals("已复制", toastAfter(a.findViewById(R.id.task_link_copy), "已复制"));
        assertEquals(t.get("taskLink").getAsString(), ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        // Submitting with no proof image is refused. With one image it is refused again because
        // the counts differ, and the second pick makes them equal, so the task carries two example
        // images.
        assertEquals("请上传任务图片!", toastAfter(a.findViewById(R.id.btnLongTaskSubmit), "请上传任务图片!"));
        pick(a, R.id.gv_img_push, 1);
        assertEquals("任务图片数量需和示例图片数量一致!", toastAfter(a.findViewById(R.id.btnLongTaskSubmit), "任务图片数量需和示例图片数量一致!"));
        pick(a, R.id.gv_img_push, 1);
        assertEquals("提交任务成功", toastAfter(a.findViewById(R.id.btnLongTaskSubmit), "提交任务成功"));
        // A successful submit does four things: it closes the page, sets the local state to f and
        // empties longtasklocal. It also stores one answer of type 1 whose answerImgurl holds both
        // urls joined by #.
        assertTrue(a.isFinishing());
        assertEquals("f", state(t));
        assertEquals("", PreferencesUtils.getString(a, "longtasklocal"));
        JsonObject answer = StubServer.store().table("longanswers").get(0);
        assertEquals("1", answer.get("answerType").getAsString());
        assertEquals(2, answer.get("answerImgurl").getAsString().split("#").length);
    }

    /** The QR image is fetched and handed to the WeChat SDK; WeChat isn't installed here, so the SDK sends nothing. */
    @Test
    public void theQrImageIsSavedAndSharedThroughTheWeChatSdk() throws Exception {
        signIn(ME);
        JsonObject t = task("13800000001", "扫码关注");
        // Pointing taskQRimgurl at a file on the stub server makes the QR block visible and gives
        // the share button an image to fetch.
        t.addProperty("taskQRimgurl", EnjoyshopApplication.UsableUrl + "files/ref/long_download.png");
        Activity a = openTask(t);
        assertEquals(View.VISIBLE, a.findViewById(R.id.qrimg_linearlayout).getVisibility());
        toastAfter(a.findViewById(R.id.btnLongTaskApply), "申请成功");
        // IMAGE_DIR is a static path other tests save to as well: only the files saved here count
        File dir = new File(com.nk.huzhushe.Rdrd_Mall.utils.ImageUtil.IMAGE_DIR);
        // These are the file names present before the click, so a temp_photo file left by an
        // earlier test is not counted.
        java.util.List<String> before = dir.exists() ? java.util.Arrays.asList(dir.list()) : java.util.List.of();
        a.findViewById(R.id.task_shareqrimg).performClick();
        // The share click shows a waiting dialog, which must close within eight seconds.
        android.app.Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(texts(waiting.getWindow().getDecorView()).contains("发送二维码至微信中，请稍后"));
        assertTrue(until(() -> !waiting.isShowing(), 8000));
        // Exactly one new temp_photo file means the QR image was saved once.
        File[] saved = dir.listFiles((d, n) -> n.startsWith("temp_photo") && !before.contains(n));
        assertEquals(1, saved.length);
    }

    @Test
    public void myOwnTaskIsRefused() throws Exception {
        signIn(ME);
        // The publisher is the signed-in user, so applying is refused and the apply button stays
        // visible.
        Activity a = openTask(task(ME, "我的任务"));
        assertEquals("无法申请自己发布的任务", toastAfter(a.findViewById(R.id.btnLongTaskApply), "无法申请自己发布的任务"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnLongTaskApply).getVisibility());
    }

    @Test
    public void theKeptSnapshotResumesTheTaskAndAnOverdueOneEndsIt() throws Exception {
        signIn(ME);
        JsonObject t = task("13800000001", "继续做");
        Activity a = openTask(t);
        // After t is applied for, it is kept in longtasklocal, so opening any other task asks
        // whether to go on with t and names its title.
        toastAfter(a.findViewById(R.id.btnLongTaskApply), "申请成功");
        JsonObject other = task("13800000001", "另一个任务");
        Activity again = openTask(other);
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(android.R.id.message)).getText().toString().contains("继续做"));
        // Accepting shows t's content and its submit button on the newly opened page instead of
        // the other task.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> texts(again.findViewById(R.id.task_visiable)).contains("继续做"), 3000);
        assertEquals(View.VISIBLE, again.findViewById(R.id.btnLongTaskSubmit).getVisibility());

        // applied 31 minutes ago: the 30-minute limit has passed
        String kept = PreferencesUtils.getString(a, "longtasklocal");
        // Only the first taskApplytime number in the kept JSON is rewritten, to 31 minutes ago.
        // Since 31 exceeds the 30-minute limit, reopening t counts as overdue.
        PreferencesUtils.putString(a, "longtasklocal", kept.replaceFirst("\"taskApplytime\":\\d+", "\"taskApplytime\":" + (System.currentTimeMillis() - 31 * 60_000)));
        // The overdue handling runs while the page opens. It shows the toast, finishes the page,
        // sets state o and empties longtasklocal.
        Activity late = openTask(t);
        assertEquals("当前任务已过时", ShadowToast.getTextOfLatestToast());
        assertTrue(late.isFinishing());
        assertEquals("o", state(t));
        assertEquals("", PreferencesUtils.getString(a, "longtasklocal"));
    }

    @Test
    public void helperIdIsNeededAndShortAndAReportNeedsAReason() throws Exception {
        signIn(ME);
        JsonObject t = task("13800000001", "需要助力ID");
        // taskIsneeduserid 1 makes a helper id required. With one example image (a.png), one pick
        // passes the image check, so the id check is the one reached.
        t.addProperty("taskIsneeduserid", 1);
        t.addProperty("taskImgurl", "a.png");
        Activity a = openTask(t);
        toastAfter(a.findViewById(R.id.btnLongTaskApply), "申请成功");
        pick(a, R.id.gv_img_push, 1);
        assertEquals("请认真填写助力ID信息，该信息将辅助发布人审核任务!", toastAfter(a.findViewById(R.id.btnLongTaskSubmit), "请认真填写助力ID信息，该信息将辅助发布人审核任务!"));
        ((EditText) a.findViewById(R.id.task_userid)).setText("0123456789012345678901234567890");
        // The id typed above has 31 characters, one over the 30-character limit in the toast.
        assertEquals("助力用户名过长，请输入30个字符以内的用户名", toastAfter(a.findViewById(R.id.btnLongTaskSubmit), "助力用户名过长，请输入30个字符以内的用户名"));

        a.findViewById(R.id.btnLongTaskReport).performClick();
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the report with no reason chosen or typed is refused with a toast.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> "请选择或填写举报原因".equals(ShadowToast.getTextOfLatestToast()), 1000);
        assertEquals("请选择或填写举报原因", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.btnLongTaskReport).performClick();
        d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Picking the first listed reason lets the report through. The local state becomes r,
        // taskReportednum becomes 1 and no answer is stored on the server.
        d.getListView().performItemClick(d.getListView().getAdapter().getView(0, null, d.getListView()), 0, 0);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> "举报任务成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("举报任务成功", ShadowToast.getTextOfLatestToast());
        assertEquals("r", state(t));
        assertEquals(1, t.get("taskReportednum").getAsInt());
        assertTrue(StubServer.store().table("longanswers").isEmpty());
    }
}
