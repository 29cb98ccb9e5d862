package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

class PortfolioNewRetryClickListener implements View.OnClickListener {
    
         final PortfolioMarketInfoActivityNew activity;
         PortfolioNewRetryClickListener(PortfolioMarketInfoActivityNew activity) {
        this.activity = activity;
         }
    @Override
    public void onClick(View v) {
        // Shows state 3 before the reload starts, so the page gives feedback right away.
        activity.stateLayout.showState(3);
        activity.loadData();
    }
}
