/*
 * Robolectric tests of the hot schedule page and its NBA variant, opened with a mid extra against
 * the Served rule. They check the days and score lines shown, scrolling to the mid's match, and
 * paging older and newer days by pulling past either end. They also cover the retry view, title
 * refresh, opening a match, the team strip and picking up fresher pool data on resume. setUp
 * deletes both pages' cache files first.
 */
package com.tencent.news.sports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.tencent.news.dynamicload.bridge.ConstantsCopy;
import com.tencent.news.sports.data.matchlist.CompetitionMatchList.DayMatchListInfo;
import com.tencent.news.vertical.portfolio.R;

import hoststub.Host;
import hoststub.Served;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.List;

/** The hot and NBA schedules, started with a mid, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {
    /**
     * The first schedule request has an empty date and dir 0. The paging tests show that newer
     * days are asked for with a date and dir 0, and older days with a date and dir 1.
     */
    private static final String CURRENT = "schedule/hot?date=&dir=0";
    @Rule
    public final Served server = new Served();

    @Before
    public void setUp() throws IOException {
        new File(ConstantsCopy.CACHE_PATH + "_HotScheduleActivity").delete();
        new File(ConstantsCopy.CACHE_PATH + "_NBAHotScheduleActivity_0").delete();
    }

    private static ExpandableListView list(BaseHotScheduleActivity page) {
        return page.findViewById(R.color.audio_channel_header_bg_color);
    }

    /** A page of one day of many matches, the match "m39" last. */
    private static String longDay() {
        // Builds a code 0 reply with one day, 2026-12-14, holding 40 matches m0 to m39, enough
        // that m39 lies below the first screen.
        StringBuilder day = new StringBuilder("{\"code\":0,\"data\":{\"matches\":{\"2026-12-14\":{\"title\":\"12月14日 周一\",\"list\":[");
        for (int i = 0; i < 40; i++) {
            // A comma goes before every entry except the first, which keeps the JSON array valid.
            day.append(i > 0 ? "," : "").append("{\"matchInfo\":{\"mid\":\"m").append(i).append("\",\"leftName\":\"主").append(i)
                    .append("\",\"rightName\":\"客").append(i).append("\",\"startTime\":\"2026-12-14 20:00:00\",\"matchPeriod\":0}}");
        }
        // Closes, in order, the list, the day, the matches map, data and the root object.
        return day.append("]}}}}").toString();
    }

    @Test
    public void showsTheDaysAndMatchesAndTheSportsAppRow() {
        HotScheduleActivity page = Host.open(HotScheduleActivity.class, "mid", "100000:1234");

        List<String> texts = Host.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("热门赛程", "下载腾讯体育", "12月13日 周日", "湖人  88 : 85  勇士", "正在直播",
                "12月14日 周一", "阿森纳  VS  切尔西")));
    }

    @Test
    public void theListScrollsToTheMidAndPullingPastTheEndAppendsNewerDays() throws IOException {
        // The first reply is the long day. The request for days after 2026-12-14 gets its usual
        // served body.
        server.serve(Host.data(CURRENT, longDay(), "schedule/hot?date=2026-12-14&dir=0", Host.served("schedule/hot?date=2026-12-14&dir=0")));
        // The user has been touching the screen: the list is in touch mode, as on a device.
        new Instrumentation().setInTouchMode(true);
        HotScheduleActivity page = Host.open(HotScheduleActivity.class, "mid", "m39");
        // Opening with mid m39 must scroll the list away from the top to that match.
        assertTrue(list(page).getFirstVisiblePosition() > 0);

        // Dragging up from y 1200 to 600 pulls past the end of the list and loads the next day.
        Host.swipe(page, 160, 1200, 160, 600);

        assertTrue(Host.waitFor(() -> list(page).getExpandableListAdapter().getGroupCount() == 2));
        assertEquals("12月15日 周二", ((DayMatchListInfo) list(page).getExpandableListAdapter().getGroup(1)).getTitle());
    }

    @Test
    public void pullingPastTheTopPrependsOlderDaysAndAnEmptyPageEndsThem() throws IOException {
        HotScheduleActivity page = Host.open(HotScheduleActivity.class, "mid", "100000:1234");

        // Dragging down from y 300 to 800 at the top loads an older day and puts it first.
        Host.swipe(page, 160, 300, 160, 800);
        assertTrue(Host.waitFor(() -> Host.texts(list(page)).contains("12月12日 周六")));
        assertEquals("12月12日 周六", Host.texts(list(page)).get(0));

        // An empty matches map for the next older request must leave the first day unchanged and
        // end the header's loading state.
        server.serve(Host.data("schedule/hot?date=2026-12-12&dir=1", "{\"code\":0,\"data\":{\"matches\":{}}}"));
        Host.swipe(page, 160, 300, 160, 800);
        assertEquals("12月12日 周六", Host.texts(list(page)).get(0));
        assertFalse(page.mHeaderView.isLoading());

        server.serve(Host.data());
        // A new page opened with nothing served must start at the first day of the original reply,
        // not at the older day added above it.
        assertEquals("12月13日 周日", Host.texts(list(Host.open(HotScheduleActivity.class, "mid", "100000:1234"))).get(0));
    }

    @Test
    public void aFirstReplyWithNoDaysOrThatDoesNotParseShowsRetry() throws IOException {
        // A code 0 reply with no days counts as a failed first load and shows retry.
        server.serve(Host.data(CURRENT, "{\"code\":0,\"data\":{\"matches\":{}}}"));
        HotScheduleActivity page = Host.open(HotScheduleActivity.class, "mid", "100000:1234");
        assertTrue(page.findViewById(R.color.audio_channel_list_btn_download_top_color).isShown());

        // A body that is not JSON also leaves the retry view shown.
        server.serve(Host.data(CURRENT, "not a schedule"));
        Host.click(page, R.color.audio_channel_list_btn_download_top_color);
        assertTrue(page.findViewById(R.color.audio_channel_list_btn_download_top_color).isShown());
        assertTrue(page.findViewById(R.color.audio_channel_cycle_progress_color).isShown());
        assertFalse(page.findViewById(R.color.audio_channel_cycle_progress_bottom_color).isShown());

        server.serve(Host.DATA);
        Host.click(page, R.color.audio_channel_list_btn_download_top_color);
        assertTrue(Host.texts(list(page)).contains("湖人  88 : 85  勇士"));
    }

    @Test
    public void theTitleRefreshReloadsAndAMatchOpensItsPage() throws IOException {
        HotScheduleActivity page = Host.open(HotScheduleActivity.class, "mid", "100000:1234");
        // Only the left score in the current reply changes, to 91, so a reload is seen in the
        // list.
        server.serve(Host.data(CURRENT, Host.served(CURRENT).replace("\"88\"", "\"91\"")));

        Host.click(page, R.color.audio_channel_cycle_progress_color);
        assertTrue(Host.texts(list(page)).contains("湖人  91 : 85  勇士"));

        // Child 0 of group 1 is a match whose mid 208:5678 goes to the detail page in the "mid"
        // extra.
        Host.clickChild(list(page), 1, 0);
        Intent intent = Host.nextStarted();
        assertEquals(MatchDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("208:5678", intent.getStringExtra("mid"));
    }

    @Test
    public void theNbaTeamStripReloadsTheScheduleForATeam() {
        NBAHotScheduleActivity page = Host.open(NBAHotScheduleActivity.class, "mid", "100000:1234");
        androidx.recyclerview.widget.RecyclerView teams = page.findViewById(R.color.car_commen_title_bg_color);
        assertEquals(List.of("全部", "湖人", "勇士"), Host.texts(teams));
        assertTrue(Host.texts(list(page)).contains("凯尔特人  101 : 99  热火"));

        // Clicking the second team entry reloads the list for that team, so a match of other teams
        // disappears.
        teams.getChildAt(1).performClick();

        assertTrue(Host.waitFor(() -> !Host.texts(list(page)).contains("凯尔特人  101 : 99  热火")));
        assertTrue(Host.texts(list(page)).contains("湖人  88 : 85  勇士"));
    }

    @Test
    public void onResumeRowsTakeTheFresherDataOtherPagesLeftInThePool() throws IOException {
        // The schedule stays alive while a detail page for the same mid loads a reply with score
        // 93. Pausing and resuming the schedule must then show 93 in its row.
        ActivityController<HotScheduleActivity> schedule = Robolectric.buildActivity(HotScheduleActivity.class,
                new Intent().putExtra("mid", "100000:1234")).setup();
        Host.settle(500);
        server.serve(Host.data("match/detail?mid=100000:1234", Host.served("match/detail?mid=100000:1234").replace("\"88\"", "\"93\"")));
        Host.open(MatchDetailActivity.class, "mid", "100000:1234");

        schedule.pause().resume();
        Host.settle(300);

        assertTrue(Host.texts(list(schedule.get())).contains("湖人  93 : 85  勇士"));
    }

    @Test
    public void noMidFinishesAndATeamWithNoMatchesKeepsTheList() throws IOException {
        HotScheduleActivity none = Host.open(HotScheduleActivity.class);
        assertTrue(none.isFinishing());
        assertEquals("mid is empty", ShadowToast.getTextOfLatestToast());

        NBAHotScheduleActivity page = Host.open(NBAHotScheduleActivity.class, "mid", "100000:1234");
        // The third team entry requests team 1610612744 and gets an empty matches map.
        server.serve(Host.data("schedule/nba?teamId=1610612744&date=&dir=0", "{\"code\":0,\"data\":{\"matches\":{}}}"));
        androidx.recyclerview.widget.RecyclerView teams = page.findViewById(R.color.car_commen_title_bg_color);
        teams.getChildAt(2).performClick();
        Host.settle(300);

        // The team id is still stored, but the earlier matches stay in the list.
        assertEquals(1610612744, page.mTeamId);
        assertTrue(Host.texts(list(page)).contains("凯尔特人  101 : 99  热火"));
    }
}
