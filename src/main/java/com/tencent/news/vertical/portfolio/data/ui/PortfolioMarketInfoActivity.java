package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;

import com.tencent.news.dynamicload.Lib.DLBasePluginFragmentActivity;

/**
 * The older market page, which nothing starts; its handlers open the industry list through
 * openPlate.
 */
public class PortfolioMarketInfoActivity extends DLBasePluginFragmentActivity {

    /**
     * Sends only market and industry; no market name is passed, so the list page's title stays
     * blank.
     */
    void openPlate(String market, String industry) {
        Intent intent = new Intent(this, PortfolioListActivity.class);
        intent.putExtra("portfolio_market", market);
        intent.putExtra("portfolio_industry", industry);
        startActivity(intent);
    }
}
