/*
 * Closes PersonalStockListActivity on click, first setting its fadeAnim flag to false, unlike the
 * switch to market info, which sets it true.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

class PersonalStockCloseClickListener implements View.OnClickListener {
    final PersonalStockListActivity activity;

    PersonalStockCloseClickListener(PersonalStockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fadeAnim = false;
        activity.finish();
    }
}
