/*
 * Watches the search box and keeps the result list in step with its text.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	final PortfolioSearchActivity activity;

    SearchTextWatcher(PortfolioSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("", "onTextChanged()");
        // Non-empty text either triggers a search or, when it is the prompt literal, is reset.
        // Empty text hides the clear button and clears the results.
        if (s != "" && s.length() > 0) {
            // Equality with the fixed prompt literal means no real input. The box is blanked, and
            // that edit calls this watcher again with empty text.
            if (s.toString().equals("请输入股票代码/全拼/首字母")) {
                activity.searchEditText.setText("");
                activity.resultList.clear();
                activity.resultAdapter.notifyDataSetChanged();
            } else {
                activity.performSearch();
            }
        } else {
            // Clearing the list needs notifyDataSetChanged. Without it, the list view keeps
            // showing the old results.
            activity.clearButton.setVisibility(View.INVISIBLE);
            activity.resultList.clear();
            activity.resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
