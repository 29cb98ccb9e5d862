package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

import com.tencent.news.vertical.portfolio.widget.StateLayout;

class PortfolioNewRetryClickListener implements View.OnClickListener {
    
         final PortfolioMarketInfoActivityNew activity;
         PortfolioNewRetryClickListener(PortfolioMarketInfoActivityNew activity) {
        this.activity = activity;
         }
    @Override
    public void onClick(View v) {
        // Shows the loading state before the reload starts, so the page gives feedback right away.
        activity.stateLayout.showState(StateLayout.LOADING);
        activity.loadData();
    }
}
