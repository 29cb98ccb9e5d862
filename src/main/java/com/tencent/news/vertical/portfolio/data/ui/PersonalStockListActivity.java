/*
 * Shows the logged-in user's watch-list in a pull-to-refresh list, with an ad line above it.
 * onCreate builds the page, hands this activity to a listener for each control, shows the loading
 * view and calls loadData. loadData sends the list request and the ad request together. Replies
 * arrive in onHttpRecvOK and are told apart by request tag. Errors are routed into
 * onHttpRecvCancelled, which reacts only to the list request and picks the page state from what
 * the adapter already holds.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.news.dynamicload.Lib.DLBasePluginFragmentActivity;
import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.account.DLUserInfoUtils;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.vertical.portfolio.R;
import com.tencent.news.vertical.portfolio.copy.HttpTag;
import com.tencent.news.vertical.portfolio.copy.PortfolioTags;
import com.tencent.news.vertical.portfolio.data.PortfolioDataFetcher;
import com.tencent.news.vertical.portfolio.data.PortfolioDataJsonParser;
import com.tencent.news.vertical.portfolio.model.PortfolioAdDataItem;
import com.tencent.news.vertical.portfolio.model.PortfolioData;
import com.tencent.news.vertical.portfolio.widget.StateLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's watch-list and the watch-list ad. fadeAnim picks the closing animation.
 */
public class PersonalStockListActivity extends DLBasePluginFragmentActivity implements DLHttpDataResponse {
    /**
     * When true, finish swaps the closing transition for a fade.
     */
    boolean fadeAnim;
    /**
     * The last parsed ad, kept after the banner is shown; it is null until an ad reply has been
     * parsed.
     */
    PortfolioAdDataItem adItem;
    ListView listView;
    StateLayout stateLayout;
    private PullToRefreshListView pullView;
    private PortfolioListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.portfolio_list_page);
        TextView title = (TextView) findViewById(R.id.portfolio_title);
        title.setText(R.string.portfolio_watch_list);
        title.setOnClickListener(new PersonalStockListTopClickListener(this));
        stateLayout = (StateLayout) findViewById(R.id.portfolio_state);
        pullView = (PullToRefreshListView) findViewById(R.id.portfolio_list);
        listView = pullView.getRefreshableView();
        // The adapter starts empty, so getCount is 0 until the first list reply, and a failed
        // first load falls to the error state.
        adapter = new PortfolioListAdapter(new ArrayList<PortfolioData>(), this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PersonalStockItemClickListener(this));
        // The pull view's callback only forwards to refreshListener, which is created once and
        // captured by the anonymous class.
        final PersonalStockRefreshListener refreshListener = new PersonalStockRefreshListener(this);
        pullView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshListener.onRefresh();
            }
        });
        findViewById(R.id.portfolio_btn_back).setOnClickListener(new PersonalStockCloseClickListener(this));
        findViewById(R.id.portfolio_search_btn).setOnClickListener(new PersonalStockSearchClickListener(this));
        View marketButton = findViewById(R.id.portfolio_market_btn);
        marketButton.setVisibility(View.VISIBLE);
        marketButton.setOnClickListener(new PersonalStockMarketInfoClickListener(this));
        findViewById(R.id.portfolio_error).setOnClickListener(new PersonalStockRetryClickListener(this));
        findViewById(R.id.portfolio_ad).setOnClickListener(new PersonalStockAdClickListener(this));
        // Loading is shown before the requests start and stays until the list reply or its failure
        // sets another state.
        stateLayout.showState(StateLayout.LOADING);
        loadData();
    }

    void loadData() {
        // The watch-list request is keyed by the current user's uin, and the ad request uses the
        // key "zxgAds". Both run side by side, with this activity as the response handler.
        DLPluginHelper.startHttpDataRequset(PortfolioDataJsonParser.getInstance().getPersonalStockListRequest(DLUserInfoUtils.getUin()), this);
        DLPluginHelper.startHttpDataRequset(PortfolioDataFetcher.getInstance().buildAdRequest("zxgAds"), this);
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition comes right after super.finish, so the fade applies to this
        // closing transition.
        if (fadeAnim) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public void onHttpRecvOK(DLHttpDataRequest request, String body) {
        if (HttpTag.PORTFOLIO_APP_STOCK_LIST.equals(request.getTag())) {
            List<PortfolioData> stocks = PortfolioDataJsonParser.getInstance().parsePortfolioData(body);
            // Ends the pull animation whether the load began with a pull or with loadData.
            pullView.onRefreshComplete();
            adapter.setData(stocks);
            adapter.notifyDataSetChanged();
            // An empty parsed list is treated like a failure and shows the error state instead of
            // an empty list.
            stateLayout.showState(stocks.isEmpty() ? StateLayout.ERROR : StateLayout.CONTENT);
        } else if (PortfolioTags.AD_TAG.equals(request.getTag())) {
            adItem = PortfolioDataFetcher.getInstance().parseAdData(body);
            // The banner shows only when an ad was parsed, and it is reported with the position
            // "zxgpage".
            PortfolioAdBanner.show(this, adItem, "zxgpage");
        }
    }

    public void onHttpRecvError(DLHttpDataRequest request, DLHttpCode code, String msg) {
        // Errors take the same path as cancellations, so the code and message go unused.
        onHttpRecvCancelled(request);
    }

    public void onHttpRecvCancelled(DLHttpDataRequest request) {
        if (HttpTag.PORTFOLIO_APP_STOCK_LIST.equals(request.getTag())) {
            pullView.onRefreshComplete();
            // A failed reload keeps rows that are already shown; the page falls to the error state
            // only when it holds none. Ad failures are ignored, and the ad line stays as it was.
            stateLayout.showState(adapter.getCount() > 0 ? StateLayout.CONTENT : StateLayout.ERROR);
        }
    }
}
