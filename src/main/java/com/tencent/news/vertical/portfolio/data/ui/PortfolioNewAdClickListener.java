/*
 * Ad tap handler for PortfolioMarketInfoActivityNew that first reports a custom event through
 * DLBoss and then opens the activity's current ad link in the host's web view detail screen.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.dynamicload.bridge.HostJumpUtil;
import com.tencent.news.vertical.portfolio.copy.Application;
import com.tencent.news.vertical.portfolio.copy.PropertiesSafeWrapper;

import java.util.Properties;

class PortfolioNewAdClickListener implements View.OnClickListener {
    final PortfolioMarketInfoActivityNew activity;

    PortfolioNewAdClickListener(PortfolioMarketInfoActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Properties properties = new PropertiesSafeWrapper();
        // The adposition property tags the event with the page where the click happened.
        properties.put("adposition", "mktpage");
        
        DLBoss.trackCustomEvent(Application.getInstance(), "newsapp_index_ad_click", properties);
        
        // adInfo is read at click time, so it must already be set, and the link and title come
        // from whatever ad the activity holds at that moment.
        HostJumpUtil.gotoSpetialWebViewDetailActivity(activity, "news_news_finance", activity.adInfo.link_html, activity.adInfo.html_title, false);
    }
}
