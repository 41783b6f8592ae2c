/*
 * Singleton wrapper over the AndroidX LocalBroadcastManager that remembers each action's receiver
 * in a map, so screens can unregister by action string alone; each send overload builds an Intent
 * for the action and posts it.
 */
package com.nk.huzhushe.fywechat.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * In-app broadcasts by action name. One receiver is kept per action; a String travels under the
 * extra "String", a Parcelable under "result".
 */
public class BroadcastManager {
    private static BroadcastManager instance;
    private final LocalBroadcastManager mManager;
    private final Map<String, BroadcastReceiver> receiverMap = new HashMap<>();

    private BroadcastManager(Context context) {
        // Taking the application context keeps the singleton from holding an activity; the
        // contexts passed on later getInstance calls are ignored.
        mManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastManager(context);
        }
        return instance;
    }

    public void register(String action, BroadcastReceiver receiver) {
        // Removing the old receiver first means that registering B after A for one action leaves
        // only B listening.
        unregister(action);
        mManager.registerReceiver(receiver, new IntentFilter(action));
        receiverMap.put(action, receiver);
    }

    public void unregister(String action) {
        BroadcastReceiver receiver = receiverMap.remove(action);
        // An action with no stored receiver is skipped, so repeated unregister calls do nothing.
        if (receiver != null) {
            mManager.unregisterReceiver(receiver);
        }
    }

    public void sendBroadcast(String action) {
        mManager.sendBroadcast(new Intent(action));
    }

    public void sendBroadcast(String action, String s) {
        Intent intent = new Intent(action);
        intent.putExtra("String", s);
        mManager.sendBroadcast(intent);
    }

    public void sendBroadcast(String action, Parcelable obj) {
        Intent intent = new Intent(action);
        intent.putExtra("result", obj);
        mManager.sendBroadcast(intent);
    }
}
