/*
 * Button handler that forwards each click to the activity's refresh(), with no checks or state of
 * its own.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

class PortfolioNewRefreshClickListener implements View.OnClickListener {
    
         final PortfolioMarketInfoActivityNew activity;
         PortfolioNewRefreshClickListener(PortfolioMarketInfoActivityNew activity) {
        this.activity = activity;
         }
    @Override
    public void onClick(View v) {
        activity.refresh();
    }
}
