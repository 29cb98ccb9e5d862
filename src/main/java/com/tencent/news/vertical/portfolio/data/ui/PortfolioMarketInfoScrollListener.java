/*
 * Refresh callback for a RefreshScrollView, holding a PortfolioMarketInfoActivity. Its onRefresh
 * is empty, so the pull gesture starts no reload here.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import com.tencent.news.vertical.portfolio.widget.RefreshScrollView;

class PortfolioMarketInfoScrollListener implements RefreshScrollView.OnRefreshListener {
    final PortfolioMarketInfoActivity activity;

    PortfolioMarketInfoScrollListener(PortfolioMarketInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
    }
}
