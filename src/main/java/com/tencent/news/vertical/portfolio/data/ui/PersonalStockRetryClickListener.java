package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

/**
 * Shows the loading state (3) before reloading, so the retry view goes away at once.
 */
class PersonalStockRetryClickListener implements View.OnClickListener {
    final PersonalStockListActivity activity;

    PersonalStockRetryClickListener(PersonalStockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stateLayout.showState(3);
        activity.loadData();
    }
}
