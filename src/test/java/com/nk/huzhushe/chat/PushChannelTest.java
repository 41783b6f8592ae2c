package com.nk.huzhushe.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Communication.RdrdConnection;
import com.nk.huzhushe.Rdrd_Communication.database.HistoryMessageBean;
import com.nk.huzhushe.Rdrd_Communication.database.LocalMessageBean;
import com.nk.huzhushe.Rdrd_Communication.service.HeartBeatService;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** The push socket SplashActivity opens for a kept user, and what its frames lead to. */
@RunWith(RobolectricTestRunner.class)
public class PushChannelTest extends ChatHost {

    private final String me = "13800000011", friend = "13800000012";

    /** The kept user starts the app; true once the "login" frame led to HeartManageLogin and the heartbeat service. */
    private Activity startKept() throws Exception {
        signIn(me);
        StubServer.store().newUser(friend, "123456", "x", "x", "").addProperty("nickname", "老王");
        launch();
        assertTrue(until(8000, () -> {
            Intent s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            return s != null && HeartBeatService.class.getName().equals(s.getComponent().getClassName());
        }));
        assertTrue(until(3000, () -> "FragmentThreeActivity".equals(shown.getClass().getSimpleName())));
        return shown;
    }

    @Test
    public void aMessageSentToTheKeptUserReachesTheMessagesTab() throws Exception {
        Activity main = startKept();

        StubServer.store().chat(friend, me, "1", "晚上一起吃饭吗", "");
        assertTrue(until(5000, () -> main.findViewById(R.id.tvCount).getVisibility() == android.view.View.VISIBLE));
        List<HistoryMessageBean> h = EnjoyshopApplication.getDbService().HistoryMessageTable_GetinfoBytargetAccount(friend, me);
        assertEquals(1, h.size());
        assertEquals(1, h.get(0).getUnreadNum());
        List<LocalMessageBean> all = EnjoyshopApplication.getDbService().LocalMessageBean_getallinfoByTargetAccount(friend, me);
        assertEquals("晚上一起吃饭吗", all.get(0).getMessageContent());

        main.findViewById(R.id.ll_service).performClick();
        run(300);
        String shown = texts(main.findViewById(R.id.rvRecentMessage));
        assertTrue(shown, shown.contains("老王") && shown.contains("晚上一起吃饭吗") && shown.contains("1"));
    }

    /** HeartBeatService's loop, one pass at a time on a thread of the test (a pass then sleeps 60 s). */
    @SuppressWarnings("deprecation")
    @Test
    public void beatsAreAnsweredAndThreeUnansweredOnesReconnect() throws Exception {
        startKept();
        HeartBeatService service = Robolectric.buildService(HeartBeatService.class).create().get();
        RdrdConnection old = EnjoyshopApplication.getMyConn();
        String active = StubServer.store().user(me).get("lastedactivetime").getAsString();
        HeartBeatService.heartcount = 0;
        Thread pass = new Thread(service);
        pass.start();
        // the beat (HeartBeat) is answered on the socket with "heartdection", which resets the count
        assertTrue(until(5000, () -> !active.equals(StubServer.store().user(me).get("lastedactivetime").getAsString())
                && HeartBeatService.heartcount == 0));
        pass.stop();

        HeartBeatService.heartcount = 3;
        pass = new Thread(service);
        pass.start();
        assertTrue(until(5000, () -> EnjoyshopApplication.getMyConn() != old));
        pass.stop();
        assertEquals(1, HeartBeatService.heartcount);
        assertFalse(old.isWaiting);
        // the new connection is bound to the user again: a new message comes through it
        run(1000);
        StubServer.store().chat(friend, me, "1", "还在吗", "");
        assertTrue(until(5000, () -> EnjoyshopApplication.getDbService().LocalMessageBean_getallinfoByTargetAccount(friend, me).size() == 1));
    }
}
