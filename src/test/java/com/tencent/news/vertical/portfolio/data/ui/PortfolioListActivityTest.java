/*
 * Drives the industry-list page for one hs industry through the host stub and served replies. It
 * checks the page's rows, reloads, title-bar buttons, ad and row clicks. openBanks starts the
 * activity with the three extras the market page passes: display name, market and industry id. The
 * page then requests BANKS, so replies served under that path replace its list. The last test
 * calls onHttpRecvOK directly, to show that a reply tagged for search leaves the page's state
 * alone.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.vertical.portfolio.R;
import com.tencent.news.vertical.portfolio.copy.PortfolioTags;

import hoststub.Host;
import hoststub.Served;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** The industry list, started as the market page starts it, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class PortfolioListActivityTest {
    /**
     * Path requested for industry bk0475. It has to agree with the portfolio_industry extra passed
     * in openBanks, or served replies would not reach the page.
     */
    private static final String BANKS = "appstock/app/mktHs/industry?t=bk0475";
    @Rule
    public final Served server = new Served();

    /**
     * Extras are given as alternating keys and values.
     */
    private static PortfolioListActivity openBanks() {
        return Host.open(PortfolioListActivity.class, "portfolio_market_name", "银行", "portfolio_market", "hs", "portfolio_industry", "bk0475");
    }

    /**
     * The window texts follow the title bar, then the industry ad, then each row's name, code,
     * price and change.
     */
    @Test
    public void showsTheIndustryStocksAndTheIndustryAd() {
        PortfolioListActivity page = openBanks();

        assertEquals(asList("返回", "银行", "搜索", "行业板块研报", "浦发银行", "600000", "7.12", "+0.71%", "平安银行", "000001", "10.45",
                "-1.14%", "招商银行", "600036", "32.10", "0.00%"), Host.texts(page.getWindow().getDecorView()));
    }

    /**
     * The one-entry list is served only after opening, so the first load uses the default data and
     * only the pull-down can bring in the new stock. waitFor is used because the pull-down reload
     * has not necessarily filled the list when pullDown returns.
     */
    @Test
    public void pullToRefreshReloadsWithTheActivityAsCallback() throws IOException {
        PortfolioListActivity page = openBanks();
        server.serve(Host.data(BANKS, "{\"code\":0,\"data\":[{\"name\":\"工商银行\",\"code\":\"sh601398\",\"zxj\":\"5.01\",\"zd\":\"0\",\"zdf\":\"0.00\"}]}"));

        Host.pullDown(page.findViewById(R.id.portfolio_list), 600);

        assertTrue(Host.waitFor(() -> Host.texts(page.listView).contains("工商银行")));
    }

    /**
     * Serving Host.data() with no entries makes the first load fail. Serving the full set before
     * the click on the error view lets the retry succeed.
     */
    @Test
    public void anErrorShowsRetryWhichReloads() throws IOException {
        server.serve(Host.data());
        PortfolioListActivity page = openBanks();
        assertTrue(page.findViewById(R.id.portfolio_error).isShown());

        server.serve(Host.DATA);
        Host.click(page, R.id.portfolio_error);

        assertTrue(Host.texts(page.listView).contains("浦发银行"));
    }

    /**
     * setSelection(3) plus a settle scrolls away from the top, so the title click is seen to bring
     * position 0 back.
     */
    @Test
    public void titleBarClosesScrollsToTopAndSearches() {
        PortfolioListActivity page = openBanks();
        page.listView.setSelection(3);
        Host.settle(100);

        Host.click(page, R.id.portfolio_title);
        assertEquals(0, page.listView.getFirstVisiblePosition());
        Host.click(page, R.id.portfolio_search_btn);
        assertEquals(PortfolioSearchActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        Host.click(page, R.id.portfolio_btn_back);
        assertTrue(page.isFinishing());
    }

    /**
     * Same checks as the other lists, but the report's adposition and the opened ad page belong to
     * the industry page.
     */
    @Test
    public void adClickReportsAndOpensTheAdPage() {
        PortfolioListActivity page = openBanks();

        Host.click(page, R.id.portfolio_ad);

        assertTrue(Host.hostLog("DLBoss").contains("newsapp_index_ad_click {adposition=industrypage}"));
        assertTrue(Host.hostLog("HostJumpUtil").contains("open web page http://ads.example/mktRankAds.html titled 行业板块研报 in news_news_finance"));
    }

    /**
     * Header count plus one selects the second data row. The intent must carry the sz-prefixed
     * code, while the row itself shows only the digits.
     */
    @Test
    public void aRowOpensItsStockPage() {
        PortfolioListActivity page = openBanks();
        int row = page.listView.getHeaderViewsCount() + 1;

        page.listView.performItemClick(page.listView.getChildAt(row), row, row);

        Intent intent = Host.nextStarted();
        assertEquals(PortfolioStockDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("平安银行", intent.getStringExtra("portfolio_web_stock_name"));
        assertEquals("sz000001", intent.getStringExtra("portfolio_web_stock_code"));
    }

    /**
     * An empty data array shows the error view. A reply whose request is tagged SEARCH is then
     * handed straight to onHttpRecvOK. It holds one stock, yet the error view must stay, so the
     * page has to check the tag before it uses a reply body.
     */
    @Test
    public void anEmptyListShowsRetryAndAReplyWithAnotherTagIsIgnored() throws IOException {
        server.serve(Host.data(BANKS, "{\"code\":0,\"data\":[]}"));
        PortfolioListActivity page = openBanks();
        assertTrue(page.findViewById(R.id.portfolio_error).isShown());

        DLHttpDataRequest search = new DLHttpDataRequest();
        search.setTag(PortfolioTags.SEARCH);
        page.onHttpRecvOK(search, "{\"code\":0,\"data\":[{\"name\":\"x\",\"code\":\"sh1\",\"zxj\":\"1\",\"zd\":\"0\",\"zdf\":\"0\"}]}");

        assertTrue(page.findViewById(R.id.portfolio_error).isShown());
    }
}
