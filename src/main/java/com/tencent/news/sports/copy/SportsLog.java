/*
 * Forwards to android.util.Log under several names per level: debug and d log at debug, info and
 * log at info, warn at warn, error and e at error. logException logs at error with the exception's
 * string as the message, plus its stack trace.
 */
package com.tencent.news.sports.copy;

import android.util.Log;

/**
 * Log of the sports plug-in.
 */
public class SportsLog {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logException(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
