/*
 * Holds one shared instance whose stack gains each activity passed to addActivity and loses it in
 * removeActivity; removing an activity not on the stack does nothing.
 */
package com.nk.huzhushe.Immersionbar;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open screens that register themselves.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
