/*
 * Robolectric tests of the task hall: each test opens FragmentThreeActivity through tab(), which
 * taps the home tab and finds the wanted fragment with shown(), then clicks views and checks
 * texts, toasts and started activities. tapRow waits for a grid row before clicking its title,
 * sheet finds the bottom sheet a fragment holds, and nextStarted reads started intents one at a
 * time. Tests that check the signed-out case call tab() before signIn.
 */
package com.nk.huzhushe.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nk.huzhushe.Fragment.NormalTaskFragment_test;
import com.nk.huzhushe.Fragment.TaskFragment;
import com.nk.huzhushe.Immersionbar.activity.FragmentThreeActivity;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.utils.PreferencesUtils;
import com.nk.huzhushe.rdrdtiktop.view.BaseBottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The task hall's basic-task tab (NormalTaskFragment_test) and its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class TaskHallTest extends TaskBase {

    /**
     * Set by tab() and replaced after recreate(); shown() searches this activity, so tab() must
     * run before any lookup.
     */
    private FragmentActivity main;

    /** The main screen with its task tab (tab 1) chosen. */
    private Fragment tab(Class<? extends Fragment> c) throws Exception {
        main = open(intent(FragmentThreeActivity.class));
        main.findViewById(R.id.ll_home).performClick();
        run(1500);
        return shown(c);
    }

    /**
     * Searches the activity's fragments and their direct children only; a fragment nested deeper,
     * or none of the class, ends in an AssertionError naming the class.
     */
    private Fragment shown(Class<? extends Fragment> c) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return f;
            for (Fragment g : f.getChildFragmentManager().getFragments()) if (c.isInstance(g)) return g;
        }
        throw new AssertionError(c.getSimpleName() + " not shown");
    }

    /** Taps the title of row i of a dialog's (or screen's) grid. */
    private static void tapRow(RecyclerView rv, int i) throws Exception {
        // The holder is null until row i is laid out, so this wait comes first; its result is not
        // checked, so a row that never shows makes the next line throw NullPointerException.
        until(2000, () -> rv.findViewHolderForAdapterPosition(i) != null);
        rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text_title).performClick();
    }

    /**
     * Only the host's direct child fragments are searched, so a sheet held by another fragment
     * manager is not found.
     */
    private static BaseBottomSheetDialog sheet(Fragment host) {
        for (Fragment f : host.getChildFragmentManager().getFragments())
            if (f instanceof BaseBottomSheetDialog) return (BaseBottomSheetDialog) f;
        throw new AssertionError("no bottom sheet");
    }

    /**
     * Reading the next start also removes it from Robolectric's queue, so each call sees a later
     * start. The short class name loses everything up to its last dot and gains a space plus the
     * tasktype extra: tasktype normal gives FinishTaskManageActivity normal, and no extras give
     * the name with a trailing space; no start gives null.
     */
    private String nextStarted() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + (i.getExtras() == null ? "" : i.getExtras().getString("tasktype", ""));
    }

    @Test
    public void typesBannerAndNoticesShowAndATileOpensItsTypePageWithATask() throws Exception {
        signIn(ME);
        // The 9001 given here is what the last check expects to find in the nowtask preference
        // after the tile is tapped.
        task(OTHER, "9001", "");
        Fragment f = tab(NormalTaskFragment_test.class);
        RecyclerView grid = f.getView().findViewById(R.id.recyclerview_normaltask);
        assertTrue(until(3000, () -> texts(grid).contains("点赞")));
        assertTrue(texts(grid).contains("关注") && texts(grid).contains("其他"));
        assertTrue(texts(f.getView().findViewById(R.id.banner)).contains("动态大厅"));
        TextView notice = f.getView().findViewById(R.id.hotmessage);
        assertTrue(until(2000, () -> notice.getText().toString().startsWith("公告：平台重点治理恶意提交任务图情况")));
        // the tile of 点赞 (second) opens its page, which takes a task of that type at once
        tapRow(grid, 1);
        Activity page = run(3000);
        assertEquals("PushurlActivity", page.getClass().getSimpleName());
        assertEquals("点赞", page.getIntent().getStringExtra("mainType"));
        assertTrue(until(3000, () -> texts(page.findViewById(R.id.task_title_rec)).contains("给文章点赞")));
        assertTrue(PreferencesUtils.getString(page, "nowtask").contains("9001"));
    }

    @Test
    public void bannerAndButtonNeedASignedInUser() throws Exception {
        Fragment f = tab(NormalTaskFragment_test.class);
        ViewGroup banner = f.getView().findViewById(R.id.banner);
        assertTrue(until(3000, () -> texts(banner).contains("动态大厅")));
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("请登录后操作", ShadowToast.getTextOfLatestToast());
        // Reset so that the next check proves the button raised its own toast rather than reading
        // the banner's.
        ShadowToast.reset();
        f.getView().findViewById(R.id.float_btn_edit).performClick();
        assertEquals("请登录后操作", ShadowToast.getTextOfLatestToast());
        // Signed out, the button must not add a bottom sheet to the fragment.
        for (Fragment g : f.getChildFragmentManager().getFragments()) assertTrue(!(g instanceof BaseBottomSheetDialog));
        signIn(ME);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        // The trailing space means this start carried no tasktype extra.
        assertEquals("TextCopyWritingActivity ", nextStarted());
    }

    @Test
    public void operationSheetOpensMyPublishedAndMyJoinedTasks() throws Exception {
        signIn(ME);
        Fragment f = tab(NormalTaskFragment_test.class);
        f.getView().findViewById(R.id.float_btn_edit).performClick();
        run(300);
        RecyclerView rv = sheet(f).getView().findViewById(R.id.recyclerview_minepage_01);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(texts(rv).contains("已发布任务") && texts(rv).contains("已接取任务"));
        // Earlier starts are dropped so that nextStarted reads only what the taps start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tapRow(rv, 0);
        assertEquals("MyPushTaskActivity ", nextStarted());
        tapRow(rv, 1);
        assertEquals("FinishTaskManageActivity normal", nextStarted());
    }

    @Test
    public void taskManageSheetOpensEachScreen() throws Exception {
        Fragment f = tab(TaskFragment.class);
        f.getView().findViewById(R.id.tvTaskManage).performClick();
        assertEquals("请登录后操作", ShadowToast.getTextOfLatestToast());
        signIn(ME);
        f.getView().findViewById(R.id.tvTaskManage).performClick();
        run(300);
        // The activity is recreated while the sheet is open and main is replaced, so the sheet
        // found below is the one held by the new TaskFragment.
        main = (FragmentActivity) recreate();
        run(300);
        BaseBottomSheetDialog d = sheet(shown(TaskFragment.class));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // One expected start per row, read in grid order and then row order through k.
        String[] want = {"MyPushTaskActivity ", "FinishTaskManageActivity normal", "LongTaskPostActivity ",
                "LongTaskManageActivity ", "FinishTaskManageActivity long", "ExceptionSubmitManageActivity "};
        int[] grids = {R.id.recyclerview_minepage_01, R.id.recyclerviewLongTask, R.id.recyclerviewException};
        int k = 0;
        for (int g : grids) {
            RecyclerView rv = d.getView().findViewById(g);
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                tapRow(rv, i);
                assertEquals(want[k++], nextStarted());
            }
        }
        // More rows than names would fail on the array index and fewer fail here, so the three
        // grids must hold exactly six rows in all.
        assertEquals(want.length, k);
    }
}
