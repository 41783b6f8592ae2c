/*
 * Exercises each hall posting screen end to end under Robolectric against StubServer: a moment
 * with images and a topic, a tip-off from the news tab, a suggestion, and a video moment. Each
 * test reaches its screen as a user would and first publishes with nothing filled in, to check the
 * toast asking for text. It then fills the text, adds images through the grid's last tile,
 * publishes and waits for the success toast. Finally it reads the stored record back from the
 * server's tables. publish, addImages and posted are shared by the tests, and newsTab finds the
 * news tab's view.
 */
package com.nk.huzhushe.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.ActivityNewsPostActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.SuggentionPostActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.TextCopyWritingActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.VideoCopyWritingActivity;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Posting from the hall: a moment with images and a topic, an activity tip-off, a suggestion and a video moment. */
@RunWith(RobolectricTestRunner.class)
public class PostTest extends HallHost {

    /**
     * Presses the toolbar's right button. The tip-off screen uses it for the empty check and then
     * submits with textcopywriting_submit; the suggestion screen uses only that submit button.
     */
    static void publish(Activity a) {
        ((EnjoyshopToolBar) a.findViewById(R.id.toolbar)).getRightButton().performClick();
    }

    /**
     * Taps the grid's last tile, where the add tile sits while there is room, then lets pick
     * supply the files. In a full grid the last tile is an image, so callers add only while the
     * grid has room.
     */
    static void addImages(Activity a, int grid, String... names) throws Exception {
        GridView g = a.findViewById(grid);
        g.performItemClick(g.getAdapter().getView(g.getAdapter().getCount() - 1, null, g), g.getAdapter().getCount() - 1, 0);
        pick(a, names);
    }

    /**
     * The newest moment is the last entry of the moments table, so each test reads the record its
     * own publish added.
     */
    static JsonObject posted() {
        return StubServer.store().table("moments").get(StubServer.store().table("moments").size() - 1);
    }

    @Test
    public void momentFromTheHallMenuNeedsTextAndATopicAndGoesUpWithItsImages() throws Exception {
        signIn("13900000002");
        Activity main = main();
        // tvChatGroup opens the hall's release menu as a PopupWindow; its moment entry starts
        // TextCopyWritingActivity, which run then follows.
        main.findViewById(R.id.tvChatGroup).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvHallDynamicRelease).performClick();
        TextCopyWritingActivity a = (TextCopyWritingActivity) run(1500);
        publish(a);
        // Empty text is checked first and a missing topic second; each blocks the publish with its
        // own toast.
        assertEquals("请输入您的动态信息...", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.textcopywriting_introduce)).setText("今天完成了三个任务");
        publish(a);
        assertEquals("请选择话题", ShadowToast.getTextOfLatestToast());

        // The topic list arrives from the server, so the test waits for subTypeList to fill before
        // opening the picker.
        assertTrue(until(() -> a.subTypeList.size() > 0, 5000));
        a.findViewById(R.id.total_category).performClick();
        PopupWindow topics = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView root = topics.getContentView().findViewById(R.id.rootcategory), child = topics.getContentView().findViewById(R.id.childcategory);
        // With the server's category list, root item 5 and then child item 1 give 任务心得, as the
        // checks below require.
        root.performItemClick(root.getAdapter().getView(5, null, root), 5, 5);
        child.performItemClick(child.getAdapter().getView(1, null, child), 1, 1);
        // Choosing a child closes the popup; the wait lets it close before the label is read.
        until(() -> !topics.isShowing(), 1000);
        assertTrue(texts(a.findViewById(R.id.text_category)).contains("任务心得"));

        // Two batches, 2 images and then 1, check that the grid takes a second pick. At three
        // images the add tile is gone.
        addImages(a, R.id.textcopywriting_gw, "a.jpg", "b.jpg");
        addImages(a, R.id.textcopywriting_gw, "c.jpg");
        assertEquals("three images fill the grid: no add tile", 3, ((GridView) a.findViewById(R.id.textcopywriting_gw)).getAdapter().getCount());
        publish(a);
        assertTrue(until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertTrue(a.isFinishing());
        JsonObject m = posted();
        assertEquals("今天完成了三个任务", m.get("moment_text").getAsString());
        assertEquals("任务心得", m.get("moment_label").getAsString());
        assertEquals("13900000002", m.get("moment_creatuser").getAsString());
        // Image URLs are stored as one '#'-joined string, so three pieces mean all three uploads
        // reached the record.
        assertEquals(3, m.get("moment_imgurl").getAsString().split("#").length);
    }

    @Test
    public void tipOffFromTheNewsTabIsPostedUnderItsLabelAndShownThere() throws Exception {
        // The news tab is opened before anyone signs in, so its edit button first gives the login
        // toast.
        android.view.View news = newsTab(main());
        news.findViewById(R.id.float_btn_edit).performClick();
        assertEquals("请登录后操作", ShadowToast.getTextOfLatestToast());
        signIn("13900000002");
        news.findViewById(R.id.float_btn_edit).performClick();
        Activity a = run(1500);
        assertEquals(ActivityNewsPostActivity.class, a.getClass());
        publish(a);
        assertEquals("请输入您的线报信息...", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.textcopywriting_introduce)).setText("某超市周末打五折");
        addImages(a, R.id.textcopywriting_gw, "poster.jpg");
        // The tip-off is stored as a moment under the fixed 活动线报 label with moment_type 1 and its
        // one image.
        a.findViewById(R.id.textcopywriting_submit).performClick();
        assertTrue(until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertTrue(a.isFinishing());
        JsonObject m = posted();
        assertEquals("活动线报", m.get("moment_label").getAsString());
        assertEquals(1, m.get("moment_type").getAsInt());
        assertEquals(1, m.get("moment_imgurl").getAsString().split("#").length);
    }

    /** The hall's second tab (活动线报), selected as a user selects it: its view. */
    static android.view.View newsTab(androidx.appcompat.app.AppCompatActivity main) throws Exception {
        ((com.androidkun.xtablayout.XTabLayout) main.findViewById(R.id.tab_title_task)).getTabAt(1).select();
        // The news fragment is a child of a main-screen fragment, so both levels of fragment
        // managers are searched.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments())
                if (c instanceof com.nk.huzhushe.Fragment.ActivityNewsFragment) {
                    // The view is returned once it is shown, or after 3 s even if it isn't;
                    // callers click on it either way.
                    until(() -> c.getView() != null && c.getView().isShown(), 3000);
                    return c.getView();
                }
        throw new AssertionError("no news tab");
    }

    @Test
    public void suggestionNeedsTextAndIsSentWithItsImages() throws Exception {
        signIn("13900000002");
        Activity main = main();
        main.findViewById(R.id.tvChatGroup).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvHallSuggestionRelease).performClick();
        Activity a = run(1500);
        assertEquals(SuggentionPostActivity.class, a.getClass());
        a.findViewById(R.id.textcopywriting_submit).performClick();
        assertEquals("请输入您的建议信息...", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.textcopywriting_introduce)).setText("希望增加夜间模式");
        addImages(a, R.id.textcopywriting_gw, "shot.jpg");
        // This grid takes at most one image, so after one pick the count is 1 and there is no add
        // tile.
        assertEquals("one image fills the grid of 2", 1, ((GridView) a.findViewById(R.id.textcopywriting_gw)).getAdapter().getCount());
        a.findViewById(R.id.textcopywriting_submit).performClick();
        assertTrue(until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
        JsonObject s = StubServer.store().table("suggestions").get(0);
        assertEquals("希望增加夜间模式", s.get("suggestiontext").getAsString());
        assertEquals("13900000002", s.get("suggestionuser").getAsString());
        // The image field must hold a path under the server's /files/, which shows the upload
        // finished before the suggestion was stored.
        assertTrue(s.get("suggestionimg").getAsString().contains("/files/"));
    }

    @Test
    public void videoMomentGoesUpWithTheVideoAndItsCover() throws Exception {
        signIn("13900000002");
        // The video screen is opened directly by intent instead of through the hall menu.
        Activity a = show(new Intent(RuntimeEnvironment.getApplication(), VideoCopyWritingActivity.class));
        publish(a);
        assertEquals("请输入您的动态信息...", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.videocopywriting_introduce)).setText("教程视频");
        addImages(a, R.id.videocopywriting_gw, "cover.jpg");

        File video = new File(a.getCacheDir(), "clip.mp4");
        // A small 2048-byte file is enough, because the duration the screen reads comes from
        // ShadowMediaMetadataRetriever, set just below to 12000 ms.
        try (FileOutputStream o = new FileOutputStream(video)) {
            o.write(new byte[2048]);
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        GridView videos = a.findViewById(R.id.video_resource);
        // Tapping the first video tile starts a pick for a result. The test answers that request
        // itself with a file Uri for the clip, as a gallery would.
        videos.performItemClick(videos.getAdapter().getView(0, null, videos), 0, 0);
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // A 200 ms pause lets the screen handle the result before it publishes.
        until(() -> false, 200);

        publish(a);
        assertTrue(until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
        JsonObject m = posted();
        // moment_type 21 marks the video moment. Both the video and its cover must come back as
        // stored URLs with their file extensions.
        assertEquals(21, m.get("moment_type").getAsInt());
        assertEquals("教程视频", m.get("moment_text").getAsString());
        assertTrue(m.get("moment_videourl").getAsString().endsWith(".mp4"));
        assertTrue(m.get("moment_videocoverurl").getAsString().endsWith(".jpg"));
    }
}
