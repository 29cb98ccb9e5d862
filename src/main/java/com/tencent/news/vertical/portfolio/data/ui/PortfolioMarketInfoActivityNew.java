/*
 * Builds the market page from three separate market replies and one ad reply. loadData resets the
 * three-slot markets array and the pending count, then sends the HS, HK, US and ad requests
 * together. Each market reply or failure calls marketAnswered, which counts pending down. Only
 * when pending reaches zero does it fill the adapter from the non-null slots, in HS, HK, US order.
 * The ad reply never touches the count, so a slow or failed ad does not hold back the rows.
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
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.vertical.portfolio.R;
import com.tencent.news.vertical.portfolio.copy.PortfolioTags;
import com.tencent.news.vertical.portfolio.data.PortfolioDataFetcher;
import com.tencent.news.vertical.portfolio.data.PortfolioMarketData;
import com.tencent.news.vertical.portfolio.model.MarketInfoHk;
import com.tencent.news.vertical.portfolio.model.MarketInfoHs;
import com.tencent.news.vertical.portfolio.model.MarketInfoUs;
import com.tencent.news.vertical.portfolio.model.PortfolioAdDataItem;
import com.tencent.news.vertical.portfolio.model.PortfolioMarketInfoItem;
import com.tencent.news.vertical.portfolio.widget.StateLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The market page: one row each for the HS, HK and US markets, and the market ad.
 */
public class PortfolioMarketInfoActivityNew extends DLBasePluginFragmentActivity implements DLHttpDataResponse {
    /**
     * While this is false, every market reply and failure is ignored, so pending stays where it
     * was and the rows are not rebuilt.
     */
    boolean active = true;
    PortfolioAdDataItem adInfo;
    ListView listView;
    StateLayout stateLayout;
    private PullToRefreshListView pullView;
    private MarketInfoAdapter adapter;
    /**
     * Slot 0 holds HS, 1 holds HK and 2 holds US, so the rows keep that order whichever reply
     * lands first. A null slot means that market gets no row.
     */
    private PortfolioMarketInfoItem[] markets = new PortfolioMarketInfoItem[3];
    /**
     * Market replies still outstanding in the current load; the ad request is not counted.
     */
    private int pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "fade_anim" extra, false when absent, turns the opening transition into a fade.
        if (getIntent().getBooleanExtra("fade_anim", false)) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        setContentView(R.layout.portfolio_list_page);
        TextView title = (TextView) findViewById(R.id.portfolio_title);
        title.setText(R.string.portfolio_market);
        title.setOnClickListener(new PortfolioNewScrollTopClickListener(this));
        stateLayout = (StateLayout) findViewById(R.id.portfolio_state);
        pullView = (PullToRefreshListView) findViewById(R.id.portfolio_list);
        listView = pullView.getRefreshableView();
        adapter = new MarketInfoAdapter(this, listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PortfolioNewItemClickListener(this));
        final PortfolioNewRefreshListener refreshListener = new PortfolioNewRefreshListener(this);
        pullView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshListener.onRefresh();
            }
        });
        findViewById(R.id.portfolio_btn_back).setOnClickListener(new PortfolioNewCloseClickListener(this));
        findViewById(R.id.portfolio_search_btn).setOnClickListener(new PortfolioNewSearchClickListener(this));
        View refreshButton = findViewById(R.id.portfolio_refresh_btn);
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setOnClickListener(new PortfolioNewRefreshClickListener(this));
        findViewById(R.id.portfolio_error).setOnClickListener(new PortfolioNewRetryClickListener(this));
        findViewById(R.id.portfolio_ad).setOnClickListener(new PortfolioNewAdClickListener(this));
        // onCreate goes through refresh, so the first load shows the loading view just like a
        // later one.
        refresh();
    }

    /** Shows the loading view and reloads the page. */
    void refresh() {
        stateLayout.showState(StateLayout.LOADING);
        loadData();
    }

    void loadData() {
        // Both are reset before any request leaves. Without the reset, pending would already be at
        // zero or below, so the first reply would rebuild the rows, and slots from the last load
        // would mix into the new ones.
        markets = new PortfolioMarketInfoItem[3];
        pending = 3;
        PortfolioMarketData data = PortfolioMarketData.getInstance();
        DLPluginHelper.startHttpDataRequset(data.buildHsListRequest(), this);
        DLPluginHelper.startHttpDataRequset(data.buildHkMarketRequest(), this);
        DLPluginHelper.startHttpDataRequset(data.buildUsMarketRequest(), this);
        DLPluginHelper.startHttpDataRequset(PortfolioDataFetcher.getInstance().buildAdRequest("mktAds"), this);
    }

    public void onHttpRecvOK(DLHttpDataRequest request, String body) {
        if (!active) {
            return;
        }
        String tag = request.getTag();
        PortfolioMarketData data = PortfolioMarketData.getInstance();
        // Each reply gets its own item, tagged with the request's tag so the row adapter knows
        // which market's fields to read.
        PortfolioMarketInfoItem item = new PortfolioMarketInfoItem();
        item.setTAG(tag);
        // A market whose reply has no index list (a non-zero code, or no data) gets no row.
        if (PortfolioTags.HS_MARKET.equals(tag)) {
            MarketInfoHs hs = data.parseHsMarketInfo(body);
            item.setmMarketInfoHs(hs);
            markets[0] = hs.zs == null ? null : item;
        } else if (PortfolioTags.HK_MARKET.equals(tag)) {
            MarketInfoHk hk = data.parseHkMarketInfo(body);
            item.setmMarketInfoHk(hk);
            markets[1] = hk.zs == null ? null : item;
        } else if (PortfolioTags.US_MARKET.equals(tag)) {
            MarketInfoUs us = data.parseUsMarketInfo(body);
            item.setmMarketInfoUs(us);
            markets[2] = us.zs == null ? null : item;
        } else if (PortfolioTags.AD_TAG.equals(tag)) {
            adInfo = PortfolioDataFetcher.getInstance().parseAdData(body);
            PortfolioAdBanner.show(this, adInfo, "mktpage");
            // The ad returns before marketAnswered, so it never counts down pending. It is
            // reported with the position "mktpage".
            return;
        } else {
            // Replies with any other tag are ignored and not counted.
            return;
        }
        // Reached only for the three market tags, once per reply, whether or not the market kept
        // its row.
        marketAnswered();
    }

    public void onHttpRecvError(DLHttpDataRequest request, DLHttpCode code, String msg) {
        onHttpRecvCancelled(request);
    }

    public void onHttpRecvCancelled(DLHttpDataRequest request) {
        // Failed or cancelled markets still count down, so one failure cannot hold the page in
        // loading. Ad failures are left out of the count.
        if (active && !PortfolioTags.AD_TAG.equals(request.getTag())) {
            marketAnswered();
        }
    }

    /** Once every market has answered, shows the rows that came, or the error view when none did. */
    private void marketAnswered() {
        // The decrement comes first. With 3 pending, the first two answers leave 2 and 1 and
        // return, and the third brings it to 0 and falls through. For example, HS parsed with an
        // index list, HK failed and US parsed with zs null give markets = [hs, null, null]: one
        // row and the content state. Three failures give no rows and the error state.
        if (--pending > 0) {
            return;
        }
        // Ends the pull animation however the load began.
        pullView.onRefreshComplete();
        List<PortfolioMarketInfoItem> rows = new ArrayList<PortfolioMarketInfoItem>();
        for (PortfolioMarketInfoItem market : markets) {
            if (market != null) {
                rows.add(market);
            }
        }
        adapter.setData(rows);
        adapter.notifyDataSetChanged();
        stateLayout.showState(rows.isEmpty() ? StateLayout.ERROR : StateLayout.CONTENT);
    }
}
