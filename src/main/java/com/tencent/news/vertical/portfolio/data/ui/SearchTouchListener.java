/*
 * Touch handler that closes the soft keyboard as soon as the user touches the watched view.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;

class SearchTouchListener implements View.OnTouchListener {
	final PortfolioSearchActivity activity;

    SearchTouchListener(PortfolioSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v ,MotionEvent event){
		switch (event.getAction()) {
			// Returning true on ACTION_DOWN consumes the gesture, so the view's own handling does
			// not run for it. Every other action returns false.
			case MotionEvent.ACTION_DOWN:
				DLPluginHelper.hideSoftInputFromWindow(activity.searchEditText.getApplicationWindowToken());
				return true;
		}
		return false;
	}
}
