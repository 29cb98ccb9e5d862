/*
 * Drives the watch-list page through the host stub and the Served rule, then checks what the page
 * shows and where each click leads. Each test opens the activity with Host.open, which loads the
 * list from whatever the rule is currently serving. A test that needs other data calls
 * server.serve before opening the page, or before the retry or pull-down that should see it. setUp
 * puts the login values into system properties, and the LIST path carries the same uin, so replies
 * served under LIST reach the page. The stock helper builds list entries so that a test varies
 * only the name, code, state, type and flag.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.news.vertical.portfolio.R;

import hoststub.Host;
import hoststub.Served;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.IOException;

/** The watch-list, started as the finance cell starts it for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class PersonalStockListActivityTest {
    /**
     * Path the page is expected to request. Its uin parameter matches the host.uin property set in
     * setUp, so a reply served under this key is the one the page loads.
     */
    private static final String LIST = "pstock/api/appstocklist.php?appn=3G&stktype=all&uin=10001&grpid=0";
    /**
     * Each test starts from the default data set and can swap in other replies with serve.
     */
    @Rule
    public final Served server = new Served();

    /**
     * Runs before each test, so the page already sees a logged-in user when it builds its request.
     */
    @Before
    public void setUp() throws IOException {
        System.setProperty("host.lskey", "key");
        System.setProperty("host.uin", "10001");
    }

    /**
     * Builds one list entry as JSON. symbol is the code without its two-letter market prefix, so
     * "sh601318" gives "601318". The price fields are fixed, so tests differ only in name, code,
     * state, type and flag.
     */
    private static String stock(String name, String code, String state, String type, int flag) {
        return "{\"tips\":\"\",\"code\":\"" + code + "\",\"state\":\"" + state + "\",\"sclx\":\"sh\",\"name\":\"" + name
                + "\",\"symbol\":\"" + code.substring(2) + "\",\"zxj\":\"1.00\",\"zd\":\"0.01\",\"zdf\":\"1.00\",\"volume\":\"1\","
                + "\"amount\":\"1\",\"hsl\":\"0\",\"sz\":\"1\",\"type\":\"" + type + "\",\"flag\":" + flag + "}";
    }

    /**
     * With the default data, the window's texts come back in this order: title bar, ad, then for
     * each row its name, code, price and change. The third row shows a label where its price would
     * be.
     */
    @Test
    public void showsTheUsersStocksAndTheWatchListAd() {
        PersonalStockListActivity page = Host.open(PersonalStockListActivity.class);

        assertEquals(asList("返回", "自选股", "行情", "搜索", "自选股开户有礼", "浦发银行", "600000", "7.12", "+0.71%", "腾讯控股", "00700.HK",
                "310.20", "-0.77%", "万科A", "000002", "停牌", "0.00%"), Host.texts(page.getWindow().getDecorView()));
    }

    /**
     * The first open fails against an empty data set and shows the error view. After the full set
     * is served, clicking the error view reloads and fills the list. A one-entry list is then
     * served, and a pull-down must replace the rows; that last check goes through waitFor rather
     * than reading the list at once.
     */
    @Test
    public void pullToRefreshAndRetryReload() throws IOException {
        server.serve(Host.data());
        PersonalStockListActivity page = Host.open(PersonalStockListActivity.class);
        assertTrue(page.findViewById(R.id.portfolio_error).isShown());
        server.serve(Host.DATA);
        Host.click(page, R.id.portfolio_error);
        assertTrue(Host.texts(page.listView).contains("浦发银行"));

        server.serve(Host.data(LIST, "{\"code\":0,\"data\":{\"list\":[" + stock("中国平安", "sh601318", "", "GP-A", 0) + "]}}"));
        Host.pullDown(page.findViewById(R.id.portfolio_list), 600);

        assertTrue(Host.waitFor(() -> Host.texts(page.listView).contains("中国平安")));
    }

    /**
     * setSelection(2) plus a settle moves the list off its top first, so the later check that a
     * title click returns to position 0 shows a real scroll. Back must finish the page with
     * fadeAnim false, unlike the market button, which leaves with a fade.
     */
    @Test
    public void titleBarClosesScrollsToTopAndSearches() {
        PersonalStockListActivity page = Host.open(PersonalStockListActivity.class);
        page.listView.setSelection(2);
        Host.settle(100);

        Host.click(page, R.id.portfolio_title);
        assertEquals(0, page.listView.getFirstVisiblePosition());
        Host.click(page, R.id.portfolio_search_btn);
        assertEquals(PortfolioSearchActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        Host.click(page, R.id.portfolio_btn_back);
        assertTrue(page.isFinishing());
        assertFalse(page.fadeAnim);
    }

    /**
     * An ad click is expected to write two host log lines: a report whose adposition names this
     * page, and a web-page open carrying the ad's title and the finance channel.
     */
    @Test
    public void adClickReportsAndOpensTheAdPage() {
        PersonalStockListActivity page = Host.open(PersonalStockListActivity.class);

        Host.click(page, R.id.portfolio_ad);

        assertTrue(Host.hostLog("DLBoss").contains("newsapp_index_ad_click {adposition=zxgpage}"));
        assertTrue(Host.hostLog("HostJumpUtil").contains("open web page http://ads.example/zxgAds.html titled 自选股开户有礼 in news_news_finance"));
    }

    /**
     * The market button must start the market page with fade_anim true, finish this page and set
     * fade_in as the pending enter animation.
     */
    @Test
    public void marketButtonSwitchesToTheMarketPageWithAFade() {
        PersonalStockListActivity page = Host.open(PersonalStockListActivity.class);

        Host.click(page, R.id.portfolio_market_btn);

        Intent intent = Host.nextStarted();
        assertEquals(PortfolioMarketInfoActivityNew.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("fade_anim", false));
        assertTrue(page.isFinishing());
        assertEquals(android.R.anim.fade_in, Shadows.shadowOf(page).getPendingTransitionEnterAnimationResourceId());
    }

    /**
     * Header count plus one selects the second data row. The intent carries that row's name and
     * its code with the market prefix added, even though the row shows the code without the
     * prefix.
     */
    @Test
    public void aRowOpensItsStockPage() {
        PersonalStockListActivity page = Host.open(PersonalStockListActivity.class);
        int row = page.listView.getHeaderViewsCount() + 1;

        page.listView.performItemClick(page.listView.getChildAt(row), row, row);

        Intent intent = Host.nextStarted();
        assertEquals(PortfolioStockDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("腾讯控股", intent.getStringExtra("portfolio_web_stock_name"));
        assertEquals("hk00700", intent.getStringExtra("portfolio_web_stock_code"));
    }

    /**
     * Four entries: state D, state U, an ETF-typed entry and an entry with flag 1. Only the first
     * two should appear, each with a state label in place of its price; the ETF and the flagged
     * entry are dropped.
     */
    @Test
    public void stateLabelsReplaceThePriceAndFundsOrFailedQuotesAreLeftOut() throws IOException {
        server.serve(Host.data(LIST, "{\"code\":0,\"data\":{\"list\":[" + stock("退市股", "sh600001", "D", "GP-A", 0) + ","
                + stock("未上市股", "sh600002", "U", "GP-A", 0) + "," + stock("基金", "sh510300", "", "ETF", 0) + ","
                + stock("无行情", "sh600003", "", "GP-A", 1) + "]}}"));

        PersonalStockListActivity page = Host.open(PersonalStockListActivity.class);

        assertEquals(asList("退市股", "600001", "退市", "+1.00%", "未上市股", "600002", "未上市", "+1.00%"), Host.texts(page.listView));
    }

    /**
     * A successful reply with an empty list must still leave the error view showing, just as a
     * failed request does.
     */
    @Test
    public void anEmptyListShowsRetry() throws IOException {
        server.serve(Host.data(LIST, "{\"code\":0,\"data\":{\"list\":[]}}"));

        PersonalStockListActivity page = Host.open(PersonalStockListActivity.class);

        assertTrue(page.findViewById(R.id.portfolio_error).isShown());
    }
}
