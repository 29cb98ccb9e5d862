/*
 * Click handler that opens the stock detail screen for a single index. The name and code are fixed
 * at construction, so one listener always opens the same stock.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;
import android.view.View;

class HkRightIndexClickListener implements View.OnClickListener {
	final MarketInfoAdapter adapter;
    final String stockName;
	final String stockCode;

    HkRightIndexClickListener(MarketInfoAdapter adapter, String stockName, String stockCode) {
        this.adapter = adapter;
        this.stockName = stockName;
        this.stockCode = stockCode;
    }

    @Override
    public void onClick(View v) {
        // The intent is built fresh on each click from the stored fields. The adapter's context
        // starts it with no extra flags, so it opens in the caller's task.
        Intent intent = new Intent(adapter.context, PortfolioStockDetailActivity.class);
        intent.putExtra("portfolio_web_stock_name", stockName);
        intent.putExtra("portfolio_web_stock_code", stockCode);
        adapter.context.startActivity(intent);
    }
}
