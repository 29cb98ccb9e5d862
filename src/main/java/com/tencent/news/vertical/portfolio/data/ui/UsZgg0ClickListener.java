/*
 * Click handler that opens PortfolioStockDetailActivity for the first zgg entry of the item's
 * getmMarketInfoUs() data, sending that entry's name and code as extras.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;
import android.view.View;

import com.tencent.news.vertical.portfolio.model.PortfolioMarketInfoItem;

class UsZgg0ClickListener implements View.OnClickListener {
	final MarketInfoAdapter parent;
	final PortfolioMarketInfoItem item;
    UsZgg0ClickListener(
            MarketInfoAdapter parent,
            PortfolioMarketInfoItem item) {
        this.parent = parent;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
    	// An empty zgg list makes the click do nothing, and any non-empty list keeps get(0) in
    	// range; zgg must be non-null for size() to run.
    	if (item.getmMarketInfoUs().zgg.size() != 0) {
    		Intent intent = new Intent(parent.context, PortfolioStockDetailActivity.class);
    		intent.putExtra("portfolio_web_stock_name", item.getmMarketInfoUs().zgg.get(0).name);
    		intent.putExtra("portfolio_web_stock_code", item.getmMarketInfoUs().zgg.get(0).code);
    		parent.context.startActivity(intent);
    	}
    }
}
