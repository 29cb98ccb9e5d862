/*
 * Exercises the finance channel cell under Robolectric the way the host drives it. setUp builds a
 * fresh view on a bare Activity with a callback that records isPluginCellReady() at each status
 * report, and each test then creates the view, refreshes it, clicks it or feeds it replies.
 * Replies come from the Served rule's replacement server, which answers from the shipped data
 * unless a test swaps the folder with serve(). The cache file and the host.lskey and host.theme
 * system properties outlive a single test, so setUp resets all three first.
 */
package com.tencent.news.vertical.portfolio.view;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.ConstantsCopy;
import com.tencent.news.dynamicload.bridge.channel.DLChannelCallback;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.vertical.portfolio.R;
import com.tencent.news.vertical.portfolio.copy.FileUtil;
import com.tencent.news.vertical.portfolio.copy.PortfolioTags;
import com.tencent.news.vertical.portfolio.data.ui.PersonalStockListActivity;
import com.tencent.news.vertical.portfolio.data.ui.PortfolioMarketInfoActivityNew;
import com.tencent.news.vertical.portfolio.model.CellItemModel;

import hoststub.Host;
import hoststub.Served;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.Lock;

/** The finance cell, driven as the host drives it, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class FinancialChannelContentViewTest {
    /**
     * The cache file the tests seed, poll and read back; it sits under ConstantsCopy.CACHE_PATH,
     * which the host.cache property can move.
     */
    private static final String CACHE = ConstantsCopy.CACHE_PATH + "portfolio/stockinfo";
    /**
     * Texts expected from the cell after a refresh against the shipped data: name, value, change
     * and percent change for each of three indexes, in layout order. Signs are kept, and a zero
     * change shows as 0.00 with no sign.
     */
    private static final List<String> SERVED = asList("上证指数", "3245.12", "+12.34", "+0.38%", "深证成指", "10234.56", "-45.67",
            "-0.44%", "恒生指数", "19876.54", "0.00", "0.00%");

    @Rule
    public final Served server = new Served();
    private FinancialChannelContentView channel;
    /**
     * One entry per notifyCellStatus call, in order, so a test can check both how many reports
     * came and what each one said.
     */
    private final List<Boolean> cellStatus = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        // Keeps a cache written by an earlier test from being shown before the refresh; delete()
        // just returns false when there is no file.
        new File(CACHE).delete();
        // Starts each test logged out and in the day theme; the click and theme tests set these
        // properties, which would otherwise carry into later tests.
        System.clearProperty("host.lskey");
        System.clearProperty("host.theme");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        channel = new FinancialChannelContentView(host);
        channel.mChannel = "news_news_finance";
        channel.mCallback = new DLChannelCallback() {
            public void onDataSetChange() {
            }

            public void notifyCellStatus() {
                // The flag is read at the moment of the report, so the list keeps the sequence of
                // states rather than only the last one.
                cellStatus.add(channel.isPluginCellReady());
            }
        };
    }

    private void refreshed() {
        channel.createChannelSelfView();
        channel.refreshCellData(0, true);
        // waitFor runs the UI thread for at most five seconds and returns false if no report said
        // ready, failing the assertion.
        assertTrue(Host.waitFor(() -> cellStatus.contains(true)));
    }

    private static CellItemModel model(String name, String value, String waveValue, String wavePercent) {
        CellItemModel model = new CellItemModel();
        model.mName = name;
        model.mValue = value;
        model.mWaveValue = waveValue;
        model.mWavePercent = wavePercent;
        return model;
    }

    @Test
    public void showsTheCachedCellAndMarksItReady() {
        HashMap<Integer, CellItemModel> cached = new HashMap<>();
        // The seeded percentages lack the % sign and the rise lacks a + sign; the expected texts
        // below require the cell to add both, so -0.05 shows as -0.05% and 1.00 as +1.00.
        cached.put(0, model("上证指数", "3000.00", "-1.50", "-0.05"));
        cached.put(1, model("深证成指", "10000.00", "1.00", "0.01%"));
        FileUtil.saveSerObjectToFile(cached, CACHE);

        channel.createChannelSelfView();

        // No refresh is requested, so the single ready report checked below must come from the
        // cached data alone.
        assertTrue(Host.waitFor(() -> !cellStatus.isEmpty()));
        assertEquals(asList("上证指数", "3000.00", "-1.50", "-0.05%", "深证成指", "10000.00", "+1.00", "+0.01%"), Host.texts(channel.getChannelSelfView()));
        assertEquals(asList(true), cellStatus);
    }

    @Test
    public void refreshDrawsAllMarketIndexesAndCachesThem() {
        refreshed();

        assertEquals(SERVED, Host.texts(channel.getChannelSelfView()));
        // The cache write can land after the cell is drawn, so this polls for the file instead of
        // reading it once.
        assertTrue(Host.waitFor(() -> FileUtil.readSerObjectFromFile(CACHE) != null));
        assertEquals("恒生指数", ((HashMap<?, CellItemModel>) FileUtil.readSerObjectFromFile(CACHE)).get(2).mName);
    }

    @Test
    public void clickOpensTheWatchListWhenLoggedInElseTheMarketPageAndReportsIt() {
        channel.createChannelSelfView();

        // Without host.lskey the click must open the market page, and with it the watch list.
        // nextStarted takes each started Activity off the queue, so the second check sees only the
        // second start, and the two clicks must give two reports under the DLBoss tag.
        channel.getChannelSelfView().performClick();
        assertEquals(PortfolioMarketInfoActivityNew.class.getName(), Host.nextStarted().getComponent().getClassName());
        System.setProperty("host.lskey", "key");
        channel.getChannelSelfView().performClick();
        assertEquals(PersonalStockListActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertEquals(2, Host.hostLog("DLBoss").stream().filter(m -> m.startsWith("qqnews_verticalCell_click")).count());
    }

    @Test
    public void applyThemeRecoloursTheCell() {
        refreshed();
        TextView name = channel.getChannelSelfView().findViewById(R.id.stock0_name);
        // The day colour is checked first so that the later change is shown to come from the night
        // setting.
        assertEquals(name.getResources().getColor(R.color.title), name.getCurrentTextColor());

        System.setProperty("host.theme", "night");
        channel.applyTheme();

        assertEquals(name.getResources().getColor(R.color.night_title), name.getCurrentTextColor());
    }

    @Test
    public void aReplyWithAnotherTagOrAnEmptyReplyLeavesTheCellAsItWas() throws IOException {
        refreshed();
        DLHttpDataRequest search = new DLHttpDataRequest();
        // A reply tagged as a search, even one holding a list, must not touch the cell.
        search.setTag(PortfolioTags.SEARCH);
        channel.onHttpRecvOK(search, "{\"code\":0,\"msg\":\"ok\",\"data\":{\"list\":[{\"name\":\"other\",\"zd\":\"1\",\"zdf\":\"1\"}]}}");
        assertEquals(SERVED, Host.texts(channel.getChannelSelfView()));

        // Serves a folder whose cellInfoFinanceNew file is empty. The status list is cleared so
        // the wait below sees only this refresh's report, and the texts must stay as the first
        // refresh left them.
        server.serve(Host.data("cellInfoFinanceNew", ""));
        cellStatus.clear();
        channel.refreshCellData(0, true);
        assertTrue(Host.waitFor(() -> !cellStatus.isEmpty()));
        assertEquals(SERVED, Host.texts(channel.getChannelSelfView()));
    }

    @Test
    public void anErrorReplyMarksTheCellNotReady() throws IOException {
        // Host.data() with no arguments gives an empty folder, so the server has no file for the
        // cell request, and the single report must say not ready.
        server.serve(Host.data());
        channel.createChannelSelfView();

        channel.refreshCellData(0, true);

        assertTrue(Host.waitFor(() -> !cellStatus.isEmpty()));
        assertEquals(asList(false), cellStatus);
    }

    @Test
    public void aHeldReadLockKeepsTheCacheWriterOutAcrossAGarbageCollection() {
        // Between the two getFileLock calls, only this Lock refers to the lock, and the
        // collections requested below give it the chance to be reclaimed. The same path must still
        // give a lock whose write side is blocked by this read hold.
        Lock read = FileUtil.getFileLock(new File(CACHE).getAbsolutePath()).readLock();
        read.lock();
        for (int i = 0; i < 3; i++) {
            System.gc();
        }

        assertFalse(FileUtil.getFileLock(new File(CACHE).getAbsolutePath()).writeLock().tryLock());
        read.unlock();
    }
}
