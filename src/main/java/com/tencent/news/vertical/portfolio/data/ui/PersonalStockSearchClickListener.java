/*
 * Opens PortfolioSearchActivity on click after setting the activity's fadeAnim to false. The list
 * activity is not finished, so it stays beneath the search screen.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;
import android.view.View;

class PersonalStockSearchClickListener implements View.OnClickListener {
    final PersonalStockListActivity activity;

    PersonalStockSearchClickListener(PersonalStockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fadeAnim = false;
        Intent intent = new Intent(activity, PortfolioSearchActivity.class);
        activity.startActivity(intent);
    }
}
