package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

/**
 * Shows the loading state (3) before reloading, so the retry view goes away at once.
 */
class PortfolioRetryClickListener implements View.OnClickListener {
    final PortfolioListActivity activity;

    PortfolioRetryClickListener(PortfolioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stateLayout.showState(3);
        activity.loadData();
    }
}
