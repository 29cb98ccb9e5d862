/*
 * Pull-to-refresh callback that calls the activity's loadData() each time onRefresh fires, so
 * every pull reloads the page data.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import com.tencent.news.dynamicload.exportView.ptr.interfaces.DLOnRefreshListener;

class PortfolioNewRefreshListener implements DLOnRefreshListener {
    
         final PortfolioMarketInfoActivityNew activity;
         PortfolioNewRefreshListener(PortfolioMarketInfoActivityNew activity) {
        this.activity = activity;
         }
    @Override
    public void onRefresh() {
        activity.loadData();
    }
}
