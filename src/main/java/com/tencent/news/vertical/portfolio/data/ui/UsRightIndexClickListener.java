/*
 * Click handler that starts PortfolioStockDetailActivity through the adapter's context for a stock
 * name and code fixed when the listener is built.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;
import android.view.View;

class UsRightIndexClickListener implements View.OnClickListener {
	final MarketInfoAdapter parent;
	final String stockName;
	final String stockCode;
             UsRightIndexClickListener(MarketInfoAdapter parent, String stockName, String stockCode) {
        this.parent = parent;
        this.stockName = stockName;
        this.stockCode = stockCode;
             }
    @Override
    public void onClick(View v) {
        // The detail activity reads these extra keys in onCreate and calls length() on the name,
        // so stockName must not be null.
        Intent intent = new Intent(parent.context, PortfolioStockDetailActivity.class);
        intent.putExtra("portfolio_web_stock_name", stockName);
        intent.putExtra("portfolio_web_stock_code", stockCode);
        parent.context.startActivity(intent);
        
    }
}
