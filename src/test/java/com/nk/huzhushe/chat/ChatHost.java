package com.nk.huzhushe.chat;

import android.view.View;

import com.nk.huzhushe.Rdrd_Communication.database.HistoryMessageBean;
import com.nk.huzhushe.host.AppHost;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.util.ReflectionHelpers;

/** AppHost with a bounded wait, the latest popup window and a conversation row for the chat tests. */
abstract class ChatHost extends AppHost {

    /** The screen shown after the last until(). */
    android.app.Activity shown;

    /** Runs the app (main looper, threads, started screens) until c holds, at most ms. */
    boolean until(long ms, BooleanSupplier c) throws Exception {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shown = run(100);
            if (c.getAsBoolean()) return true;
        }
        return false;
    }

    /** The root view of the window added last (a PopupWindow's content). */
    static View topWindow() {
        List<View> views = ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        return views.get(views.size() - 1);
    }

    /** A conversation row as CommuniCationFun keeps one. */
    static HistoryMessageBean conv(String login, String target, String nick, String type, String content,
                                   int unread, String top, int convType, long time) {
        HistoryMessageBean b = new HistoryMessageBean();
        b.setLoginAccount(login);
        b.setTargetAccount(target);
        b.setTargetNickName(nick);
        b.setTargetHeadImage("");
        b.setMessageType(type);
        b.setMessageContent(content);
        b.setSendTime(time);
        b.setReceiveTime(time);
        b.setConvertionType(convType);
        b.setIsToped(top);
        b.setIsReaded(unread > 0 ? "0" : "1");
        b.setIsShowed("1");
        b.setRemardName("");
        b.setUnreadNum(unread);
        b.setMessageDirection(2);
        b.setSendStatus(30);
        return b;
    }
}
