/*
 * On pull-to-refresh, builds a market request from the activity's current marketCode and sortType
 * and passes it, along with the activity, to the host HTTP request helper. Both values are read at
 * refresh time, so a changed sort applies to the next refresh.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.exportView.ptr.interfaces.DLOnRefreshListener;
import com.tencent.news.vertical.portfolio.data.PortfolioMarketData;

class PortfolioListRefreshListener implements DLOnRefreshListener {
    final PortfolioListActivity activity;

    PortfolioListRefreshListener(PortfolioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        DLPluginHelper.startHttpDataRequset(PortfolioMarketData.getInstance()
                        .buildMarketRequest(activity.marketCode, activity.sortType), activity
        );
    }
}
