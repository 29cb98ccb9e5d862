package com.tencent.news.vertical.portfolio.copy;

import android.util.Log;

/**
 * Debug log of the portfolio plug-in.
 */
public class PortfolioLogger {
    public static void log(String tag, String msg) {
        // Debug level, under the tag the caller passes.
        Log.d(tag, msg);
    }
}
