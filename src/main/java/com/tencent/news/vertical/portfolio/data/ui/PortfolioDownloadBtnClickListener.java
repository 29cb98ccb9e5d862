/*
 * Marks the download button as clicked and starts its downloader, setting the flag first so it is
 * already true when start runs.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

class PortfolioDownloadBtnClickListener implements View.OnClickListener {
    final PortfolioDownloadBtn button;

    PortfolioDownloadBtnClickListener(PortfolioDownloadBtn button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.clicked = true;
        button.downloader.start();
    }
}
