package com.nk.huzhushe.Rdrd_Communication;

import android.content.Context;
import android.util.Log;

import com.nk.huzhushe.Rdrd_Communication.database.HistoryBean;
import com.nk.huzhushe.Rdrd_Communication.database.MessageBean;
import com.nk.huzhushe.fywechat.app.base.BaseApp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * State of the socket chat: the user, the new-message flags, the conversations and their
 * messages for this run of the app. The user id and the last chat partner are kept in
 * preferences.
 */
public class MLOC {
    private static final String PREFS = "MLOC";
    public static String userId = "";
    public static boolean hasNewGroupMsg = false;
    public static boolean hasNewC2CMsg = false;
    public static boolean hasNewVoipMsg = false;
    public static boolean canPickupVoip = true;
    private static final Map<String, HistoryBean> histories = new LinkedHashMap<>();
    private static final List<MessageBean> messages = new ArrayList<>();

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void saveUserId(String id) {
        BaseApp.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("userId", id).apply();
    }

    public static void saveC2CUserId(Context context, String id) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("c2cUserId", id).apply();
    }

    /**
     * Records history as the latest state of its conversation. Unless hasRead, its new-message
     * count adds to the one already kept.
     */
    public static synchronized void addHistory(HistoryBean history, boolean hasRead) {
        HistoryBean old = histories.remove(history.getConversationId());
        if (hasRead) {
            history.setNewMsgCount(0);
        } else if (old != null) {
            history.setNewMsgCount(old.getNewMsgCount() + history.getNewMsgCount());
        }
        histories.put(history.getConversationId(), history);
    }

    public static synchronized void saveMessage(MessageBean message) {
        messages.add(message);
    }

    /**
     * The kept messages of one conversation, oldest first.
     */
    public static synchronized List<MessageBean> getMessages(String conversationId) {
        List<MessageBean> list = new ArrayList<>();
        for (MessageBean message : messages) {
            if (conversationId.equals(message.getConversationId())) {
                list.add(message);
            }
        }
        return list;
    }
}
