/*
 * Replaces the given PersonalStockListActivity with PortfolioMarketInfoActivityNew on click. It
 * sets the activity's fadeAnim flag and a "fade_anim" extra to true, starts the new screen, then
 * finishes the current one.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;
import android.view.View;

class MarketInfoClickListener implements View.OnClickListener {
    final PersonalStockListActivity activity;

    MarketInfoClickListener(PersonalStockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PortfolioMarketInfoActivityNew.class);
        activity.fadeAnim = true;
        intent.putExtra("fade_anim", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
