/*
 * Click handler that opens PortfolioStockDetailActivity from PortfolioMarketInfoActivity for the
 * stock name and code set when the listener is built.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;
import android.view.View;

class PortfolioMarketInfoStockClickListener implements View.OnClickListener {
	final PortfolioMarketInfoActivity activity;
	final String stockName;
	final String stockCode;
             PortfolioMarketInfoStockClickListener(PortfolioMarketInfoActivity activity, String stockName, String stockCode) {
        this.activity = activity;
        this.stockName = stockName;
        this.stockCode = stockCode;
             }
    @Override
    public void onClick(View v) {
        // Because the intent is started from the activity itself rather than an application
        // context, the detail screen opens in the same task without FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(activity, PortfolioStockDetailActivity.class);
        intent.putExtra("portfolio_web_stock_name", stockName);
        intent.putExtra("portfolio_web_stock_code", stockCode);
        activity.startActivity(intent);
    }
}
