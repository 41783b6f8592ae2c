/*
 * Drives the hall feed on the main screen under Robolectric against StubServer and checks each
 * action on a moment row: a like, a comment in CommentDialog, a report with reasons and an image,
 * deleting one's own moment, and the tag and avatar links. Each test seeds moments with moment(),
 * signs a user in, opens the main screen and waits through feed() for the RecyclerView to show the
 * seeded rows. It then clicks inside a row and checks the toasts, the views and the records
 * StubServer keeps. For likes it also checks the app's SQLite record.
 */
package com.nk.huzhushe.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.LableDynamicActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.NormalUserHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.CommentDialog;

/** What a user does with a moment in the hall (MyFreeHallAdapter): like, comment, report, delete, tag and avatar. */
@RunWith(RobolectricTestRunner.class)
public class MomentActionsTest extends HallHost {

    /**
     * Waits up to five seconds for the hall list to hold exactly n rows and fails the test
     * otherwise, so later row lookups work on a loaded feed. The wait needs equality, so n must
     * match the number of moments seeded.
     */
    RecyclerView feed(Activity a, int n) throws Exception {
        RecyclerView rv = a.findViewById(R.id.rvFreeHallGet);
        assertTrue(until(() -> rows(rv) == n, 5000));
        return rv;
    }

    @Test
    public void likeCountsOnceOnTheServerAndIsRememberedInSQLite() throws Exception {
        // m is kept because the checks below read moment_starnum from this same object, which
        // shows whether the server's count moved.
        JsonObject m = moment("m1", "13800000001", "一条动态", "日常分享", 3);
        signIn("13900000002");
        Activity a = main();
        View row = row(feed(a, 1), "一条动态");
        row.findViewById(R.id.rl_like).performClick();
        // The like is answered asynchronously, so the toast (two activity points gained) is polled
        // for. Its arrival shows the request finished before the counts are read.
        assertTrue(until(() -> "获得两点活跃度哦~".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_likecount)).getText().toString());
        assertEquals(1, m.get("moment_starnum").getAsInt());
        // The like is also kept on the device: the SQLite record for m1 gets isStar "y".
        assertEquals("y", EnjoyshopApplication.getDbService().getFreeHallLocalInfoBykey("m1").get(0).getIsStar());

        // A second main screen loads the feed again, which checks that the liked state survives a
        // fresh screen and shows as the like colour.
        Activity again = main();
        View row2 = row(feed(again, 1), "一条动态");
        assertEquals(again.getResources().getColor(R.color.color_FF0041), ((TextView) row2.findViewById(R.id.iv_like)).getCurrentTextColor());
        row2.findViewById(R.id.rl_like).performClick();
        // A second like is refused with a toast saying a like can't be undone, and the server
        // count stays at 1, so a like counts once per user.
        assertEquals("无法取消点赞哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(1, m.get("moment_starnum").getAsInt());
    }

    @Test
    public void commentIsPostedShownAndCountedInTheHall() throws Exception {
        moment("m1", "13800000001", "一条动态", "日常分享", 3);
        signIn("13900000002");
        AppCompatActivity a = main();
        RecyclerView rv = feed(a, 1);
        row(rv, "一条动态").findViewById(R.id.ll_Comment).performClick();
        // A condition that never holds makes until a plain 300 ms pause, giving the dialog
        // fragment time to be added before the fragments are searched.
        until(() -> false, 300);
        CommentDialog d = null;
        // The dialog is found by type among the activity's fragments; if several matched, the last
        // one found would be used.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof CommentDialog) d = (CommentDialog) f;
        assertNotNull(d);
        assertEquals("0条评论", d.titleView.getText().toString());
        // An empty comment is rejected with a toast asking for content.
        d.tvSend.performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        d.etComment.setText("说得好");
        d.tvSend.performClick();
        CommentDialog shown = d;
        // The post is asynchronous, so the title is polled until it reads 1 comment. shown is a
        // final copy of d because the lambda can't capture d, which the loop reassigns.
        assertTrue(until(() -> "1条评论".equals(shown.titleView.getText().toString()), 5000));
        assertNotNull(row(shown.recyclerView, "说得好"));
        // Exactly one hallcomments record shows the comment was sent once. The row's comment count
        // in the hall updates without the feed being reloaded.
        assertEquals(1, StubServer.store().table("hallcomments").size());
        assertEquals("1", ((TextView) row(rv, "一条动态").findViewById(R.id.tv_Commentcount)).getText().toString());
    }

    @Test
    public void reportNeedsAReasonAndIsSentWithThePickedImages() throws Exception {
        moment("m1", "13800000001", "一条动态", "日常分享", 3);
        signIn("13900000002");
        Activity a = main();
        row(feed(a, 1), "一条动态").findViewById(R.id.ibAddMenu).performClick();
        // The row menu opens as a PopupWindow, so its content view is fetched from the
        // application's shadow. menu is kept and clicked again below to reopen the report dialog.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.tvReport).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with no reason picked and none typed must be refused with the reason toast.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> false, 100);
        assertEquals("请选择或填写举报原因", ShadowToast.getTextOfLatestToast());

        menu.findViewById(R.id.tvReport).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.textcopywriting_gw);
        // Tapping grid tile 0 starts the image pick, which pick answers with proof.jpg. The grid
        // then has 2 entries: the picked image and the add tile.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        pick(a, "proof.jpg");
        assertEquals(2, grid.getAdapter().getCount());
        ListView reasons = dialog.getListView();
        // List item 1 is picked as the reason and text is typed as well. The stored reason joins
        // the two with a comma, as 诈骗信息,冒充客服.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        ((EditText) dialog.findViewById(R.id.username)).setText("冒充客服");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(() -> "举报已提交".equals(ShadowToast.getTextOfLatestToast()), 8000));
        // The first reports record carries the reported moment's id, the joined reason, the
        // reporter's phone and a non-empty image field, so the picked image went up with the
        // report.
        JsonObject r = StubServer.store().table("reports").get(0);
        assertEquals("m1", r.get("bereportid").getAsString());
        assertEquals("诈骗信息,冒充客服", r.get("reportreason").getAsString());
        assertEquals("13900000002", r.get("username").getAsString());
        assertFalse(r.get("reportimg").getAsString().isEmpty());
    }

    @Test
    public void onlyMyOwnMomentCanBeDeletedAfterConfirming() throws Exception {
        moment("m1", "13800000001", "别人的动态", "日常分享", 3);
        moment("m2", "13900000002", "我的动态", "日常分享", 2);
        signIn("13900000002");
        Activity a = main();
        // One moment is by another user and one is by the signed-in 13900000002, so the delete
        // control's visibility can be compared per author.
        RecyclerView rv = feed(a, 2);
        assertEquals(View.GONE, row(rv, "别人的动态").findViewById(R.id.tvDelItem).getVisibility());
        View mine = row(rv, "我的动态").findViewById(R.id.tvDelItem);
        assertEquals(View.VISIBLE, mine.getVisibility());
        // Deleting asks for confirmation in an AlertDialog; its positive button sends the delete.
        mine.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row count falling to 1 shows the delete went through and the feed was updated;
        // afterwards the moments table keeps only m1.
        assertTrue(until(() -> rows(rv) == 1, 5000));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(row(rv, "我的动态"));
        assertEquals(1, StubServer.store().table("moments").size());
    }

    @Test
    public void tagChipOpensItsMomentsAndAvatarOpensTheAuthorsPage() throws Exception {
        moment("m1", "13800000001", "一条动态", "任务心得", 3);
        signIn("13900000002");
        Activity a = main();
        View row = row(feed(a, 1), "一条动态");
        // The tag chip starts LableDynamicActivity with the moment's label in the lable extra; run
        // follows that start and returns the new screen.
        row.findViewById(R.id.tvLable).performClick();
        Activity tag = run(3000);
        assertEquals(LableDynamicActivity.class, tag.getClass());
        assertEquals("任务心得", tag.getIntent().getStringExtra("lable"));
        // The tag screen loads its own list, so its text is polled until the moment appears.
        assertTrue(until(() -> texts(tag.getWindow().getDecorView()).contains("一条动态"), 5000));
        // The avatar is clicked on the first screen's row, and its start is read from that
        // activity's shadow instead of through run. The author's page is therefore checked only by
        // its intent: its class and the author's phone as username.
        row.findViewById(R.id.ivHeadImage).performClick();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(NormalUserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("13800000001", home.getStringExtra("username"));
    }
}
