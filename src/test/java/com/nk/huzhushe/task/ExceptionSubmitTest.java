/*
 * Checks the screen where ME reviews answers that takers flagged as mistaken. ME's task gets two
 * answers by OTHER, and only one of them has answerExceptionstate "1". A flagged long answer is
 * also put straight into the stub server's "longanswers" table. The normal tab must list only the
 * flagged answer, and the second tab the long one. Passing the flagged answer through its confirm
 * dialog must then change the stored answer and OTHER's points.
 */
package com.nk.huzhushe.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.ExceptionSubmitManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** Submissions the takers flagged as mistaken: ExceptionSubmitManageActivity, its two lists and their review. */
@RunWith(RobolectricTestRunner.class)
public class ExceptionSubmitTest extends TaskBase {

    /**
     * Finds the fragment by its simple class name among the activity's fragments and returns the
     * list with the given id from that fragment's view. When no fragment has that name, it fails
     * with an AssertionError carrying the name.
     */
    private static RecyclerView list(FragmentActivity a, String fragment, int id) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getClass().getSimpleName().equals(fragment)) return f.getView().findViewById(id);
        throw new AssertionError(fragment);
    }

    @Test
    public void flaggedNormalAndLongAnswersAreListedAndReviewedAgain() throws Exception {
        signIn(ME);
        JsonObject t = task(ME, "9501", "");
        JsonObject flagged = answer(t, OTHER, "9511", "1");
        flagged.addProperty("answerExceptionstate", "1");
        // This answer stays unflagged, so the item count of one checked below shows that the
        // normal list holds only the flagged answer.
        answer(t, OTHER, "9512", "1");
        StubServer.store().table("longanswers").add(Store.bean("{\"answerId\":\"9521\",\"taskId\":\"9502\",\"taskType\":\"下载注册\","
                + "\"taskTitle\":\"下载后注册\",\"taskCreatUser\":\"" + ME + "\",\"answerUserid\":\"" + OTHER + "\",\"answerCreatuser\":\"helper2\","
                + "\"answerPrice\":800,\"answerPricepercent\":100,\"answerType\":\"1\",\"answerExceptionstate\":\"1\",\"nopassImg\":\"\","
                + "\"answerGettime\":\"" + Store.now() + "\",\"answerCreattime\":\"" + Store.now() + "\",\"answerImgurl\":\"" + url("task_like.png") + "\"}"));
        FragmentActivity a = open(intent(ExceptionSubmitManageActivity.class));
        RecyclerView normal = list(a, "NormalExceptionSubmitManageFragment", R.id.mytask_list);
        // The rows arrive after the activity opens, so the test polls for up to 3000 ms for the
        // first row's holder before counting.
        assertTrue(until(3000, () -> normal.findViewHolderForAdapterPosition(0) != null));
        assertEquals(1, normal.getAdapter().getItemCount());
        assertTrue(texts(normal).contains("点赞：") && texts(normal).contains("给文章点赞"));
        ((TabLayout) a.findViewById(R.id.tab_mentorship)).getTabAt(1).select();
        // The second tab is selected first, because list() throws when the long fragment is not
        // among the manager's fragments.
        RecyclerView longs = list(a, "LongExceptionSubmitManageFragment", R.id.mytusun_list);
        assertTrue(until(3000, () -> texts(longs).contains("下载后注册")));

        normal.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvPassAnswer).performClick();
        // Toasts are cleared after the pass dialog opens and before its confirm, so the wait below
        // can only match a toast raised by the confirmation.
        ShadowToast.reset();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(3000, () -> "审核已提交".equals(ShadowToast.getTextOfLatestToast())));
        // These read the object that answer() returned, so they see the review only because the
        // stub store keeps and changes that same object.
        assertEquals("5", flagged.get("answerType").getAsString());
        assertEquals("2", flagged.get("answerExceptionstate").getAsString());
        assertEquals(500, StubServer.store().user(OTHER).get("currentpoint").getAsInt());
    }
}
