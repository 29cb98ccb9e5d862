/*
 * Handler the search screen uses to close itself after a delay.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.os.Handler;
import android.os.Message;

class SearchFinishHandler extends Handler {
	final PortfolioSearchActivity activity;

    SearchFinishHandler(PortfolioSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message finishes the activity, whatever its what value. SearchDelayedClickListener
        // sends message 0 after 300 ms.
        activity.finish();
        super.handleMessage(msg);
    }
}
