/*
 * Switches from PersonalStockListActivity to PortfolioMarketInfoActivityNew on click. fadeAnim is
 * set true before the intent is built, the same value goes out as the fade_anim extra, and the
 * current activity finishes after starting the new one.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;
import android.view.View;

class PersonalStockMarketInfoClickListener implements View.OnClickListener {
    final PersonalStockListActivity activity;

    PersonalStockMarketInfoClickListener(PersonalStockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fadeAnim = true;
        Intent intent = new Intent(activity,
                PortfolioMarketInfoActivityNew.class);
        intent.putExtra("fade_anim", true);
        activity.startActivity(intent);
        activity.finish();

    }
}
