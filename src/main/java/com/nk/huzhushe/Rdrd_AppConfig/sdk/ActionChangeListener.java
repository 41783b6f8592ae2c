/*
 * Callback given an action's old and new value when it changes.
 */
package com.nk.huzhushe.Rdrd_AppConfig.sdk;

@NotProguard
public interface ActionChangeListener {
	void onChange(String oldAction, String newAction);
}
