/*
 * Search-button handler that opens PortfolioSearchActivity on top of
 * PortfolioMarketInfoActivityNew with an explicit intent and no extras, so the search screen
 * starts with no input.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;
import android.view.View;

class PortfolioNewSearchClickListener implements View.OnClickListener {
    
         final PortfolioMarketInfoActivityNew activity;
         PortfolioNewSearchClickListener(PortfolioMarketInfoActivityNew activity) {
        this.activity = activity;
         }
    @Override
    public void onClick(View v) {
        
        Intent goToSearchIntent = new Intent(
                activity, PortfolioSearchActivity.class);
        activity.startActivity(goToSearchIntent);
    }
}
