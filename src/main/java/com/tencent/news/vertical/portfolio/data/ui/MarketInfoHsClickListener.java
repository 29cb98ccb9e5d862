/*
 * Click handler that asks PortfolioMarketInfoActivity to open a plate for the market key "hs".
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

import com.tencent.news.vertical.portfolio.model.MarketInfoHs;

class MarketInfoHsClickListener implements View.OnClickListener {
         final PortfolioMarketInfoActivity activity;
         final MarketInfoHs hs;
         MarketInfoHsClickListener(PortfolioMarketInfoActivity activity, MarketInfoHs hs) {
        this.activity = activity;
        this.hs = hs;
         }
        @Override
        public void onClick(View v) {
        	// Only the first averatio_0 entry is used, so the list needs at least one entry or
        	// get(0) throws.
        	activity.openPlate("hs", hs.averatio_0.get(0).bd_code);
        }

}
