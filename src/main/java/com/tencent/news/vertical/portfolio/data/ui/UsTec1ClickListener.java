/*
 * Click handler that opens PortfolioStockDetailActivity for the second ustec entry of the item's
 * getmMarketInfoUs() data, sending that entry's name and code as extras.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;
import android.view.View;

import com.tencent.news.vertical.portfolio.model.PortfolioMarketInfoItem;

class UsTec1ClickListener implements View.OnClickListener {
	final MarketInfoAdapter parent;
	final PortfolioMarketInfoItem item;
    UsTec1ClickListener(
            MarketInfoAdapter parent,
            PortfolioMarketInfoItem item) {
        this.parent = parent;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        // The size() >= 2 check guards get(1), so a one-entry list leaves the click with no
        // effect; ustec must be non-null for size() to run.
        if (item.getmMarketInfoUs().ustec.size() >= 2) {
            Intent intent = new Intent(parent.context, PortfolioStockDetailActivity.class);
            intent.putExtra("portfolio_web_stock_name", item.getmMarketInfoUs().ustec.get(1).name);
            intent.putExtra("portfolio_web_stock_code", item.getmMarketInfoUs().ustec.get(1).code);
            parent.context.startActivity(intent);
        }
    }
}
