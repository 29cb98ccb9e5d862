/*
 * Retry handler that repeats the first-click behavior: it sets the button's clicked flag to true
 * and calls downloader.start again.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

class PortfolioDownloadBtnRetryListener implements View.OnClickListener {
    final PortfolioDownloadBtn button;

    PortfolioDownloadBtnRetryListener(PortfolioDownloadBtn button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.clicked = true;
        button.downloader.start();
    }
}
