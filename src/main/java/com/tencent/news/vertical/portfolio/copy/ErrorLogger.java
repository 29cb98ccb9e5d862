package com.tencent.news.vertical.portfolio.copy;

import android.util.Log;

/**
 * Error log of the portfolio plug-in.
 */
public class ErrorLogger {
    public static void log(String tag, Throwable e) {
        // The message is the throwable's toString, or "null" when e is null.
        Log.e(tag, String.valueOf(e), e);
    }
}
