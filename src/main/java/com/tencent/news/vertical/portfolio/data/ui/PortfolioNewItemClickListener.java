/*
 * Item-click listener for PortfolioMarketInfoActivityNew whose onItemClick body is empty, so row
 * taps routed here start no action.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.View;
import android.widget.AdapterView;

class PortfolioNewItemClickListener implements AdapterView.OnItemClickListener {
    
         final PortfolioMarketInfoActivityNew activity;
         PortfolioNewItemClickListener(PortfolioMarketInfoActivityNew activity) {
        this.activity = activity;
         }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
