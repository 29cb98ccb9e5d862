/*
 * Download handler for the stock detail web view. It passes any download URL to the system as an
 * ACTION_VIEW intent instead of downloading inside the page.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.DownloadListener;

class StockDetailDownloadListener implements DownloadListener {
	final PortfolioStockDetailActivity activity;

    StockDetailDownloadListener(PortfolioStockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
            String contentDisposition, String mimetype, long contentLength) {
        // A null URL is ignored. The user agent, content disposition, MIME type and length are not
        // used.
        if (url != null) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        }
    }
}
