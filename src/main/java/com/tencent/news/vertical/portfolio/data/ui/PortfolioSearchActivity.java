/*
 * Runs a stock search on the text in the edit field and lists the matches. onCreate wires the text
 * watcher, editor action, clear, cancel, root touch and result click listeners, each handed this
 * activity. performSearch sends the field's current text as a search request, and onHttpRecvOK
 * swaps the results in. resultList is the same list object the adapter reads, so it is changed in
 * place and never reassigned.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.news.dynamicload.Lib.DLBasePluginFragmentActivity;
import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.vertical.portfolio.R;
import com.tencent.news.vertical.portfolio.copy.PortfolioTags;
import com.tencent.news.vertical.portfolio.data.PortfolioMarketData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stock search: the field's text is searched as it is typed, and a result opens its stock page.
 */
public class PortfolioSearchActivity extends DLBasePluginFragmentActivity implements DLHttpDataResponse {
    EditText searchEditText;
    final List<String> resultList = new ArrayList<String>();
    /**
     * Built when the field is initialised, before onCreate, since it needs only the list; it gets
     * its context from the parent view when rows are drawn.
     */
    final SearchResultAdapter resultAdapter = new SearchResultAdapter(resultList);
    Handler finishHandler;
    View clearButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.portfolio_search_page);
        // A Handler made here is bound to the looper of the thread that runs onCreate.
        finishHandler = new SearchFinishHandler(this);
        searchEditText = (EditText) findViewById(R.id.portfolio_search_edit);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        clearButton = findViewById(R.id.portfolio_search_clear);
        clearButton.setOnClickListener(new SearchClearClickListener(this));
        findViewById(R.id.portfolio_search_cancel).setOnClickListener(new SearchDelayedClickListener(this));
        findViewById(R.id.portfolio_search_root).setOnTouchListener(new SearchTouchListener(this));
        ListView list = (ListView) findViewById(R.id.portfolio_search_list);
        list.setAdapter(resultAdapter);
        list.setOnItemClickListener(new SearchResultItemClickListener(this));
    }

    void performSearch() {
        // Each search shows the clear button, and the field's text is sent just as it stands, with
        // no trimming.
        clearButton.setVisibility(View.VISIBLE);
        DLPluginHelper.startHttpDataRequset(PortfolioMarketData.getInstance().buildSearchRequest(searchEditText.getText().toString()), this);
    }

    public void onHttpRecvOK(DLHttpDataRequest request, String body) {
        // A reply that comes after the field was emptied is dropped.
        if (PortfolioTags.SEARCH.equals(request.getTag()) && searchEditText.length() > 0) {
            // Each accepted reply replaces the whole list rather than adding to it.
            resultList.clear();
            resultList.addAll(PortfolioMarketData.getInstance().parseSearchHints(body));
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A failed or cancelled search leaves the last results in place.
     */
    public void onHttpRecvError(DLHttpDataRequest request, DLHttpCode code, String msg) {
    }

    public void onHttpRecvCancelled(DLHttpDataRequest request) {
    }
}
