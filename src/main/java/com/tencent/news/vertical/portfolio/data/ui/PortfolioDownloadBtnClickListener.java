package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

/**
 * Marks the button as user-clicked before starting the download, so later progress handling can
 * tell it was user-initiated.
 */
class PortfolioDownloadBtnClickListener implements View.OnClickListener {
    final PortfolioDownloadBtn activity;

    PortfolioDownloadBtnClickListener(PortfolioDownloadBtn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clicked = true;
        activity.downloader.start();
    }
}
