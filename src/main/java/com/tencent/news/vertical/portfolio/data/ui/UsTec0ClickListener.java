/*
 * Click handler that opens PortfolioStockDetailActivity for the first ustec entry of the item's
 * getmMarketInfoUs() data, sending that entry's name and code as extras.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;
import android.view.View;

import com.tencent.news.vertical.portfolio.model.PortfolioMarketInfoItem;

class UsTec0ClickListener implements View.OnClickListener {
	final MarketInfoAdapter parent;
	final PortfolioMarketInfoItem item;
    UsTec0ClickListener(
            MarketInfoAdapter parent,
            PortfolioMarketInfoItem item) {
        this.parent = parent;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
    	// Both a null list and an empty list are skipped, so get(0) only runs when there is at
    	// least one entry; each call to the getter reads the item's data as it is at click time.
    	if (item.getmMarketInfoUs().ustec != null && item.getmMarketInfoUs().ustec.size()!=0) {
    		Intent intent = new Intent(parent.context, PortfolioStockDetailActivity.class);
    		intent.putExtra("portfolio_web_stock_name", item.getmMarketInfoUs().ustec.get(0).name);
    		intent.putExtra("portfolio_web_stock_code", item.getmMarketInfoUs().ustec.get(0).code);
    		parent.context.startActivity(intent);
    	}
    }
}
