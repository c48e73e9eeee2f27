package com.solrabex.toneshadefhair;

import android.app.Application;

/**
 * Creates the AppOpenManager once per process, so the app-open ad follows the whole app's
 * foreground and background changes.
 */
public class MyApplication extends Application {
    AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager registers itself in its constructor; this field only keeps a reference.
        this.appOpenManager = new AppOpenManager(this);
    }
}
