/*
 * Keyboard action handler for the search box. It starts a search when the IME's Done or Search key
 * is pressed and the box holds real input.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final PortfolioSearchActivity activity;

    SearchEditorActionListener(PortfolioSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Log.d("", "onTextChanged()");
        // Only Done and Search are handled here. Any other action returns false, so the framework
        // applies its default behaviour.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                activity.searchEditText.setText(v.getText());
            }
            if (v.getText().length() > 0) {
                // Text equal to the fixed prompt literal counts as no input. Returning false in
                // that case leaves the key press unconsumed.
                if (v.getText().toString().equals("请输入股票代码/全拼/首字母")) {
                    return false;
                }
                activity.performSearch();
            }
            // True is returned even when the text is empty. The key press is consumed without
            // running a search.
            return true;
        }
        return false;
    }
}
