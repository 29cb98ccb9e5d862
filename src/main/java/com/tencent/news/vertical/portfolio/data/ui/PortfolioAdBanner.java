package com.tencent.news.vertical.portfolio.data.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.vertical.portfolio.R;
import com.tencent.news.vertical.portfolio.copy.Application;
import com.tencent.news.vertical.portfolio.copy.EventId;
import com.tencent.news.vertical.portfolio.copy.PropertiesSafeWrapper;
import com.tencent.news.vertical.portfolio.model.PortfolioAdDataItem;

import java.util.Properties;

/**
 * The ad of a finance list page: its title shows above the list, and the showing is reported
 * with the page's ad position.
 */
final class PortfolioAdBanner {
    private PortfolioAdBanner() {
    }

    /**
     * Does nothing for a null ad. Each call with an ad counts as one showing, so a reload reports
     * again.
     */
    static void show(Activity page, PortfolioAdDataItem ad, String adposition) {
        if (ad != null) {
            TextView adView = (TextView) page.findViewById(R.id.portfolio_ad);
            adView.setText(ad.html_title);
            adView.setVisibility(View.VISIBLE);
            // The wrapper drops a null adposition instead of throwing.
            Properties properties = new PropertiesSafeWrapper();
            properties.put("adposition", adposition);
            // Reported with the host application as context, not the page.
            DLBoss.trackCustomEvent(Application.getInstance(), EventId.BOSS_FINANCE_AD_SHOW, properties);
        }
    }
}
