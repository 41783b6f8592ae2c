/*
 * Android application subclass whose startup does only the default Application initialisation.
 */
package com.nk.huzhushe.rdrdtiktop.application;

import android.app.Application;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
