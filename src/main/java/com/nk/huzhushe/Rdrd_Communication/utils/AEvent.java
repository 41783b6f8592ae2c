/*
 * A static registry of IEventListener objects keyed by event name. notifyListener copies an
 * event's listeners under the class lock and posts one task to the main looper that calls each of
 * them with the event, flag and data. It can therefore be called from any thread and returns
 * before any listener runs.
 */
package com.nk.huzhushe.Rdrd_Communication.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-app events by name: listeners are called on the main thread, in the order they were added.
 */
public class AEvent {
    private static final Map<String, List<IEventListener>> listeners = new HashMap<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized void addListener(String event, IEventListener listener) {
        List<IEventListener> list = listeners.get(event);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(event, list);
        }
        // A listener is kept at most once per event, so adding it twice needs only one removal.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public static synchronized void removeListener(String event, IEventListener listener) {
        List<IEventListener> list = listeners.get(event);
        if (list != null) {
            list.remove(listener);
        }
    }

    public static void notifyListener(final String event, final boolean success, final Object data) {
        final List<IEventListener> list;
        synchronized (AEvent.class) {
            // Copying the list means listeners added or removed after this call do not change who
            // receives this event.
            list = listeners.containsKey(event) ? new ArrayList<>(listeners.get(event)) : new ArrayList<>();
        }
        handler.post(() -> {
            for (IEventListener listener : list) {
                listener.dispatchEvent(event, success, data);
            }
        });
    }
}
