/*
 * Closes PortfolioListActivity on click by finishing it, without setting any animation flag or
 * starting another screen.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

class PortfolioListCloseClickListener implements View.OnClickListener {
    final PortfolioListActivity activity;

    PortfolioListCloseClickListener(PortfolioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
