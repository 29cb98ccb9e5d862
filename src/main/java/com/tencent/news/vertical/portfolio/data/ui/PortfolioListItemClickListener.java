/*
 * Opens PortfolioStockDetailActivity for a tapped market row in PortfolioListActivity. It passes
 * the item's name and code as the portfolio_web_stock_name and portfolio_web_stock_code extras.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.news.vertical.portfolio.model.MarketHsItem;

class PortfolioListItemClickListener implements AdapterView.OnItemClickListener {
    final PortfolioListActivity activity;

    PortfolioListItemClickListener(PortfolioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        // getItem must return a MarketHsItem. With MarketHsListAdapter that is the item at this
        // position, whose name has had its spaces removed once the row has been drawn.
        MarketHsItem item = (MarketHsItem) activity.listView.getAdapter().getItem(position);
        if (item != null) {
            Intent intent = new Intent(activity,
                    PortfolioStockDetailActivity.class);
            intent.putExtra("portfolio_web_stock_name",
                    item.name);
            intent.putExtra("portfolio_web_stock_code",
                    item.code);
            activity.startActivity(intent);
        }
    }
}
