/*
 * Back/close handler for the search screen. It hides the soft keyboard and then finishes the
 * activity after a delay.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;

class SearchDelayedClickListener implements View.OnClickListener{
	final PortfolioSearchActivity activity;

    SearchDelayedClickListener(PortfolioSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DLPluginHelper.hideSoftInputFromWindow(activity.searchEditText.getApplicationWindowToken());
        // Message 0 reaches SearchFinishHandler 300 ms later, and that handler calls finish().
        // Closing the keyboard therefore happens before the screen goes away.
        activity.finishHandler.sendEmptyMessageDelayed(0, 300);
    }
}
