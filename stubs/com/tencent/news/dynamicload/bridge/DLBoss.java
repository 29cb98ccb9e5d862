// Stand-in for the host's analytics bridge: it logs each event instead of reporting it.
package com.tencent.news.dynamicload.bridge;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class DLBoss {
    public static void trackCustomEvent(Context context, String eventId) {
        trackCustomEvent(context, eventId, new Properties());
    }

    public static void trackCustomEvent(Context context, String eventId, Properties properties) {
        Log.i("DLBoss", eventId + " " + properties);
    }
}
