/*
 * Drives the one-to-one chat screen under Robolectric against the stub server and checks each
 * message in three places: the local database through kept(), the rows of rvMsg, and the server's
 * "chats" table. Because sends and arrivals finish off the test thread, every check after an
 * action polls with until before it reads a row. The tests share one signed-in account and one
 * friend account that is registered on the stub server. They cover opening the chat from a hall
 * moment, sending picked pictures, and re-sending a message after a failure.
 */
package com.nk.huzhushe.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Communication.database.LocalMessageBean;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.contants.HttpContants;
import com.nk.huzhushe.fywechat.ui.activity.SessionActivity;
import com.nk.huzhushe.imagepicker.bean.ImageItem;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

/** The chat screen (SessionActivity): the messages with one user, kept in SQLite. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends ChatHost {

    /**
     * The friend's account is used as the chat's sessionId and as the target account of every
     * stored message.
     */
    private final String me = "13800000041", friend = "13800000042";

    /**
     * Registers the friend on the stub server with a nickname. It returns the record so a test can
     * put it back after removing it.
     */
    private JsonObject friend() {
        JsonObject f = StubServer.store().newUser(friend, "123456", "x", "x", "");
        f.addProperty("nickname", "阿强");
        return f;
    }

    /**
     * Local messages of this one conversation, looked up by target account and owner. The list is
     * re-read on each call, so until conditions see new rows as they are stored.
     */
    private List<LocalMessageBean> kept() {
        return EnjoyshopApplication.getDbService().LocalMessageBean_getallinfoByTargetAccount(friend, me);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out. Call this only
     * after an until has confirmed that the row exists.
     */
    private View item(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** From a moment of the hall, "私聊" opens the chat; text goes out, a picture comes in. */
    @Test
    public void privateLetterFromTheHallSendsAndReceives() throws Exception {
        signIn(me);
        friend();
        // The moment's creator is the friend, so the private-letter entry in this row's menu leads
        // to a chat with the friend.
        StubServer.store().table("moments").add(Store.bean("{\"moment_id\":\"7\",\"moment_type\":1,\"moment_text\":\"出一台旧电脑\","
                + "\"moment_label\":\"日常分享\",\"moment_creatuser\":\"" + friend + "\",\"creatuser_nickname\":\"阿强\","
                + "\"moment_starnum\":0,\"moment_commentnum\":0,\"moment_collectionnum\":0,\"moment_creattime\":\"" + Store.now() + "\"}"));
        launch();
        // Waits for the main screen and at least one laid-out feed row; the moment seeded above is
        // the only one, so it is row 0.
        assertTrue(until(6000, () -> "FragmentThreeActivity".equals(shown.getClass().getSimpleName())
                && ((RecyclerView) shown.findViewById(R.id.rvFreeHallGet)).getChildCount() > 0));
        ((RecyclerView) shown.findViewById(R.id.rvFreeHallGet)).getChildAt(0).findViewById(R.id.ibAddMenu).performClick();
        topWindow().findViewById(R.id.tvPrivateLetter).performClick();
        assertTrue(until(3000, () -> shown instanceof SessionActivity));
        Activity chat = shown;
        // The chat opened from the hall must target the moment's author.
        assertEquals(friend, chat.getIntent().getStringExtra("sessionId"));
        RecyclerView rv = chat.findViewById(R.id.rvMsg);
        // The adapter is attached asynchronously; reading rows before this would find none.
        assertTrue(until(3000, () -> rv.getAdapter() != null));

        ((EditText) chat.findViewById(R.id.etContent)).setText("电脑还在吗");
        chat.findViewById(R.id.btnSend).performClick();
        // Status 30 is the value the test pairs with a hidden spinner and a hidden error view.
        assertTrue(until(3000, () -> kept().size() == 1 && kept().get(0).getSendStatus() == 30));
        assertTrue(texts(item(rv, 0)).contains("电脑还在吗"));
        assertEquals(View.GONE, item(rv, 0).findViewById(R.id.pbSending).getVisibility());
        assertEquals(View.GONE, item(rv, 0).findViewById(R.id.llError).getVisibility());
        // The first server chat is the text just sent.
        JsonObject sent = StubServer.store().table("chats").get(0);
        assertEquals(friend, sent.get("targetId").getAsString());
        assertEquals("电脑还在吗", sent.get("content").getAsString());

        // a picture comes back: shown in the chat as it arrives
        StubServer.store().chat(friend, me, "2", "", "https://" + HttpContants.ServerIp + "/rdrd_server/files/a.jpg#https://"
                + HttpContants.ServerIp + "/rdrd_server/files/b.jpg");
        // The received picture message becomes row 1, below the sent text.
        assertTrue(until(5000, () -> rv.getAdapter().getItemCount() == 2));
        // The two '#'-separated URLs become two cells in the row's image grid.
        assertEquals(2, ((RecyclerView) item(rv, 1).findViewById(R.id.rvImageView)).getAdapter().getItemCount());
        // Tapping the sender's avatar leaves the chat for that user's home page.
        item(rv, 1).findViewById(R.id.ivAvatar).performClick();
        assertTrue(until(3000, () -> !(shown instanceof SessionActivity)));
        assertEquals("NormalUserHomeActivity", shown.getClass().getSimpleName());
        assertEquals(friend, shown.getIntent().getStringExtra("username"));
    }

    @Test
    public void picturesArePickedAndSent() throws Exception {
        signIn(me);
        friend();
        // The chat is opened directly with the extras the hall path would supply.
        Activity chat = open(new Intent(RuntimeEnvironment.getApplication(), SessionActivity.class)
                .putExtra("sessionId", friend).putExtra("sessionType", 1).putExtra("enterway", "normal").putExtra("targetnickname", "阿强"));
        RecyclerView rv = chat.findViewById(R.id.rvMsg);
        assertTrue(until(3000, () -> rv.getAdapter() != null));
        chat.findViewById(R.id.tVSelectImg).performClick();
        // The image button must have started the picker for a result; its intent is reused to
        // deliver the answer.
        Intent asked = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), asked.getComponent().getClassName());
        ArrayList<ImageItem> items = new ArrayList<>();
        // Each file only has to exist; three bytes are enough for the path to be read.
        for (String n : new String[]{"p1.jpg", "p2.jpg"}) {
            File f = new File(chat.getCacheDir(), n);
            Files.write(f.toPath(), new byte[]{1, 2, 3});
            ImageItem i = new ImageItem();
            i.path = f.getPath();
            items.add(i);
        }
        // Delivers the picker's answer with result code 1004 and the picked items under
        // extra_result_items.
        shadowOf(chat).receiveResult(asked, 1004, new Intent().putExtra("extra_result_items", items));
        // Both pictures go out as one message of type "2", not as two messages.
        assertTrue(until(3000, () -> kept().size() == 1 && kept().get(0).getSendStatus() == 30));
        assertEquals("2", kept().get(0).getMessageType());
        assertEquals(2, ((RecyclerView) item(rv, 0).findViewById(R.id.rvImageView)).getAdapter().getItemCount());
        JsonObject sent = StubServer.store().table("chats").get(0);
        assertEquals("2", sent.get("messageType").getAsString());
        // On the server the two paths are one string joined by '#'.
        assertEquals(2, sent.get("imgPath").getAsString().split("#").length);
    }

    @Test
    public void aFailedMessageIsSentAgainAndEmptyTextIsNotSent() throws Exception {
        signIn(me);
        JsonObject f = friend();
        Activity chat = open(new Intent(RuntimeEnvironment.getApplication(), SessionActivity.class)
                .putExtra("sessionId", friend).putExtra("sessionType", 1).putExtra("enterway", "normal").putExtra("targetnickname", "阿强"));
        RecyclerView rv = chat.findViewById(R.id.rvMsg);
        assertTrue(until(3000, () -> rv.getAdapter() != null));
        EditText et = chat.findViewById(R.id.etContent);
        // Text made only of spaces must not be stored or sent.
        et.setText("   ");
        chat.findViewById(R.id.btnSend).performClick();
        // Gives any send time to happen before asserting that nothing was stored.
        run(300);
        assertEquals(0, kept().size());

        // With the friend gone from the server's users, the send fails and the message is kept
        // with status 20 and a visible error view.
        StubServer.store().users.remove(friend);
        et.setText("明天几点");
        chat.findViewById(R.id.btnSend).performClick();
        assertTrue(until(3000, () -> kept().size() == 1 && kept().get(0).getSendStatus() == 20));
        assertEquals(View.VISIBLE, item(rv, 0).findViewById(R.id.llError).getVisibility());

        // Restores the friend so that the retry can succeed.
        StubServer.store().users.put(friend, f);
        item(rv, 0).findViewById(R.id.llError).performClick();
        assertTrue(until(3000, () -> kept().size() == 1 && kept().get(0).getSendStatus() == 30));
        // The retry updates the failed row in place; the list still holds one message, not two.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, item(rv, 0).findViewById(R.id.llError).getVisibility());
        assertEquals("明天几点", StubServer.store().table("chats").get(0).get("content").getAsString());
    }
}
