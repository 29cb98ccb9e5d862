/*
 * Robolectric tests that open the match detail activity with a mid extra and check, through the
 * view tree and the host logs, what it shows, caches, refreshes and reports. Each test runs
 * against the Served rule, and a test can replace single replies with server.serve. setUp first
 * deletes the page's cache file, so a test starts with no cached detail. The helpers find the
 * page's expandable list and the info row that holds the support bar.
 */
package com.tencent.news.sports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.ConstantsCopy;
import com.tencent.news.sports.data.MatchInfo;
import com.tencent.news.sports.utils.FutureMatchPool;
import com.tencent.news.sports.utils.SportsUtils;
import com.tencent.news.sports.view.SportsSupportBarLayout;
import com.tencent.news.vertical.portfolio.R;

import hoststub.Host;
import hoststub.Served;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

/** The match page, started with a mid as the schedules start it, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailActivityTest {
    /**
     * The request path of the detail for mid 100000:1234. Tests pass it with an edited body to
     * Host.data to change only this reply.
     */
    private static final String DETAIL = "match/detail?mid=100000:1234";
    @Rule
    public final Served server = new Served();

    @Before
    public void setUp() throws IOException {
        // The cache file name is the mid with ':' turned into '_'. Deleting it stops data from an
        // earlier test from showing before the server answers.
        new File(ConstantsCopy.CACHE_PATH + "sports/matchdetail/100000_1234_comm").delete();
    }

    private static MatchDetailActivity open() {
        return Host.open(MatchDetailActivity.class, "mid", "100000:1234");
    }

    private static ExpandableListView list(MatchDetailActivity page) {
        return page.findViewById(R.color.audio_channel_header_bg_color);
    }

    private static View infoRow(MatchDetailActivity page) {
        // Child 1 of the list's laid-out views is the match info row. The support and swipe tests
        // read this row.
        return list(page).getChildAt(1);
    }

    @Test
    public void showsTheMatchAndItsGroupsAndCachesIt() throws IOException {
        MatchDetailActivity page = open();

        List<String> texts = Host.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("湖人", "VS", "勇士", "湖人  88 : 85  勇士", "第三节 05:12  在线 12345", "支持",
                "视频直播", "竞猜", "猜猜谁赢", "战况视频", "直播圈", "这球太精彩了", "相关新闻", "湖人客场挑战勇士", "评论 12", "精彩视频", "第一节集锦")));
        // The open report carries the match period and the mid.
        assertTrue(Host.hostLog("DLBoss").contains("boss_sports_match_detail_open {clickSportsMatchPeriodId=1, clickSportsMatchId=100000:1234}"));

        // With Host.data() served, the reopened page can only show the score from the cache that
        // the first open wrote.
        server.serve(Host.data());
        MatchDetailActivity again = open();
        assertTrue(Host.texts(list(again)).contains("湖人  88 : 85  勇士"));
    }

    @Test
    public void pullToRefreshReloadsAndRetryLoadsAfterAnError() throws IOException {
        server.serve(Host.data());
        MatchDetailActivity page = open();
        // With Host.data() served, the first load fails and the retry view shows.
        assertTrue(page.findViewById(R.color.audio_channel_list_btn_download_top_color).isShown());

        // Serving Host.DATA again lets the retry click load the match.
        server.serve(Host.DATA);
        Host.click(page, R.color.audio_channel_list_btn_download_top_color);
        assertTrue(Host.texts(list(page)).contains("湖人  88 : 85  勇士"));

        // Only the left score in the served detail changes, from 88 to 92, so the refresh is seen
        // when the score line reads 92 : 85.
        server.serve(Host.data(DETAIL, Host.served(DETAIL).replace("\"88\"", "\"92\"")));
        Host.pullDown(list(page), 600);
        assertTrue(Host.waitFor(() -> Host.texts(list(page)).contains("湖人  92 : 85  勇士")));
    }

    @Test
    public void shareBackAndSwipeRightClose() {
        MatchDetailActivity page = open();
        Host.click(page, R.color.audio_channel_progress_color);
        assertTrue(Host.hostLog("DLPluginHelper").contains("share 湖人vs勇士 http://sports.example/match/100000_1234.htm in news_news_sports"));

        int[] at = new int[2];
        // The info row's y position comes from its window location. The first swipe starts 5
        // pixels below the row's top and must not close the page, while the same rightward swipe
        // at y 1500 does.
        infoRow(page).getLocationInWindow(at);
        Host.swipe(page, 10, at[1] + 5, 300, at[1] + 5);
        assertFalse(page.isFinishing());
        Host.swipe(page, 10, 1500, 300, 1500);
        assertTrue(page.isFinishing());

        MatchDetailActivity other = open();
        // The view clicked here acts as the page's back button and finishes it.
        Host.click(other, R.color.attention_title_color);
        assertTrue(other.isFinishing());
    }

    @Test
    public void autoRefreshUpdatesTheMatchAtItsFrequency() throws IOException {
        MatchDetailActivity page = open();

        // Advancing the main looper by 31 seconds triggers the automatic refresh. The served
        // update then moves the left score to 90 and the clock to 03:40.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));

        assertTrue(Host.waitFor(() -> Host.texts(list(page)).contains("湖人  90 : 85  勇士")));
        assertTrue(Host.texts(list(page)).contains("第三节 03:40  在线 12345"));
        // The guess row must survive the update replacing the match data.
        assertTrue(Host.texts(list(page)).contains("猜猜谁赢"));

        String update = "match/update?mid=100000:1234";
        // A second edited update, to 96, checks that the refresh repeats rather than firing once.
        server.serve(Host.data(update, Host.served(update).replace("\"90\"", "\"96\"")));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(Host.waitFor(() -> Host.texts(list(page)).contains("湖人  96 : 85  勇士")));
    }

    /**
     * Parses the text of the given view in the info row as an int; non-numeric text throws
     * NumberFormatException.
     */
    private static int count(MatchDetailActivity page, int text) {
        return Integer.parseInt(((TextView) infoRow(page).findViewById(text)).getText().toString());
    }

    @Test
    public void supportingASideCountsItOnlyWhenTheRequestSucceeds() throws IOException {
        MatchDetailActivity page = open();
        int left = count(page, R.id.main_support_bar_left_count_text);
        infoRow(page).findViewById(R.id.main_support_bar_left_button).performClick();
        assertTrue(Host.waitFor(() -> count(page, R.id.main_support_bar_left_count_text) == left + 1));

        // Only the detail path is served here, so the support request fails, and after 500 ms of
        // settling the right count must be unchanged.
        server.serve(Host.data(DETAIL, Host.served(DETAIL)));
        MatchDetailActivity other = open();
        int right = count(other, R.id.main_support_bar_right_count_text);
        infoRow(other).findViewById(R.id.main_support_bar_right_button).performClick();
        Host.settle(500);
        assertEquals(right, count(other, R.id.main_support_bar_right_count_text));

        // The support bar is the grandparent of the count text. Setting status 2 on it directly
        // must turn the right count red_CC3344.
        SportsSupportBarLayout bar = (SportsSupportBarLayout) infoRow(other).findViewById(R.id.main_support_bar_right_count_text).getParent().getParent();
        bar.setSupportStatus(2);
        TextView rightCount = infoRow(other).findViewById(R.id.main_support_bar_right_count_text);
        assertEquals(other.getResources().getColor(R.color.red_CC3344), rightCount.getCurrentTextColor());
    }

    @Test
    public void newsAndVideosOpenAndTheGuideShowsOnce() {
        MatchDetailActivity page = open();
        // The guide shows on the first open, hides when clicked and records that it was seen, so
        // the page opened at the end must not show it.
        View guide = page.findViewById(R.color.car_clear_history_color);
        assertTrue(guide.isShown());
        guide.performClick();
        assertFalse(guide.isShown());
        assertTrue(SportsUtils.isGuideSeen());

        // Child 0 of group 4 is a news item, which opens article N1 with position 4 in the host
        // log.
        Host.clickChild(list(page), 4, 0);
        // The video strip is found by turning group 2, child 0 into a flat list position. The
        // second item in its first row is the video clicked next.
        HorizontalScrollView videos = (HorizontalScrollView) list(page).getChildAt(list(page).getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 0)));
        ((LinearLayout) videos.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(List.of("open article N1 type 0 in news_news_sports at 4", "open web page http://sports.example/video/2.htm titled 库里三分 in news_news_sports"),
                Host.hostLog("HostJumpUtil"));

        MatchDetailActivity again = open();
        assertFalse(again.findViewById(R.color.car_clear_history_color).isShown());
    }

    @Test
    public void noMidFinishesAndAReplyWithAnErrorCodeShowsNothing() throws IOException {
        // Without a mid the page finishes at once and shows a toast.
        MatchDetailActivity page = Host.open(MatchDetailActivity.class);
        assertTrue(page.isFinishing());
        assertEquals("mid is empty", ShadowToast.getTextOfLatestToast());

        // A reply with code -1 leaves the list with no groups.
        server.serve(Host.data(DETAIL, "{\"code\":-1}"));
        MatchDetailActivity empty = open();
        assertEquals(0, list(empty).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void thePoolKeepsTheDetailPagesDataOverAListsOlderCopy() {
        // The open page has loaded the detail with left score 88. A list's copy with 80 : 80 is
        // added afterwards, and filling a blank MatchInfo for the same mid must still give 88.
        MatchDetailActivity page = open();
        MatchInfo fromList = new MatchInfo();
        fromList.setMid("100000:1234");
        fromList.setLeftGoal("80");
        fromList.setRightGoal("80");

        FutureMatchPool.getInstance().add(fromList, false);
        MatchInfo shown = new MatchInfo();
        shown.setMid("100000:1234");
        FutureMatchPool.getInstance().fillMatchInfo(shown, false);

        assertEquals("88", shown.getLeftGoal());
    }
}
