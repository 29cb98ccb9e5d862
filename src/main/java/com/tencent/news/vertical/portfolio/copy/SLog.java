/*
 * Thin wrappers over android.util.Log. d and e with a Throwable log under the fixed tag
 * "portfolio", while e(tag, msg) uses the caller's tag.
 */
package com.tencent.news.vertical.portfolio.copy;

import android.util.Log;

/**
 * Short-form log used by the older data classes.
 */
public class SLog {
    private static final String TAG = "portfolio";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
