/*
 * Links the pull-to-refresh callback to the activity: each refresh calls
 * PersonalStockListActivity.loadData and sets no loading state of its own.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import com.tencent.news.dynamicload.exportView.ptr.interfaces.DLOnRefreshListener;

class PersonalStockRefreshListener implements DLOnRefreshListener {
    final PersonalStockListActivity activity;

    PersonalStockRefreshListener(PersonalStockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadData();
    }
}
