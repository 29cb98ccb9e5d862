package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

import com.tencent.news.vertical.portfolio.widget.StateLayout;

/**
 * Shows the loading state before reloading, so the retry view goes away at once.
 */
class PortfolioRetryClickListener implements View.OnClickListener {
    final PortfolioListActivity activity;

    PortfolioRetryClickListener(PortfolioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stateLayout.showState(StateLayout.LOADING);
        activity.loadData();
    }
}
