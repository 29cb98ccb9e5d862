/*
 * Starts PortfolioSearchActivity from the list screen on click. The list activity is neither
 * finished nor given an animation flag, so Back returns to it.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;
import android.view.View;

class PortfolioListSearchClickListener implements View.OnClickListener {
    final PortfolioListActivity activity;

    PortfolioListSearchClickListener(PortfolioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PortfolioSearchActivity.class);
        activity.startActivity(intent);
    }
}
