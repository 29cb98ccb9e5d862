/*
 * Button handler that reloads the detail page with an install parameter. The parameter reflects
 * whether the portfolio app is currently installed.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

class StockDetailInstallClickListener implements View.OnClickListener {
	final PortfolioStockDetailActivity activity;

    StockDetailInstallClickListener(PortfolioStockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Everything from the first "&install=" onwards is dropped. Example: "a&install=false&b=1"
        // becomes "a&install=true" when the app is installed.
        String[] temp = activity.lastUrl.split("&install=");
        if (activity.isPortfolioInstalled()) {
            activity.installFlag = "true";
        } else {
            activity.installFlag = "false";
        }
        String newUrl = temp[0] + "&install=" + activity.installFlag;
        activity.webView.loadUrl(newUrl);
        // lastUrl is updated so later reloads, such as the one after a qqstock link, keep the new
        // flag.
        activity.lastUrl = newUrl;
    }
}
