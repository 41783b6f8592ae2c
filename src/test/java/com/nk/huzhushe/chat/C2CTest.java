/*
 * Walks from an accepted long task that failed review to a one-to-one chat with the task's
 * publisher, and sends a line there. The stub store is seeded with a long task and the signed-in
 * user's answer to it, then the app is launched so the push socket is up. The accepted-tasks
 * screen is opened on its 未通过 tab; appealing the first row and confirming must open C2CActivity
 * aimed at the publisher. Sending then checks that blank input adds no line, that a real line
 * shows as sender：text, and that the server's c2c table gets it.
 */
package com.nk.huzhushe.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Communication.im.c2c.C2CActivity;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskAlreadyGetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

/** One-to-one chat (C2CActivity) with a long task's publisher, from my accepted long tasks. */
@RunWith(RobolectricTestRunner.class)
public class C2CTest extends ChatHost {

    /**
     * The signed-in answerer and the task's publisher, whom the chat must target.
     */
    private final String me = "13800000051", publisher = "13800000052";

    @Test
    public void appealOpensAChatWithThePublisherThatSendsOnThePushSocket() throws Exception {
        signIn(me);
        StubServer.store().table("longtasks").add(Store.bean("{\"taskId\":\"88\",\"taskCreatuser\":\"" + publisher
                + "\",\"taskTitle\":\"注册送积分\",\"taskState\":\"y\",\"taskImgurl\":\"a.png\",\"taskCreattime\":\"" + Store.now() + "\"}"));
        // The answer points at task 88 with the publisher as creator and me as answerer; the
        // appeal takes its chat target from this publisher.
        StubServer.store().table("longanswers").add(Store.bean("{\"answerId\":\"89\",\"taskId\":\"88\",\"taskTitle\":\"注册送积分\",\"taskCreatUser\":\""
                + publisher + "\",\"answerUserid\":\"" + me + "\",\"answerType\":\"4\",\"answerPrice\":500,\"answerPricepercent\":100,\"answerImgurl\":\"p.png\",\"answerGettime\":\"" + Store.now()
                + "\",\"answerCreattime\":\"" + Store.now() + "\",\"answerReviewtime\":\"" + Store.now() + "\"}"));
        launch();   // the kept user's push socket
        // Waits for both the connection in EnjoyshopApplication and the main screen before other
        // screens are opened.
        assertTrue(until(6000, () -> EnjoyshopApplication.getMyConn() != null && "FragmentThreeActivity".equals(shown.getClass().getSimpleName())));

        TabLayout tabs = open(new Intent(RuntimeEnvironment.getApplication(), LongTaskAlreadyGetActivity.class)).findViewById(R.id.tabLayout);
        // The tab is picked by its title, not by its position.
        for (int i = 0; i < tabs.getTabCount(); i++) if ("未通过".equals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        // The tabs' context is the activity hosting them, which also owns the task list.
        RecyclerView list = ((android.app.Activity) tabs.getContext()).findViewById(R.id.mytask_list);
        assertTrue(until(3000, () -> list.getChildCount() > 0));
        list.getChildAt(0).findViewById(R.id.answer_appeal).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(3000, () -> shown instanceof C2CActivity));
        C2CActivity chat = (C2CActivity) shown;
        assertEquals(publisher, chat.getIntent().getStringExtra("targetId"));

        EditText input = chat.findViewById(R.id.id_input);
        // A blank message is sent first; the adapter count of 1 below shows it added no line.
        input.setText("  ");
        chat.findViewById(R.id.send_btn).performClick();
        input.setText("审核能再看一下吗");
        chat.findViewById(R.id.send_btn).performClick();
        ListView lines = chat.findViewById(R.id.msg_list);
        assertEquals(1, lines.getAdapter().getCount());
        assertEquals(me + "：审核能再看一下吗", lines.getAdapter().getItem(0));
        // The message reaches the server asynchronously, so the check waits for the c2c table to
        // fill.
        assertTrue(until(3000, () -> !StubServer.store().table("c2c").isEmpty()));
        JsonObject sent = StubServer.store().table("c2c").get(0);
        assertEquals(publisher, sent.get("conversationId").getAsString());
        assertEquals(me, sent.get("fromId").getAsString());
    }
}
