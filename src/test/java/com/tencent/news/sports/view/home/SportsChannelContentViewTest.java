/*
 * Robolectric tests that build the channel content view as the host does, with a channel name and
 * a data callback, and check the header it makes for each channel. The sports channel gets hot
 * matches and columns, the NBA channel gets recent scores and three columns, and another channel
 * gets none. The callback counts data set changes, and channel() waits on that count before
 * returning. setUp deletes both header caches, clears the theme property and starts a plain host
 * activity.
 */
package com.tencent.news.sports.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.news.dynamicload.bridge.ConstantsCopy;
import com.tencent.news.dynamicload.bridge.channel.DLChannelCallback;
import com.tencent.news.sports.data.MatchDetailDataLoader;
import com.tencent.news.sports.ui.HotScheduleActivity;
import com.tencent.news.vertical.portfolio.R;
import com.tencent.news.vertical.portfolio.copy.FileUtil;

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
import java.util.List;

/** The sports and NBA channel headers, driven as the host drives them, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SportsChannelContentViewTest {
    /**
     * The header request path for the sports channel. Tests edit its body to change the first
     * score.
     */
    private static final String SPORTS_DATA = "home/hotMatch?channel=news_news_sports";
    @Rule
    public final Served server = new Served();
    /**
     * A plain activity that hosts the header the way the host's list would.
     */
    private Activity host;
    /**
     * Counts onDataSetChange calls over the whole test: one after the first load, two after one
     * silent refresh.
     */
    private int dataSetChanges;

    @Before
    public void setUp() throws IOException {
        new File(ConstantsCopy.CACHE_PATH + "sports/home_hotmatch").delete();
        new File(ConstantsCopy.CACHE_PATH + "sports/nba_home_hotmatch").delete();
        // The theme test sets this property, so clearing it stops the night theme from leaking
        // into later tests.
        System.clearProperty("host.theme");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Creates the channel's view as the host does, puts its header in the host's list and waits for the data. */
    private SportsChannelContentView channel(String name) {
        SportsChannelContentView channel = new SportsChannelContentView(host);
        channel.mChannel = name;
        channel.mCallback = new DLChannelCallback() {
            public void onDataSetChange() {
                dataSetChanges++;
            }

            public void notifyCellStatus() {
            }
        };
        channel.createChannelSelfView();
        // A channel with no header returns null here, so the header is attached only when there is
        // one.
        if (channel.getChannelSelfView() != null) {
            FrameLayout list = new FrameLayout(host);
            list.addView(channel.getChannelSelfView());
            host.setContentView(list);
        }
        Host.waitFor(() -> dataSetChanges > 0);
        // Gives the views 300 ms to lay out the loaded data after the first data set change.
        Host.settle(300);
        return channel;
    }

    @Test
    public void theSportsChannelShowsTheHotMatchesAndColumnsAndCachesThem() {
        SportsChannelContentView channel = channel("news_news_sports");

        List<String> texts = Host.texts(channel.getChannelSelfView());
        assertTrue(texts.toString(), texts.containsAll(List.of("湖人", "88", "勇士", "阿森纳", "VS", "切尔西", "更多赛程", "NBA专题", "网球")));
        assertTrue(channel.getChannelSelfView() instanceof SportsHeaderView);
        // The header is also written to the cache file, read back as a serialized object.
        assertTrue(Host.waitFor(() -> FileUtil.readSerObjectFromFile(ConstantsCopy.CACHE_PATH + "sports/home_hotmatch") != null));
    }

    @Test
    public void theNbaChannelShowsRecentScoresAndThreeColumns() {
        SportsChannelContentView channel = channel("news_news_nba");

        List<String> texts = Host.texts(channel.getChannelSelfView());
        assertTrue(channel.getChannelSelfView() instanceof NBAHeaderView);
        assertTrue(texts.toString(), texts.containsAll(List.of("近期比分", "湖人", "凯尔特人", "热火", "NBA专题", "英超", "中超")));
        // The NBA header must not carry the sports channel's 网球 column.
        assertFalse(texts.contains("网球"));
    }

    @Test
    public void getNewDataSilentRefreshes() throws IOException {
        SportsChannelContentView channel = channel("news_news_sports");
        // Only the first score changes, from 88 to 95.
        server.serve(Host.data(SPORTS_DATA, Host.served(SPORTS_DATA).replace("\"88\"", "\"95\"")));

        channel.getNewDataSilent(false);

        assertTrue(Host.waitFor(() -> Host.texts(channel.getChannelSelfView()).contains("95")));
        // The silent refresh adds exactly one data set change to the first load's one.
        assertEquals(2, dataSetChanges);
    }

    @Test
    public void moreOpensTheHotScheduleAtTheFirstMatch() {
        SportsChannelContentView channel = channel("news_news_sports");

        // The more button opens the hot schedule with the first hot match's mid.
        channel.getChannelSelfView().findViewById(R.color.car_enquiry_text_color).performClick();

        Intent intent = Host.nextStarted();
        assertEquals(HotScheduleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("100000:1234", intent.getStringExtra("mid"));
    }

    @Test
    public void aColumnOpensItsPageOrTheHostsArticleAndScrollingShowsTheMasks() {
        SportsChannelContentView channel = channel("news_news_sports");
        androidx.recyclerview.widget.RecyclerView columns = channel.getChannelSelfView().findViewById(R.color.focus_dlg_right_button_bg);

        // The first column opens a web page and the second opens a host article, in that order in
        // the log.
        columns.getChildAt(0).performClick();
        columns.getChildAt(1).performClick();
        assertEquals(List.of("open web page http://sports.example/col/nba.htm titled NBA专题 in news_news_sports",
                "open article NEWS2 type 0 in news_news_sports at 0"), Host.hostLog("HostJumpUtil"));

        // The left mask stays hidden at the start and shows after the columns scroll 100 pixels
        // right.
        View leftMask = channel.getChannelSelfView().findViewById(R.color.focus_dlg_right_button_text);
        assertFalse(leftMask.isShown());
        columns.scrollBy(100, 0);
        Host.settle(100);
        assertTrue(leftMask.isShown());
    }

    @Test
    public void theNbaTitleAndColumnsOpenTheirWebPagesAndReportTheColumn() {
        SportsChannelContentView channel = channel("news_news_nba");

        channel.getChannelSelfView().findViewById(R.id.nba_recent_match_info_text).performClick();
        channel.getChannelSelfView().findViewById(R.id.third_nba_column).performClick();

        assertEquals(List.of("open web page http://sports.example/nba/fixtures.htm titled 近期比分 in news_news_sports",
                "open web page http://sports.example/col/csl.htm titled 中超专题页 in news_news_sports"), Host.hostLog("HostJumpUtil"));
        // The third column is reported with h5_index=2, so the index counts from zero.
        assertTrue(Host.hostLog("DLBoss").contains("boss_nba_home_special_click {h5_index=2}"));
    }

    @Test
    public void applyThemeRecoloursAndDestroyDropsTheHeader() {
        SportsChannelContentView channel = channel("news_news_sports");
        View top = channel.getChannelSelfView().findViewById(R.color.car_enquiry_top_bg_color);

        // The theme is read from this property, so setting "night" before applyTheme must recolour
        // the top view to the night header colour.
        System.setProperty("host.theme", "night");
        channel.applyTheme();
        assertEquals(host.getResources().getColor(R.color.night_sports_home_header_bg), ((ColorDrawable) top.getBackground()).getColor());

        View header = channel.getChannelSelfView();
        // Destroying the view drops the header, and creating again must build a new header object.
        channel.onDestroyView();
        assertNull(channel.getChannelSelfView());
        channel.createChannelSelfView();
        assertNotSame(header, channel.getChannelSelfView());
    }

    @Test
    public void theCachedHeaderShowsBeforeTheNetworkAnswers() throws IOException {
        // Writes a cache with score 77 in the form the loader parses, and nothing is served, so 77
        // can only come from the cache.
        FileUtil.saveSerObjectToFile(MatchDetailDataLoader.parseHomeHotMatch(
                Host.served(SPORTS_DATA).replace("\"88\"", "\"77\"")),
                ConstantsCopy.CACHE_PATH + "sports/home_hotmatch");
        server.serve(Host.data());

        SportsChannelContentView channel = new SportsChannelContentView(host);
        channel.mChannel = "news_news_sports";
        channel.createChannelSelfView();

        assertTrue(Host.waitFor(() -> Host.texts(channel.getChannelSelfView()).contains("77")));
    }

    @Test
    public void aReplyThatDoesNotParseKeepsTheHeaderAndAnotherChannelHasNone() throws IOException {
        SportsChannelContentView channel = channel("news_news_sports");
        // An HTML body does not parse, so after the second data set change the old header content
        // must still show.
        server.serve(Host.data(SPORTS_DATA, "<html>busy</html>"));

        channel.getNewDataSilent(false);
        Host.waitFor(() -> dataSetChanges > 1);

        assertTrue(Host.texts(channel.getChannelSelfView()).contains("阿森纳"));
        // A channel other than the sports and NBA ones gets no header view.
        SportsChannelContentView other = new SportsChannelContentView(host);
        other.mChannel = "news_news_finance";
        other.createChannelSelfView();
        assertNull(other.getChannelSelfView());
    }
}
