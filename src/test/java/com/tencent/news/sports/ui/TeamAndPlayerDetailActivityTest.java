/*
 * Robolectric tests that open the team and player pages with the extras a tag passes, against the
 * Served rule. They check the pages' rows, refresh and retry, sharing and closing, and support
 * votes. They also check links to other pages, a missing id, a reply tagged for another request
 * and a player of another category. setUp deletes the three cache files the pages write.
 */
package com.tencent.news.sports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.tencent.news.dynamicload.bridge.ConstantsCopy;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.vertical.portfolio.R;

import hoststub.Host;
import hoststub.Served;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.List;

/** The team and player pages, started as a tag starts them, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class TeamAndPlayerDetailActivityTest {
    /**
     * The team detail request path. The refresh test edits its body to change one headline.
     */
    private static final String TEAM = "team/detail?teamId=1610612747&cateId=100000";
    @Rule
    public final Served server = new Served();

    @Before
    public void setUp() throws IOException {
        new File(ConstantsCopy.CACHE_PATH + "100000_team_1610612747").delete();
        new File(ConstantsCopy.CACHE_PATH + "player_100000_2544").delete();
        new File(ConstantsCopy.CACHE_PATH + "player_208_2544").delete();
    }

    private static TeamDetailActivity team() {
        // The category goes under the key catedId, the same key the team page puts on the player
        // intent it starts.
        return Host.open(TeamDetailActivity.class, "teamId", "1610612747", "catedId", "100000", "teamName", "湖人");
    }

    private static PlayerDetailActivity player(String cateId) {
        return Host.open(PlayerDetailActivity.class, "playerId", "2544", "catedId", cateId, "playerName", "詹姆斯");
    }

    private static ExpandableListView list(SportBaseActivity page) {
        return page.findViewById(R.color.audio_channel_header_bg_color);
    }

    private static View child(SportBaseActivity page, int group) {
        // Turns child 0 of the group into a flat list position. getChildAt counts only laid-out
        // views from the first visible one, so this matches while the list is at its top.
        return list(page).getChildAt(list(page).getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)));
    }

    @Test
    public void theTeamPageShowsItsHeaderNextMatchStatsAppRowTagsAndNews() {
        List<String> texts = Host.texts(list(team()));

        assertTrue(texts.toString(), texts.containsAll(List.of("湖人", "赛事: NBA  排名: 3\n主场: 洛杉矶\n20胜 0平 8负", "支持 / 反对", "近期赛程",
                "湖人  VS  勇士", "未开始", "赛季数据", "115.2", "下载腾讯体育", "詹姆斯", "勇士", "球队新闻", "湖人三连胜")));
    }

    @Test
    public void thePlayerPageShowsItsSeasonAndTechnicalStats() {
        List<String> texts = Host.texts(list(player("100000")));

        assertTrue(texts.toString(), texts.containsAll(List.of("詹姆斯", "赛季数据", "2025-26", "技术统计", "篮板", "7.5", "湖人", "詹姆斯砍下40分")));
    }

    @Test
    public void pullToRefreshRetryShareSwipeAndBack() throws IOException {
        server.serve(Host.data());
        TeamDetailActivity page = team();
        // With Host.data() served, the first load fails and the retry view shows.
        assertTrue(page.findViewById(R.color.audio_channel_list_btn_download_top_color).isShown());
        server.serve(Host.DATA);
        Host.click(page, R.color.audio_channel_list_btn_download_top_color);
        assertTrue(Host.texts(list(page)).contains("湖人三连胜"));

        // Only one headline changes, so the pulled refresh is seen when the new title appears.
        server.serve(Host.data(TEAM, Host.served(TEAM).replace("湖人三连胜", "湖人四连胜")));
        Host.pullDown(list(page), 600);
        assertTrue(Host.waitFor(() -> Host.texts(list(page)).contains("湖人四连胜")));

        // The share log names the team title, its page and the channel.
        Host.click(page, R.color.car_config_title_color);
        assertTrue(Host.hostLog("DLPluginHelper").contains("share 湖人 http://sports.example/team/lal.htm in news_news_sports"));
        Host.swipe(page, 10, 1500, 300, 1500);
        assertTrue(page.isFinishing());
        PlayerDetailActivity other = player("100000");
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    private static int count(SportBaseActivity page, int button) {
        // Parses the text of the given view in group 0's row as an int.
        return Integer.parseInt(((android.widget.TextView) child(page, 0).findViewById(button)).getText().toString());
    }

    @Test
    public void supportingCountsOnceAndThePoolAndCacheKeepTheVote() {
        TeamDetailActivity page = team();
        // One support click raises the left count by one and makes the right button unclickable.
        int supports = count(page, R.id.main_support_bar_left_count_text);
        child(page, 0).findViewById(R.id.main_support_bar_left_button).performClick();
        Host.settle(100);
        assertEquals(supports + 1, count(page, R.id.main_support_bar_left_count_text));
        assertFalse(child(page, 0).findViewById(R.id.main_support_bar_right_button).isClickable());

        // A new team page must show the raised count and a disabled left button, so the vote
        // outlives the page.
        TeamDetailActivity again = team();
        assertEquals(supports + 1, count(again, R.id.main_support_bar_left_count_text));
        assertFalse(child(again, 0).findViewById(R.id.main_support_bar_left_button).isClickable());

        // The player page counts an oppose click the same way on its right side.
        PlayerDetailActivity player = player("100000");
        int opposes = count(player, R.id.main_support_bar_right_count_text);
        child(player, 0).findViewById(R.id.main_support_bar_right_button).performClick();
        Host.settle(100);
        assertEquals(opposes + 1, count(player, R.id.main_support_bar_right_count_text));
    }

    @Test
    public void newsTagsNextMatchAndTheAppRowOpenTheirPages() {
        TeamDetailActivity page = team();
        // Child 0 of group 5 opens article T1, logged with position 5.
        Host.clickChild(list(page), 5, 0);
        assertEquals("open article T1 type 0 in news_news_sports at 5", Host.hostLog("HostJumpUtil").get(0));

        // The group 1 row is the next match, opened by its mid 100000:1235.
        child(page, 1).performClick();
        Intent match = Host.nextStarted();
        assertEquals(MatchDetailActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("100000:1235", match.getStringExtra("mid"));

        // The group 4 row holds the tags. A player tag opens the player page with its id, category
        // and name, and sends the player open report.
        View tags = child(page, 4);
        tags.findViewById(R.color.guest_item_comment_count_color).performClick();
        Intent playerPage = Host.nextStarted();
        assertEquals(PlayerDetailActivity.class.getName(), playerPage.getComponent().getClassName());
        assertEquals("2544", playerPage.getStringExtra("playerId"));
        assertEquals("100000", playerPage.getStringExtra("catedId"));
        assertEquals("詹姆斯", playerPage.getStringExtra("playerName"));
        assertTrue(Host.hostLog("DLBoss").contains("boss_sports_player_detail_open {}"));

        // The group 3 row is the app row, whose button asks the host to download the package from
        // its link.
        child(page, 3).findViewById(R.color.comment_up_num_color).performClick();
        assertEquals("download example.sports.client  from http://sports.example/apk/", Host.hostLog("DLApkManager").get(0));
    }

    @Test
    public void noIdAReplyWithAnotherTagAndAFootballPlayer() throws IOException {
        // Without a teamId the page finishes at once and shows a toast.
        TeamDetailActivity none = Host.open(TeamDetailActivity.class);
        assertTrue(none.isFinishing());
        assertEquals("teamId is empty", ShadowToast.getTextOfLatestToast());

        TeamDetailActivity page = team();
        // A reply under the player detail tag, handed to the team page, must be ignored, so the
        // team's news stays.
        DLHttpDataRequest other = new DLHttpDataRequest();
        other.setTag("sports_player_detail");
        page.onHttpRecvOK(other, "{\"code\":0,\"data\":{\"name\":\"别的\"}}");
        Host.settle(100);
        assertTrue(Host.texts(list(page)).toString(), Host.texts(list(page)).contains("湖人三连胜"));

        // The category 208 player request is served the category 100000 body, so any difference in
        // rows comes from the category alone.
        server.serve(Host.data("player/detail?playerId=2544&cateId=208",
                Host.served("player/detail?playerId=2544&cateId=100000")));
        List<String> football = Host.texts(list(player("208")));
        assertTrue(football.contains("联赛数据"));
        assertFalse(football.contains("技术统计"));
    }
}
