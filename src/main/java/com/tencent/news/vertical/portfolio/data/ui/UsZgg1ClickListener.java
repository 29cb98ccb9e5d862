/*
 * Click handler that opens the stock detail screen for the second stock in the item's US market
 * zgg list.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;
import android.view.View;

import com.tencent.news.vertical.portfolio.model.PortfolioMarketInfoItem;

class UsZgg1ClickListener implements View.OnClickListener {
	final MarketInfoAdapter adapter;
    final PortfolioMarketInfoItem marketInfoItem;

    UsZgg1ClickListener(MarketInfoAdapter adapter, PortfolioMarketInfoItem item) {
        this.adapter = adapter;
        this.marketInfoItem = item;
    }

    @Override
    public void onClick(View v) {
        // Index 1 is read only when the list is non-null and has at least two entries. A shorter
        // or missing list makes the click a no-op.
        if (marketInfoItem.getmMarketInfoUs().zgg != null
                && marketInfoItem.getmMarketInfoUs().zgg.size() >= 2) {
            // The adapter's context starts the detail activity. The name and code come from entry
            // 1 at the moment of the click.
            Intent intent = new Intent(adapter.context, PortfolioStockDetailActivity.class);
            intent.putExtra("portfolio_web_stock_name", marketInfoItem.getmMarketInfoUs().zgg.get(1).name);
            intent.putExtra("portfolio_web_stock_code", marketInfoItem.getmMarketInfoUs().zgg.get(1).code);
            adapter.context.startActivity(intent);
        }
    }
}
