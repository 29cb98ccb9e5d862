/*
 * Scrolls PortfolioListActivity's list back to the first row with setSelection(0) when clicked,
 * and skips the call while listView is null.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

class PortfolioListScrollTopListener implements View.OnClickListener {
    final PortfolioListActivity activity;

    PortfolioListScrollTopListener(PortfolioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.listView != null) {
            activity.listView.setSelection(0);
        }
    }
}
