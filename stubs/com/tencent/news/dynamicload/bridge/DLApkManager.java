// Stand-in for the host's APK downloader: it logs what it was asked to download.
package com.tencent.news.dynamicload.bridge;

import android.content.Context;
import android.util.Log;

public class DLApkManager {
    public static void downloadApk(String url, String packageName, String appName, String versionName, Context context) {
        Log.i("DLApkManager", "download " + packageName + " " + versionName + " from " + url);
    }
}
