/*
 * Click handler for the advert on the personal stock list. It first records an ad-click analytics
 * event, then opens the advert's page in the host's special web view.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;

import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.dynamicload.bridge.HostJumpUtil;
import com.tencent.news.vertical.portfolio.copy.Application;
import com.tencent.news.vertical.portfolio.copy.PropertiesSafeWrapper;

import java.util.Properties;

class PersonalStockAdClickListener implements View.OnClickListener {
    final PersonalStockListActivity activity;

    PersonalStockAdClickListener(PersonalStockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The properties object carries one key, adposition, set to "zxgpage". This value tags the
        // event with the page where the ad was clicked.
        Properties properties = new PropertiesSafeWrapper();
        properties.put("adposition", "zxgpage");
        DLBoss.trackCustomEvent(Application.getInstance(), "newsapp_index_ad_click", properties);
        // The jump runs after tracking, so the click is counted before navigation. The link and
        // title come from the activity's adItem, which must be set before any click.
        HostJumpUtil.gotoSpetialWebViewDetailActivity(activity, "news_news_finance", activity.adItem.link_html, activity.adItem.html_title, false);
    }
}
