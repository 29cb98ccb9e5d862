/*
 * Click listener whose onClick does nothing, so a view given this listener accepts clicks without
 * any effect.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

class PortfolioListNoOpClickListener implements View.OnClickListener {
    final PortfolioListActivity activity;

    PortfolioListNoOpClickListener(PortfolioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
