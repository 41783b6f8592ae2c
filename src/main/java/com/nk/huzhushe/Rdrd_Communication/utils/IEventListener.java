/*
 * Callback that AEvent calls on the main thread for each notified event.
 */
package com.nk.huzhushe.Rdrd_Communication.utils;

public interface IEventListener {
    void dispatchEvent(String event, boolean success, Object data);
}
