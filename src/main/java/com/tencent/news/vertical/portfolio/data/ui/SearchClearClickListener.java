/*
 * Clear-button handler for the search screen. It empties the input box and the result list
 * together.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
	final PortfolioSearchActivity activity;

    SearchClearClickListener(PortfolioSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEditText.setText("");
        // The adapter is notified after the list is cleared, so the visible results match the now
        // empty data.
        activity.resultList.clear();
        activity.resultAdapter.notifyDataSetChanged();
    }
}
