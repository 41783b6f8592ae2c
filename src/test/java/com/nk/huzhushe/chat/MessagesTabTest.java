/*
 * Covers the messages tab: conversation rows are written straight into the app's SQLite database
 * through DatabaseService with ChatHost.conv(), then the app is launched and the tab opened. The
 * tests check ordering (a pinned row ahead of a newer unpinned one), the unread badge, the
 * last-message text, the tap that opens SessionActivity and clears the unread count, the
 * long-press popup for pinning, unpinning and deleting, and the sign-in prompt with no user.
 * messagesTab() must run after the rows are inserted, since it is what launches the app.
 */
package com.nk.huzhushe.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Communication.database.LocalMessageBean;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Sqlite3.DatabaseService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The messages tab of the main screen (RecentMessageFragment): conversations kept in SQLite. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest extends ChatHost {

    private final String me = "13800000031", li = "13800000032", zhang = "13800000033";
    /**
     * One fixed instant, so rows can be placed a minute before or after it.
     */
    private final long t = System.currentTimeMillis();

    private RecyclerView messagesTab() throws Exception {
        // Launches, waits for the main screen, then taps ll_service to switch to the messages tab.
        launch();
        assertTrue(until(5000, () -> "FragmentThreeActivity".equals(shown.getClass().getSimpleName())));
        Activity main = shown;
        main.findViewById(R.id.ll_service).performClick();
        run(300);
        return main.findViewById(R.id.rvRecentMessage);
    }

    private static String row(RecyclerView rv, int i) {
        // The row must already be laid out, or findViewHolderForAdapterPosition returns null.
        return texts(rv.findViewHolderForAdapterPosition(i).itemView);
    }

    @Test
    public void pinnedFirstWithTheUnreadBadgeAndATapOpensTheChat() throws Exception {
        signIn(me);
        DatabaseService db = EnjoyshopApplication.getDbService();
        // 小李 is unpinned with 2 unread; 小张 is pinned, a minute older, with type 2 and empty
        // content; the group row (conversation type 3) is a minute newer.
        db.HistoryMessageTable_insertData(conv(me, li, "小李", "1", "明天见", 2, "0", 1, t));
        db.HistoryMessageTable_insertData(conv(me, zhang, "小张", "2", "", 1, "1", 1, t - 60000));
        db.HistoryMessageTable_insertData(conv(me, "group1", "群", "1", "群消息", 5, "0", 3, t + 60000));
        RecyclerView rv = messagesTab();
        Activity main = (Activity) rv.getContext();
        // Only two rows are listed, so this tab leaves the conversation-type-3 row out.
        assertEquals(2, rv.getAdapter().getItemCount());
        // The pinned row comes first though it is older, and its type 2 message shows as [图片]
        // instead of its empty content.
        assertTrue(row(rv, 0), row(rv, 0).startsWith("小张") && row(rv, 0).contains("[图片]"));
        // The last message is followed on the next line by the unread count 2.
        assertTrue(row(rv, 1), row(rv, 1).startsWith("小李") && row(rv, 1).contains("明天见\n2"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvCount).getVisibility());

        // Taps 小李, the unpinned row at position 1.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity chat = run(1500);
        assertEquals("SessionActivity", chat.getClass().getSimpleName());
        Intent i = chat.getIntent();
        assertEquals(li, i.getStringExtra("sessionId"));
        assertEquals(1, i.getIntExtra("sessionType", 0));
        assertEquals("小李", i.getStringExtra("targetnickname"));
        // Opening the chat marks the row read in the database: unread count 0 and isReaded 1.
        assertEquals(0, db.HistoryMessageTable_GetinfoBytargetAccount(li, me).get(0).getUnreadNum());
        assertEquals("1", db.HistoryMessageTable_GetinfoBytargetAccount(li, me).get(0).getIsReaded());
    }

    @Test
    public void longPressPinsUnpinsAndDeletes() throws Exception {
        signIn(me);
        DatabaseService db = EnjoyshopApplication.getDbService();
        db.HistoryMessageTable_insertData(conv(me, li, "小李", "1", "明天见", 0, "0", 1, t));
        db.HistoryMessageTable_insertData(conv(me, zhang, "小张", "1", "好的", 0, "0", 1, t - 60000));
        // A stored message for 小李, so the delete below can be shown to remove the messages as well
        // as the conversation.
        LocalMessageBean m = new LocalMessageBean();
        m.setLoginAccount(me);
        m.setTargetAccount(li);
        m.setMessageType("1");
        m.setMessageContent("明天见");
        db.LocalMessageBeanTable_insertData(m);
        RecyclerView rv = messagesTab();

        // Long-press on 小张, the older unpinned row at position 1; the popup's first entry offers
        // to pin.
        rv.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        TextView top = topWindow().findViewById(R.id.tvSetConversationToTop);
        assertEquals("置顶聊天", top.getText().toString());
        top.performClick();
        run(300);
        // Once pinned, 小张 moves to the top and its isToped is 1 in the database.
        assertTrue(row(rv, 0).startsWith("小张"));
        assertEquals("1", db.HistoryMessageTable_GetinfoBytargetAccount(zhang, me).get(0).getIsToped());

        rv.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        top = topWindow().findViewById(R.id.tvSetConversationToTop);
        // For a pinned row the same entry offers to unpin.
        assertEquals("取消置顶", top.getText().toString());
        top.performClick();
        run(300);
        // Unpinned, 小张 falls back behind the newer 小李.
        assertTrue(row(rv, 0).startsWith("小李"));

        rv.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        topWindow().findViewById(R.id.tvDeleteConversation).performClick();
        run(300);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(row(rv, 0).startsWith("小张"));
        assertTrue(db.HistoryMessageTable_GetinfoBytargetAccount(li, me).isEmpty());
        // Deleting removes both the conversation row and its stored messages.
        assertTrue(db.LocalMessageBean_getallinfoByTargetAccount(li, me).isEmpty());
    }

    @Test
    public void withNoUserATapOnlyAsksToSignIn() throws Exception {
        // The row is stored under an empty login account and no user is signed in.
        EnjoyshopApplication.getDbService().HistoryMessageTable_insertData(conv("", li, "小李", "1", "明天见", 1, "0", 1, t));
        RecyclerView rv = messagesTab();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("请登录后操作", ShadowToast.getTextOfLatestToast());
        // The tap starts nothing and leaves the unread count at 1.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, EnjoyshopApplication.getDbService().HistoryMessageTable_GetinfoBytargetAccount(li, "").get(0).getUnreadNum());
    }
}
