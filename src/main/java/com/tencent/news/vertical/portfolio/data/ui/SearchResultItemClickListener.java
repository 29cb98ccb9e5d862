/*
 * Result-list click handler for the search screen. It hides the keyboard, parses the tapped result
 * string, and opens the stock detail screen for it.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;

import java.util.Locale;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
	final PortfolioSearchActivity activity;

    SearchResultItemClickListener(PortfolioSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DLPluginHelper.hideSoftInputFromWindow(activity.searchEditText.getApplicationWindowToken());
        // Each result is a single string with fields separated by '^'. It must have at least three
        // fields.
        String info = activity.resultAdapter.getItemAt(position);
        Intent intent = new Intent(activity, PortfolioStockDetailActivity.class);
        intent.putExtra("portfolio_web_stock_name", info.split("\\^")[1]);
        // The pattern escapes '^' because it is a regex anchor. The code is field 2 followed by
        // field 0 in upper case. Example: "x^Foo^123" gives the name "Foo" and the code "123X".
        intent.putExtra("portfolio_web_stock_code", info.split("\\^")[2] + info.split("\\^")[0].toUpperCase(Locale.US));
        activity.startActivity(intent);
    }
}
