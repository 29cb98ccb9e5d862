/*
 * Close-button handler that sets the activity's active flag to false before calling finish(), so
 * the flag is already cleared while the activity shuts down.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

class PortfolioNewCloseClickListener implements View.OnClickListener {
    
         final PortfolioMarketInfoActivityNew activity;
         PortfolioNewCloseClickListener(PortfolioMarketInfoActivityNew activity) {
        this.activity = activity;
         }
    @Override
    public void onClick(View v) {
    	activity.active = false;
        activity.finish();
    }
}
