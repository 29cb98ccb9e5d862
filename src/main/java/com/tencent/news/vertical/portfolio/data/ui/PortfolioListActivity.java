/*
 * Lists the stocks of one industry ranking in a pull-to-refresh list, with an ad line above it.
 * onCreate reads the market, industry and title from the intent extras and wires a listener for
 * each control with this activity. It then shows the loading view and calls loadData. loadData
 * sends the ranking request, built from marketCode and sortType, together with the ad request.
 * Replies are matched by tag in onHttpRecvOK, and errors are routed to onHttpRecvCancelled, which
 * reacts only to the ranking request.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.news.dynamicload.Lib.DLBasePluginFragmentActivity;
import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.vertical.portfolio.R;
import com.tencent.news.vertical.portfolio.copy.PortfolioTags;
import com.tencent.news.vertical.portfolio.data.PortfolioDataFetcher;
import com.tencent.news.vertical.portfolio.data.PortfolioMarketData;
import com.tencent.news.vertical.portfolio.model.MarketHsItem;
import com.tencent.news.vertical.portfolio.model.PortfolioAdDataItem;
import com.tencent.news.vertical.portfolio.widget.StateLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The stocks of one industry: marketCode holds the market ("hs" or "hk") and sortType the
 * industry code, as PortfolioMarketData.buildMarketRequest takes them.
 */
public class PortfolioListActivity extends DLBasePluginFragmentActivity implements DLHttpDataResponse {
    String marketCode;
    String sortType;
    PortfolioAdDataItem adData;
    ListView listView;
    StateLayout stateLayout;
    private PullToRefreshListView pullView;
    private MarketHsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read first, so both fields are set before loadData uses them; a missing
        // extra leaves its field null, and that null is passed on as is.
        marketCode = getIntent().getStringExtra("portfolio_market");
        sortType = getIntent().getStringExtra("portfolio_industry");
        setContentView(R.layout.portfolio_list_page);
        TextView title = (TextView) findViewById(R.id.portfolio_title);
        title.setText(getIntent().getStringExtra("portfolio_market_name"));
        title.setOnClickListener(new PortfolioListScrollTopListener(this));
        stateLayout = (StateLayout) findViewById(R.id.portfolio_state);
        pullView = (PullToRefreshListView) findViewById(R.id.portfolio_list);
        listView = pullView.getRefreshableView();
        // The adapter starts empty, and its count decides between content and error when a load
        // fails.
        adapter = new MarketHsListAdapter(new ArrayList<MarketHsItem>(), this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PortfolioListItemClickListener(this));
        final PortfolioListRefreshListener refreshListener = new PortfolioListRefreshListener(this);
        pullView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshListener.onRefresh();
            }
        });
        findViewById(R.id.portfolio_btn_back).setOnClickListener(new PortfolioListCloseClickListener(this));
        findViewById(R.id.portfolio_search_btn).setOnClickListener(new PortfolioListSearchClickListener(this));
        findViewById(R.id.portfolio_error).setOnClickListener(new PortfolioRetryClickListener(this));
        findViewById(R.id.portfolio_loading).setOnClickListener(new PortfolioListNoOpClickListener(this));
        findViewById(R.id.portfolio_ad).setOnClickListener(new PortfolioAdClickListener(this));
        // Loading stays shown until the ranking reply or its failure sets another state.
        stateLayout.showState(StateLayout.LOADING);
        loadData();
    }

    void loadData() {
        // The ranking request and the "mktRankAds" ad request go out together, and each reply
        // comes back to this activity on its own.
        DLPluginHelper.startHttpDataRequset(PortfolioMarketData.getInstance().buildMarketRequest(marketCode, sortType), this);
        DLPluginHelper.startHttpDataRequset(PortfolioDataFetcher.getInstance().buildAdRequest("mktRankAds"), this);
    }

    public void onHttpRecvOK(DLHttpDataRequest request, String body) {
        if (PortfolioTags.MARKET_RANK.equals(request.getTag())) {
            List<MarketHsItem> items = PortfolioMarketData.getInstance().parseHsItems(body);
            // Ends the pull animation whether the load began with a pull or with loadData.
            pullView.onRefreshComplete();
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            // An empty list (also what a non-zero code gives) shows the error view with its retry.
            stateLayout.showState(items.isEmpty() ? StateLayout.ERROR : StateLayout.CONTENT);
        } else if (PortfolioTags.AD_TAG.equals(request.getTag())) {
            adData = PortfolioDataFetcher.getInstance().parseAdData(body);
            // The banner shows only when an ad was parsed, and it is reported with the position
            // "industrypage".
            PortfolioAdBanner.show(this, adData, "industrypage");
        }
    }

    public void onHttpRecvError(DLHttpDataRequest request, DLHttpCode code, String msg) {
        // Errors take the same path as cancellations, so the code and message go unused.
        onHttpRecvCancelled(request);
    }

    public void onHttpRecvCancelled(DLHttpDataRequest request) {
        if (PortfolioTags.MARKET_RANK.equals(request.getTag())) {
            pullView.onRefreshComplete();
            // A failed reload keeps rows that are already shown; only an empty adapter falls to
            // the error state. Ad failures are ignored.
            stateLayout.showState(adapter.getCount() > 0 ? StateLayout.CONTENT : StateLayout.ERROR);
        }
    }
}
