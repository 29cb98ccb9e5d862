/*
 * Drives the market page, which shows a header, an ad and one row per market served under the hs,
 * hk and us paths. It also calls the page's parsers and adapters directly. The UI tests open the
 * activity through the host stub, swap replies per market path with server.serve, and read rows
 * through the row helper. A market whose request fails or answers with a nonzero code is expected
 * to get no row, so a market's row position depends on which replies were served. The later tests
 * feed JSON strings to PortfolioMarketData, PortfolioDataParser and PortfolioDataParserNew. They
 * also build a PortfolioMarketInfoAdapter over items taken from the live list, to check how these
 * parse and render side by side.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.tencent.news.vertical.portfolio.R;
import com.tencent.news.vertical.portfolio.data.PortfolioDataParser;
import com.tencent.news.vertical.portfolio.data.PortfolioDataParserNew;
import com.tencent.news.vertical.portfolio.data.PortfolioMarketData;
import com.tencent.news.vertical.portfolio.model.MarketInfoHk;
import com.tencent.news.vertical.portfolio.model.MarketInfoHs;
import com.tencent.news.vertical.portfolio.model.PortfolioMarketInfoItem;

import hoststub.Host;
import hoststub.Served;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

/** The market page, started as the finance cell starts it, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class PortfolioMarketInfoActivityNewTest {
    @Rule
    public final Served server = new Served();

    /**
     * Skips the header views to reach a market's row. getChildAt counts only laid-out children
     * from the first one shown, so this matches data positions only while the list sits at its
     * top.
     */
    private static View row(PortfolioMarketInfoActivityNew page, int market) {
        return page.listView.getChildAt(page.listView.getHeaderViewsCount() + market);
    }

    /**
     * Data rows are the adapter count minus headers and footers, and three are expected. The third
     * row holds the us market, with its index and each stock's name and symbol.
     */
    @Test
    public void showsTheThreeMarketsAndTheMarketAd() {
        PortfolioMarketInfoActivityNew page = Host.open(PortfolioMarketInfoActivityNew.class);

        List<String> texts = Host.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("行情页理财推荐", "沪深", "上证指数", "3245.12", "银行", "+1.01%", "港股", "恒生指数", "地产")));
        assertEquals(3, page.listView.getAdapter().getCount() - page.listView.getHeaderViewsCount() - page.listView.getFooterViewsCount());
        assertTrue(Host.texts(row(page, 2)).containsAll(List.of("美股", "道琼斯", "阿里巴巴", "BABA", "苹果", "AAPL")));
    }

    /**
     * The hs reply is replaced by one with a changed price, and the refresh button must bring that
     * value in. Serving the default set again and pulling down must then restore the original
     * value, so each reload fetches again rather than reusing the last result.
     */
    @Test
    public void refreshButtonAndPullToRefreshReload() throws IOException {
        PortfolioMarketInfoActivityNew page = Host.open(PortfolioMarketInfoActivityNew.class);
        server.serve(Host.data("appstock/app/mktHs/index", Host.served("appstock/app/mktHs/index").replace("3245.12", "3300.00")));

        Host.click(page, R.id.portfolio_refresh_btn);
        assertTrue(Host.texts(page.listView).toString(), Host.waitFor(() -> Host.texts(page.listView).contains("3300.00")));

        server.serve(Host.DATA);
        Host.pullDown(page.findViewById(R.id.portfolio_list), 600);
        assertTrue(Host.waitFor(() -> Host.texts(page.listView).contains("3245.12")));
    }

    /**
     * After the retry, the list view itself must be visible again, not just hold the hs row.
     */
    @Test
    public void anErrorShowsRetryWhichReloads() throws IOException {
        server.serve(Host.data());
        PortfolioMarketInfoActivityNew page = Host.open(PortfolioMarketInfoActivityNew.class);
        assertTrue(page.findViewById(R.id.portfolio_error).isShown());

        server.serve(Host.DATA);
        Host.click(page, R.id.portfolio_error);

        assertTrue(page.listView.isShown());
        assertTrue(Host.texts(page.listView).contains("沪深"));
    }

    /**
     * setSelection(3) and a settle move the list away from its top before the title click is
     * checked. Back must both clear active and finish the page.
     */
    @Test
    public void titleBarClosesScrollsToTopAndSearches() {
        PortfolioMarketInfoActivityNew page = Host.open(PortfolioMarketInfoActivityNew.class);
        page.listView.setSelection(3);
        Host.settle(100);

        Host.click(page, R.id.portfolio_title);
        assertEquals(0, page.listView.getFirstVisiblePosition());
        Host.click(page, R.id.portfolio_search_btn);
        assertEquals(PortfolioSearchActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        Host.click(page, R.id.portfolio_btn_back);
        assertFalse(page.active);
        assertTrue(page.isFinishing());
    }

    @Test
    public void adClickReportsAndOpensTheAdPage() {
        PortfolioMarketInfoActivityNew page = Host.open(PortfolioMarketInfoActivityNew.class);

        Host.click(page, R.id.portfolio_ad);

        assertTrue(Host.hostLog("DLBoss").contains("newsapp_index_ad_click {adposition=mktpage}"));
        assertTrue(Host.hostLog("HostJumpUtil").contains("open web page http://ads.example/mktAds.html titled 行情页理财推荐 in news_news_finance"));
    }

    /**
     * Clicking the right-hand block of the hs row must open the index shown in that block, not the
     * row's first index. The code is passed with its sz prefix.
     */
    @Test
    public void anIndexOpensItsStockPage() {
        PortfolioMarketInfoActivityNew page = Host.open(PortfolioMarketInfoActivityNew.class);

        row(page, 0).findViewById(R.id.portfolio_market_block_right).performClick();

        Intent intent = Host.nextStarted();
        assertEquals(PortfolioStockDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("深证成指", intent.getStringExtra("portfolio_web_stock_name"));
        assertEquals("sz399001", intent.getStringExtra("portfolio_web_stock_code"));
    }

    /**
     * Row 1 is the hk market. Its second industry cell must start the industry list with the
     * display name, market and industry id, the three extras that page reads.
     */
    @Test
    public void anIndustryOpensItsList() {
        PortfolioMarketInfoActivityNew page = Host.open(PortfolioMarketInfoActivityNew.class);

        row(page, 1).findViewById(R.id.rm_hy_2_content).performClick();

        Intent intent = Host.nextStarted();
        assertEquals(PortfolioListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("金融", intent.getStringExtra("portfolio_market_name"));
        assertEquals("hk", intent.getStringExtra("portfolio_market"));
        assertEquals("hk40", intent.getStringExtra("portfolio_industry"));
    }

    /**
     * Only the hk path gets a usable reply: hs answers with code 1, and us is not among the served
     * paths. Both are expected to drop out, leaving hk as the only row.
     */
    @Test
    public void aMarketThatFailsOrAnswersWithAnErrorCodeHasNoRow() throws IOException {
        server.serve(Host.data("appstock/app/mktHs/index", "{\"code\":1}", "appstock/app/mktHk/index", Host.served("appstock/app/mktHk/index")));

        PortfolioMarketInfoActivityNew page = Host.open(PortfolioMarketInfoActivityNew.class);

        List<String> texts = Host.texts(page.listView);
        assertTrue(texts.contains("港股"));
        assertFalse(texts.contains("沪深"));
        assertFalse(texts.contains("美股"));
    }

    /**
     * The first index's zdf becomes "--". The hs row must still appear, and its change text shows
     * 12.34 followed by two spaces and --% instead of a number.
     */
    @Test
    public void anIndexWithoutANumericChangeStillShowsItsMarket() throws IOException {
        server.serve(Host.data("appstock/app/mktHs/index", Host.served("appstock/app/mktHs/index").replace("\"zdf\":\"0.38\"", "\"zdf\":\"--\"")));

        PortfolioMarketInfoActivityNew page = Host.open(PortfolioMarketInfoActivityNew.class);

        assertTrue(Host.texts(row(page, 0)).containsAll(List.of("沪深", "上证指数", "12.34  --%", "银行")));
    }

    /**
     * The hk JSON holds both a gem list and a warrant list. Both parsers must keep each in its own
     * field, so neither list overwrites the other.
     */
    @Test
    public void bothHkParsersKeepTheWarrantListApartFromTheGemList() {
        String hk = "{\"code\":0,\"data\":{\"gem_all_asc\":[{\"name\":\"创业\"}],\"warrant_all_desc\":[{\"name\":\"权证\"}]}}";
        for (MarketInfoHk info : List.of(PortfolioMarketData.getInstance().parseHkMarketInfo(hk), PortfolioDataParser.getInstance().parseHkMarketInfo(hk))) {
            assertEquals("创业", info.gem_all_asc.get(0).name);
            assertEquals("权证", info.warrant_all_desc.get(0).name);
        }
    }

    /**
     * The older hs parser keeps a non-numeric zdf as given and formats a numeric one to two
     * decimals, so 1.5 becomes 1.50. parsePortfolioAdsInfo sets each ad's style to the key it was
     * read from, and returns null for a nonzero code.
     */
    @Test
    public void theOlderParsersKeepAChangeThatIsNoNumberAndReadAdsOnSuccess() {
        MarketInfoHs hs = PortfolioDataParser.getInstance().parseHsMarketInfo("{\"code\":0,\"data\":{\"zs\":[{\"zdf\":\"--\"},{\"zdf\":\"1.5\"}]}}");
        assertEquals("--", hs.zs.get(0).zdf);
        assertEquals("1.50", hs.zs.get(1).zdf);

        String ads = "{\"code\":0,\"data\":{\"mktAds\":[{\"imgsrc\":\"http://ads.example/m.png\"}]}}";
        assertEquals("mktAds", PortfolioDataParserNew.getInstance().parsePortfolioAdsInfo(ads).get(0).style);
        assertEquals(null, PortfolioDataParserNew.getInstance().parsePortfolioAdsInfo("{\"code\":-1}"));
    }

    /**
     * Only the us path is served, so hs and hk drop out and us becomes row 0. The JD and MSFT
     * codes lose their us prefix. The JD stock must be missing while the prefixed stocks still
     * show.
     */
    @Test
    public void usStocksWhoseCodeLacksThePrefixAreLeftOutAndTheOthersShow() throws IOException {
        server.serve(Host.data("appstock/app/mktUs/index", Host.served("appstock/app/mktUs/index").replace("usJD", "JD").replace("usMSFT", "MSFT")));

        PortfolioMarketInfoActivityNew page = Host.open(PortfolioMarketInfoActivityNew.class);

        List<String> us = Host.texts(row(page, 0));
        assertTrue(us.toString(), us.containsAll(List.of("阿里巴巴", "BABA", "百度", "BIDU", "苹果", "AAPL", "谷歌", "GOOG")));
        assertFalse(us.contains("京东"));
    }

    /**
     * Opens in the night theme, then clears the property so the next bind picks the day theme.
     * Notifying the wrapped adapter makes the list rebind, and assertSame proves the us row's view
     * was reused rather than inflated again. The reused name text must now be opaque black, and
     * the hs industry cell must have no background.
     */
    @Test
    public void switchingToTheDayThemeRedrawsRecycledRowsInDayColours() {
        System.setProperty("host.theme", "night");
        PortfolioMarketInfoActivityNew page = Host.open(PortfolioMarketInfoActivityNew.class);
        System.clearProperty("host.theme");
        TextView name = row(page, 2).findViewById(R.id.us_zgg_1_name);

        ((BaseAdapter) ((HeaderViewListAdapter) page.listView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
        Host.settle(100);

        assertSame(name, row(page, 2).findViewById(R.id.us_zgg_1_name));
        assertEquals(0xff000000, name.getCurrentTextColor());
        assertNull(row(page, 0).findViewById(R.id.rm_hy_1_content).getBackground());
    }

    /**
     * The older adapter gets the us item at position 0 and the hs item at position 1. Position 1
     * is rendered into the view made for position 0, so a view that showed us stocks is recycled
     * for hs. The hs/hk block must become visible again and the us block hidden.
     */
    @Test
    public void theOlderMarketAdapterShowsTheIndustriesAgainInARowThatShowedUsStocks() {
        PortfolioMarketInfoActivityNew page = Host.open(PortfolioMarketInfoActivityNew.class);
        int headers = page.listView.getHeaderViewsCount();
        PortfolioMarketInfoAdapter older = new PortfolioMarketInfoAdapter(page, page.listView);
        older.setDataList(List.of((PortfolioMarketInfoItem) page.listView.getItemAtPosition(headers + 2),
                (PortfolioMarketInfoItem) page.listView.getItemAtPosition(headers)));

        View row = older.getView(1, older.getView(0, null, page.listView), page.listView);

        assertEquals(View.VISIBLE, row.findViewById(R.id.hshk_content).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.us_content).getVisibility());
    }
}
