/*
 * Click handler that opens the stock detail screen for the third stock in the item's US market
 * ustec list.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;
import android.view.View;

import com.tencent.news.vertical.portfolio.model.PortfolioMarketInfoItem;

class UsTec2ClickListener implements View.OnClickListener {
	final MarketInfoAdapter adapter;
    final PortfolioMarketInfoItem marketInfoItem;

    UsTec2ClickListener(MarketInfoAdapter adapter, PortfolioMarketInfoItem item) {
        this.adapter = adapter;
        this.marketInfoItem = item;
    }

    @Override
    public void onClick(View v) {
        // The list must be non-null and hold at least three entries before index 2 is read.
        // Otherwise the click does nothing.
        if ((marketInfoItem.getmMarketInfoUs().ustec != null)
                && (marketInfoItem.getmMarketInfoUs().ustec.size() >= 3)) {
            // The stock is read from the item at click time, not at construction. Its name and
            // code go under the same extra keys the other detail launches use.
            Intent intent = new Intent(adapter.context, PortfolioStockDetailActivity.class);
            intent.putExtra("portfolio_web_stock_name", marketInfoItem.getmMarketInfoUs().ustec.get(2).name);
            intent.putExtra("portfolio_web_stock_code", marketInfoItem.getmMarketInfoUs().ustec.get(2).code);
            adapter.context.startActivity(intent);
        }
    }
}
