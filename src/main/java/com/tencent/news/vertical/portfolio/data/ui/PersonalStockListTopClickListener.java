/*
 * Jumps PersonalStockListActivity's list back to its first row on click. It does nothing while
 * listView is still null.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

class PersonalStockListTopClickListener implements View.OnClickListener {
    final PersonalStockListActivity activity;

    PersonalStockListTopClickListener(PersonalStockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.listView != null) {
            activity.listView.setSelection(0);
        }
    }
}
