/*
 * Click handler that opens the stock list for the first Hong Kong industry of a market info item.
 * It hands the adapter the "hk" market tag plus that industry's name and code.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

import com.tencent.news.vertical.portfolio.model.PortfolioMarketInfoItem;

class HkIndustry0ClickListener implements View.OnClickListener {
	final MarketInfoAdapter adapter;
    final PortfolioMarketInfoItem marketInfoItem;

    HkIndustry0ClickListener(MarketInfoAdapter adapter, PortfolioMarketInfoItem item) {
        this.adapter = adapter;
        this.marketInfoItem = item;
    }

    @Override
    public void onClick(View v) {
        // The industry list is fetched from the item at click time, so a tap sees whatever the
        // item holds then. Only a null list stops the call.
        if (marketInfoItem.getmMarketInfoHk().hk_industry_list != null) {
            adapter.openPortfolioList("hk", marketInfoItem.getmMarketInfoHk().hk_industry_list.get(0).bd_name, marketInfoItem.getmMarketInfoHk().hk_industry_list.get(0).bd_code);
        }
    }
}
