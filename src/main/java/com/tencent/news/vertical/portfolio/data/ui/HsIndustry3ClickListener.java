/*
 * Click handler that opens the "hs" stock list for the fourth industry entry of a market info
 * item. The name and code come from that entry.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

import com.tencent.news.vertical.portfolio.model.PortfolioMarketInfoItem;

class HsIndustry3ClickListener implements View.OnClickListener {
	final MarketInfoAdapter adapter;
    final PortfolioMarketInfoItem marketInfoItem;

    HsIndustry3ClickListener(MarketInfoAdapter adapter, PortfolioMarketInfoItem item) {
        this.adapter = adapter;
        this.marketInfoItem = item;
    }

    @Override
    public void onClick(View v) {
        // The handler reads index 3 straight from the list each time it is clicked. A non-null
        // list therefore has to hold at least four entries.
        if (marketInfoItem.getmMarketInfoHs().averatio_0 != null) {
            adapter.openPortfolioList("hs", marketInfoItem.getmMarketInfoHs().averatio_0.get(3).bd_name, marketInfoItem.getmMarketInfoHs().averatio_0.get(3).bd_code);
        }
    }
}
