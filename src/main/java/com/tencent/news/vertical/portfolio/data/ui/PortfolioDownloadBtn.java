package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Context;

import com.tencent.news.dynamicload.bridge.DLApkManager;

/**
 * The stock app's download button state, which nothing creates: a click or a retry marks it
 * clicked and asks the host to download the app.
 */
class PortfolioDownloadBtn {
    boolean clicked;
    final Downloader downloader;

    PortfolioDownloadBtn(Context context) {
        downloader = new Downloader(context);
    }

    static class Downloader {
        private final Context context;

        Downloader(Context context) {
            this.context = context;
        }

        void start() {
            // URL, package, label and version are all fixed here, so a newer app needs a change in
            // this line.
            DLApkManager.downloadApk("http://apps.portal.example/apk/", "com.tencent.portfolio", "自选股", "2.7", context);
        }
    }
}
