/*
 * Scroll-to-top handler that moves the activity's list view back to its first row.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

class PortfolioNewScrollTopClickListener implements View.OnClickListener {
    
         final PortfolioMarketInfoActivityNew activity;
         PortfolioNewScrollTopClickListener(PortfolioMarketInfoActivityNew activity) {
        this.activity = activity;
         }
    @Override
    public void onClick(View v) {
        // When listView is null the click does nothing, and setSelection(0) jumps to the top
        // without animation.
        if (activity.listView != null) {
            activity.listView.setSelection(0);
        }
    }
}
