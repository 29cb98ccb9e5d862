package com.tencent.news.vertical.portfolio.copy;

import android.app.ActivityThread;
import android.content.Context;

/**
 * The plug-in's Context: the host application it runs in.
 */
public class Application {
    public static Context getInstance() {
        // Read through the hidden ActivityThread API instead of a context passed in.
        return ActivityThread.currentApplication();
    }
}
