/*
 * Click handler that passes the market key "hk" and the bd_name and bd_code of entry 3 in the
 * item's hk_industry_list to MarketInfoAdapter.openPortfolioList.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

import com.tencent.news.vertical.portfolio.model.PortfolioMarketInfoItem;

class HkIndustry3ClickListener implements View.OnClickListener {
	final MarketInfoAdapter parent;
	final PortfolioMarketInfoItem item;
    HkIndustry3ClickListener(
            MarketInfoAdapter parent,
            PortfolioMarketInfoItem item) {
        this.parent = parent;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
    	if (item.getmMarketInfoHk().hk_industry_list != null) {
    		// Index 3 needs at least four entries, and the null check above is the only guard
    		// before it.
    		parent.openPortfolioList("hk", item.getmMarketInfoHk().hk_industry_list.get(3).bd_name,item.getmMarketInfoHk().hk_industry_list.get(3).bd_code);
    	}
    }
}
