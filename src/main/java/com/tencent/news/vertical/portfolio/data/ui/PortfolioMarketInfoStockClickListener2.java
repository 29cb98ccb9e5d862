/*
 * Opens PortfolioStockDetailActivity for one fixed stock. The name and code are captured when the
 * listener is built, so each stock view needs its own instance, and later changes to the source
 * data do not reach it.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;
import android.view.View;

class PortfolioMarketInfoStockClickListener2 implements View.OnClickListener {
    final PortfolioMarketInfoActivity activity;
    final String stockName;
    final String stockCode;

    PortfolioMarketInfoStockClickListener2(PortfolioMarketInfoActivity activity, String stockName, String stockCode) {
        this.activity = activity;
        this.stockName = stockName;
        this.stockCode = stockCode;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                PortfolioStockDetailActivity.class);
        intent.putExtra("portfolio_web_stock_name",
                stockName);
        intent.putExtra("portfolio_web_stock_code",
                stockCode);
        activity.startActivity(intent);
    }
}
