/*
 * Opens PortfolioStockDetailActivity for a tapped row of PersonalStockListActivity's list and
 * passes the row's name and code as extras. Unlike PersonalStockItemClickListener, it first sets
 * the activity's fadeAnim to false.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.news.vertical.portfolio.model.PortfolioData;

class PersonalStockFlagItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalStockListActivity activity;

    PersonalStockFlagItemClickListener(PersonalStockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        activity.fadeAnim = false;

        // The row is read from the list's current adapter by position and cast to PortfolioData,
        // so that adapter must hold PortfolioData rows. A null row opens nothing.
        PortfolioData data = (PortfolioData) activity.listView.getAdapter()
                .getItem(position);

        if (data != null) {
            Intent intent = new Intent(activity,
                    PortfolioStockDetailActivity.class);
            intent.putExtra("portfolio_web_stock_name",
                    data.name);
            intent.putExtra("portfolio_web_stock_code",
                    data.code);
            activity.startActivity(intent);
        }
    }
}
