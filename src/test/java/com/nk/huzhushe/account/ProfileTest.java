/*
 * Checks the profile screen reached from the Mine tab: the nickname and school popups with their
 * input checks, the birthday picker, the cache, about, feedback and customer-service rows, the
 * password change and the avatar upload. Each change is checked both on screen and in the stub
 * server's store. dataEdit() is the common entry: it signs in with a nickname set, opens the Mine
 * tab, taps edit materials and asserts DataEditActivity came up. popup() fills and sends the popup
 * window shown last, so it must follow the click that opens that popup.
 */
package com.nk.huzhushe.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.fragment.MineFragment;
import com.nk.huzhushe.imagepicker.bean.ImageItem;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The profile from the Mine tab: editing it with its popups and rows, the password, the avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountHost {

    /**
     * Phone number these tests sign in with; the server-side record is read back by it.
     */
    static final String PHONE = "13800000021";

    /** The profile screen, opened from the Mine tab's edit_materials as a signed-in user. */
    Activity dataEdit() throws Exception {
        // The nickname is set on the record before the tab loads, so the profile screen has a
        // value to show.
        signIn(PHONE).addProperty("nickname", "老互");
        MineFragment mine = mineTab();
        run(1000);
        mine.tvEditmaterials.performClick();
        Activity edit = run(1500);
        assertEquals("DataEditActivity", edit.getClass().getSimpleName());
        return edit;
    }

    /** Types text into the popup shown last and sends it. */
    static void popup(String text) {
        View p = topWindow();
        ((TextView) p.findViewById(R.id.new_nickname)).setText(text);
        p.findViewById(R.id.btn_dataedit).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void nicknameAndSchoolPopupsSaveOnTheServerAndShowTheNewValues() throws Exception {
        Activity edit = dataEdit();
        assertEquals("老互", text(edit, R.id.nickname_viewtext));
        assertEquals(PHONE, text(edit, R.id.account_viewtext));
        click(edit, R.id.nickname_view);
        // Two spaces are rejected as an empty nickname, so the input is trimmed before the check.
        popup("  ");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // Twenty-one characters are rejected as too long; the four-character name below is
        // accepted.
        popup("一二三四五六七八九十一二三四五六七八九十一");
        assertEquals("昵称过长", ShadowToast.getTextOfLatestToast());
        popup("小互同学");
        run(1500);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小互同学", text(edit, R.id.nickname_viewtext));
        assertEquals("小互同学", StubServer.store().user(PHONE).get("nickname").getAsString());
        click(edit, R.id.ll_graduateschool);
        popup("互助大学");
        run(1500);
        assertEquals("互助大学", text(edit, R.id.tv_graduateschool));
        assertEquals("互助大学", StubServer.store().user(PHONE).get("graduateschool").getAsString());
    }

    @Test
    public void profileOfAUserTheServerNoLongerKnowsSaysSoAndStaysOpen() throws Exception {
        signIn(PHONE);
        MineFragment mine = mineTab();
        run(1000);
        // The record is removed after the tab loaded, so the profile request fails; the screen
        // still opens and shows the network-error toast.
        StubServer.store().users.remove(PHONE);
        mine.tvEditmaterials.performClick();
        Activity edit = run(1500);
        assertEquals("DataEditActivity", edit.getClass().getSimpleName());
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void birthdayPickedInTheDialogShowsOnItsRow() throws Exception {
        Activity edit = dataEdit();
        click(edit, R.id.ll_birthdate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // DatePicker months are zero-based: 4 is May, so the row reads 1998-05-20.
        picker.updateDate(1998, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(300);
        assertEquals("1998-05-20", text(edit, R.id.tv_birthdate));
    }

    @Test
    public void cacheIsClearedAndTheRowsOpenAboutFeedbackAndCustomerService() throws Exception {
        Activity edit = dataEdit();
        // A 2048-byte file in the cache directory gives the cleaner something to count and delete.
        File cached = new File(edit.getCacheDir(), "img.cache");
        try (FileOutputStream o = new FileOutputStream(cached)) {
            o.write(new byte[2048]);
        }
        click(edit, R.id.clean_cache);
        // Only the toast's form is checked, since the KB figure depends on whatever else sits in
        // the cache.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("本次清理.*KB缓存"));
        assertFalse(cached.exists());

        click(edit, R.id.about_app);
        Activity about = run(500);
        assertEquals("当前版本：1.0", text(about, R.id.now_edition));

        click(edit, R.id.pushsuggentions);
        Activity feedback = run(500);
        // Submitting with both fields empty must give the fill-in-first toast and send nothing.
        submit(feedback);
        assertEquals("提交失败，请填写相关建议或投诉信息后提交", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.mysuggestion, "任务太少了");
        type(feedback, R.id.mycontacts, "qq 10086");
        submit(feedback);
        run(1500);
        assertEquals("提交信息成功", ShadowToast.getTextOfLatestToast());
        // The suggestion field is cleared after a successful send, and the server table holds the
        // text.
        assertEquals("", text(feedback, R.id.mysuggestion));
        assertEquals("任务太少了", StubServer.store().table("suggestions").get(0).get("suggestiontext").getAsString());

        click(edit, R.id.customer);
        Activity service = run(1500);
        ListView list = service.findViewById(R.id.Customer_servicelist);
        assertTrue(texts(list).contains("客服：客服小互"));
        // Tapping the first service row starts ShowImageActivity with the service's picture path
        // in the res extra.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent photo = shadowOf(service).getNextStartedActivity();
        // replaceAll strips the package prefix, leaving the bare class name.
        assertEquals("ShowImageActivity", photo.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertTrue(photo.getStringExtra("res").endsWith("files/ref/service_1.png"));
    }

    @Test
    public void passwordChangeFromTheProfileSavesItAndSignsOut() throws Exception {
        Activity edit = dataEdit();
        click(edit, R.id.Passwd_Modification);
        Activity change = run(500);
        assertEquals("Passwd_ModificationActivity", change.getClass().getSimpleName());
        type(change, R.id.edittxt_account, PHONE);
        type(change, R.id.edittxt_passwd_old, "123456");
        type(change, R.id.edittxt_passwd_new, "newpass1");
        // The confirmation differs from the new password, which must stop the change with a
        // mismatch toast.
        type(change, R.id.edittxt_passwd_newchk, "newpass2");
        submit(change);
        assertEquals("两次新密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.edittxt_passwd_newchk, "newpass1");
        // The list is taken before the submit and read after it, so it holds the requests the
        // change sends; the check wants at least one and none carrying the new password.
        List<String> urls = urlsSent();
        submit(change);
        run(1500);
        assertTrue(urls.toString(), urls.size() > 0 && urls.stream().noneMatch(u -> u.contains("newpass1")));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // On success the screen finishes and the user is signed out, while the server record holds
        // the new password.
        assertTrue(change.isFinishing());
        assertNull(EnjoyshopApplication.getInstance().getUser_2());
        assertEquals("newpass1", StubServer.store().user(PHONE).get("password").getAsString());
    }

    /** The picker (ImageGridActivity) answers 1004 with the picked ImageItems, as Android delivers it. */
    @Test
    public void avatarPickedInThePickerIsUploadedAndKept() throws Exception {
        signIn(PHONE);
        MineFragment mine = mineTab();
        run(1000);
        mine.mImageHead.performClick();
        Activity select = run(1000);
        assertEquals("SelectHeadImageActivity", select.getClass().getSimpleName());
        // Submitting before any picture is chosen gives the choose-an-avatar toast.
        click(select, R.id.imghead_submit);
        assertEquals("请选择头像！", ShadowToast.getTextOfLatestToast());
        click(select, R.id.imghead_select);
        // The select button starts ImageGridActivity for a result; its intent is kept so the test
        // can answer it.
        ShadowActivity.IntentForResult picker = shadowOf(select).getNextStartedActivityForResult();
        assertEquals("ImageGridActivity", picker.intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));

        File png = new File(select.getFilesDir(), "head.png");
        // A real 32×32 PNG is written with ImageIO so the screen can decode it into the preview.
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", png);
        ImageItem item = new ImageItem();
        item.path = png.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The result goes back to the select screen with the picked items under
        // extra_result_items.
        shadowOf(select).receiveResult(picker.intent, 1004, new Intent().putExtra("extra_result_items", items));
        run(1000);
        assertNotNull(((ImageView) select.findViewById(R.id.img_head_origin)).getDrawable());
        click(select, R.id.imghead_submit);
        run(2000);
        assertEquals("头像提交成功", ShadowToast.getTextOfLatestToast());
        // The server's headimg must name the uploaded file, and the application's user must carry
        // the same address.
        String url = StubServer.store().user(PHONE).get("headimg").getAsString();
        assertTrue(url, url.contains("head.png"));
        assertEquals(url, EnjoyshopApplication.getInstance().getUser_2().getLogo_url());
    }
}
