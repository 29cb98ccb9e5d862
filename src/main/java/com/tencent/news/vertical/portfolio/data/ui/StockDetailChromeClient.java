/*
 * Chrome client for the stock detail web page. It captures an ad title the page sends through a
 * JavaScript prompt, and it mirrors load progress in the activity's loading views.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class StockDetailChromeClient extends WebChromeClient {
	final PortfolioStockDetailActivity activity;

    StockDetailChromeClient(PortfolioStockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
            String defaultValue, JsPromptResult result) {
        // A page call of prompt("sendAdTitle", title) stores the title in adTitle. The
        // WebViewClient later passes adTitle when it opens links in the special web view.
        if ("sendAdTitle".equals(message)) {
            activity.adTitle = defaultValue;
        }
        // The prompt is cancelled and true is returned for every message. The page is answered
        // here, so no prompt dialog is ever shown.
        result.cancel();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        // Progress runs from 0 to 100. At 100 the loading layout and bar are hidden and the
        // refresh button appears, and below 100 the reverse happens.
        if (newProgress >= 100) {
            activity.loadingLayout.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
            activity.refreshButton.setVisibility(View.VISIBLE);
        } else {
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.refreshButton.setVisibility(View.GONE);
        }
    }
}
