/*
 * Click handler that starts PortfolioStockDetailActivity from the adapter's context for one stock,
 * whose name and code are set when the listener is built.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;
import android.view.View;

class HsLeftIndexClickListener implements View.OnClickListener {
	final MarketInfoAdapter parent;
	final String stockName;
	final String stockCode;
             HsLeftIndexClickListener(MarketInfoAdapter parent, String stockName, String stockCode) {
        this.parent = parent;
        this.stockName = stockName;
        this.stockCode = stockCode;
             }
    @Override
    public void onClick(View v) {
        // The extra keys must match the ones PortfolioStockDetailActivity.onCreate reads, and that
        // method calls length() on the name, so stockName must not be null.
        Intent intent = new Intent(parent.context, PortfolioStockDetailActivity.class);
        intent.putExtra("portfolio_web_stock_name", stockName);
        intent.putExtra("portfolio_web_stock_code", stockCode);
        parent.context.startActivity(intent);
        
    }
}
