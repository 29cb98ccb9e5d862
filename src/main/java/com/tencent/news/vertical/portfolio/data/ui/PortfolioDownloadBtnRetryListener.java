package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

/**
 * Retry behaves exactly like the first click: it sets the same flag and restarts the same
 * downloader.
 */
class PortfolioDownloadBtnRetryListener implements View.OnClickListener {
    final PortfolioDownloadBtn activity;

    PortfolioDownloadBtnRetryListener(PortfolioDownloadBtn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clicked = true;
        activity.downloader.start();
    }
}
