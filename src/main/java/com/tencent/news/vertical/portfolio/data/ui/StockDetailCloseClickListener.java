/*
 * Close-button handler that finishes the stock detail activity.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

class StockDetailCloseClickListener implements View.OnClickListener {
	final PortfolioStockDetailActivity activity;

    StockDetailCloseClickListener(PortfolioStockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
