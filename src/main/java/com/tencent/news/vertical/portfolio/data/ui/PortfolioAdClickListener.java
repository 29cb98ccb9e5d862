/*
 * Handles a click on the list screen's ad. It first reports the custom event
 * newsapp_index_ad_click with adposition set to industrypage, then opens the ad's link in a host
 * web view.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.dynamicload.bridge.HostJumpUtil;
import com.tencent.news.vertical.portfolio.copy.Application;
import com.tencent.news.vertical.portfolio.copy.PropertiesSafeWrapper;

import java.util.Properties;

class PortfolioAdClickListener implements View.OnClickListener {
    final PortfolioListActivity activity;

    PortfolioAdClickListener(PortfolioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Properties prop = new PropertiesSafeWrapper();
        prop.put("adposition", "industrypage");

        DLBoss.trackCustomEvent(Application.getInstance(), "newsapp_index_ad_click", prop);

        // link_html and html_title are read from the activity's adData at click time, so adData
        // must be set before the ad view can be clicked.
        HostJumpUtil.gotoSpetialWebViewDetailActivity(activity, "news_news_finance",
                activity.adData.link_html, activity.adData.html_title, false);
    }
}
