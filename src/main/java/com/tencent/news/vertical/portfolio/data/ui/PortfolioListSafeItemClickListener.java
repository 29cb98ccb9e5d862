/*
 * Opens the stock detail screen for a tapped row of PortfolioListActivity, passing the item's name
 * and code as extras. It is guarded: nothing happens when the list has no adapter or the row at
 * that position is null.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.news.vertical.portfolio.model.MarketHsItem;

class PortfolioListSafeItemClickListener implements AdapterView.OnItemClickListener {
    final PortfolioListActivity activity;

    PortfolioListSafeItemClickListener(PortfolioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        // The conditions are checked in order, so getItem is never called without an adapter. A
        // non-null row must still be a MarketHsItem, or the cast throws.
        if (activity.listView.getAdapter() != null
                && activity.listView.getAdapter().getItem(position) != null) {
            MarketHsItem item = (MarketHsItem) activity.listView.getAdapter().getItem(position);

            Intent intent = new Intent(activity,
                    PortfolioStockDetailActivity.class);
            intent.putExtra("portfolio_web_stock_name",
                    item == null ? "" : item.name);
            intent.putExtra("portfolio_web_stock_code",
                    item == null ? "" : item.code);
            activity.startActivity(intent);
        }
    }

}
