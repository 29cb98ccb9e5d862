/*
 * Opens the stock detail screen for a tapped row of PersonalStockListActivity's list. It sends the
 * row's name and code under the portfolio_web_stock_name and portfolio_web_stock_code extras and
 * leaves fadeAnim untouched.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.news.vertical.portfolio.model.PortfolioData;

class PersonalStockItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalStockListActivity activity;

    PersonalStockItemClickListener(PersonalStockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        // The position is used directly as the adapter index. Rows must be PortfolioData, and a
        // null row is ignored.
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
