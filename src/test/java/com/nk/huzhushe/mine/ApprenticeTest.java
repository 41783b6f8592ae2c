/*
 * Checks the master–apprentice screens for ME, the user MineHost signs in before each test: the
 * overview's counts, the mentorship lists, settling an apprentice, the settlement records and the
 * invitation overview. apprentice() seeds one apprentice of ME with an unsettled balance of 3000,
 * and one apprentice of that apprentice. Settlement state lives on the apprentice's JsonObject, so
 * tests set it directly and read it back after the screen's request.
 */
package com.nk.huzhushe.mine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.MasterRelationshipActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyInvitationOverviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Master and apprentices: the overview, the two lists, settling an apprentice, the records. */
@RunWith(RobolectricTestRunner.class)
public class ApprenticeTest extends MineHost {

    /**
     * newUser's last argument names the inviting user, so the first user becomes ME's apprentice
     * and the second that apprentice's own, one level below ME.
     */
    private JsonObject apprentice() {
        JsonObject a = StubServer.store().newUser("13800000041", "123456", "x", "robolectric", ME);
        a.addProperty("settlement", "n");
        a.addProperty("settlementpoint", 3000);
        StubServer.store().newUser("13800000051", "123456", "y", "robolectric", "13800000041");
        return a;
    }

    @Test
    public void overviewListsApprenticesAndSettlingOneIsRecordedOnce() throws Exception {
        JsonObject a = apprentice();
        Activity m = open(intent(MasterRelationshipActivity.class));
        assertTrue(until(3000, () -> "徒弟：1 个".equals(text(m, R.id.tuditotalnum))));
        assertEquals("徒孙：1 个", text(m, R.id.tusuntotalnum));
        m.findViewById(R.id.detailmsg).performClick();
        Activity ms = run(2500);
        assertEquals("MentorShipActivity", ms.getClass().getSimpleName());
        RecyclerView tudi = ms.findViewById(R.id.mytudi_list);
        // The list shows the apprentice's number with its middle digits masked.
        assertTrue(until(3000, () -> texts(tudi).contains("13******041")));
        tapRow(tudi, 0, R.id.BtnSettleMent);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(3000, () -> "结算申请已提交，审核后积分计入可提现账户".equals(ShadowToast.getTextOfLatestToast())));
        // One settlement is recorded, and the apprentice's 3000 points move out: settlementpoint
        // becomes 0 and settlement goes from n to y.
        assertEquals(1, StubServer.store().table("settlements").size());
        assertEquals(0, a.get("settlementpoint").getAsInt());
        assertEquals("y", a.get("settlement").getAsString());
        // the row drawn again answers as settled, and no second request goes out
        tudi.getAdapter().notifyDataSetChanged();
        // A never-true condition just runs the looper for a second so that the rebind completes.
        until(1000, () -> false);
        // The button stays enabled; the refusal is a toast shown on the tap, not a disabled
        // button.
        assertTrue(tudi.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.BtnSettleMent).isEnabled());
        tapRow(tudi, 0, R.id.BtnSettleMent);
        assertEquals("仅未结算徒弟可以申请结算", ShadowToast.getTextOfLatestToast());
        m.findViewById(R.id.BtnSettleDetail).performClick();
        Activity rec = run(2500);
        assertEquals("TuDiSettleInfoActivity", rec.getClass().getSimpleName());
        // The record lists the 3000 points settled and an in-progress status.
        assertTrue(until(3000, () -> texts(rec.findViewById(R.id.recyclerview_wares)).contains("结算积分：3000")));
        assertTrue(texts(rec.findViewById(R.id.recyclerview_wares)).contains("结算中"));
    }

    @Test
    public void aSettledApprenticeCannotBeSettledAgainAndTheGrandApprenticeTabListsTheirs() throws Exception {
        // The apprentice is marked settled before the screen opens, so the first tap is refused
        // and no settlement row is added.
        apprentice().addProperty("settlement", "y");
        Activity ms = open(intent(com.nk.huzhushe.Rdrd_Mall.activity.MentorShipActivity.class));
        RecyclerView tudi = ms.findViewById(R.id.mytudi_list);
        assertTrue(until(3000, () -> texts(tudi).contains("13******041")));
        tapRow(tudi, 0, R.id.BtnSettleMent);
        assertEquals("仅未结算徒弟可以申请结算", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.store().table("settlements").isEmpty());
        androidx.viewpager.widget.ViewPager vp = ms.findViewById(R.id.view_mentorship);
        // Page 1 of the pager lists the apprentices of ME's apprentices.
        vp.setCurrentItem(1);
        assertTrue(until(3000, () -> texts(ms.getWindow().getDecorView()).contains("13******051")));
    }

    @Test
    public void invitationOverviewCountsThisMonthsApprenticesByDay() throws Exception {
        // With no apprentice yet, the overview shows its empty view.
        Activity empty = open(intent(MyInvitationOverviewActivity.class));
        assertTrue(until(3000, () -> empty.findViewById(R.id.ll_empty_task).getVisibility() == View.VISIBLE));
        apprentice();
        Activity a = open(intent(MyInvitationOverviewActivity.class));
        assertTrue(until(3000, () -> "1".equals(text(a, R.id.tVAvitenum30))));
        // Once one apprentice is seeded, the 30-day count reads 1, and the list has 30 rows.
        assertEquals(30, ((RecyclerView) a.findViewById(R.id.my_rv)).getAdapter().getItemCount());
    }
}
