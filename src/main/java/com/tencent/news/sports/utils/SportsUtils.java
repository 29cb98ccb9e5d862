package com.tencent.news.sports.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.tencent.news.dynamicload.bridge.DLApkManager;
import com.tencent.news.dynamicload.bridge.HostJumpUtil;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.sports.data.MatchInfo;
import com.tencent.news.sports.data.SportTag;
import com.tencent.news.sports.ui.MatchDetailActivity;
import com.tencent.news.sports.ui.PlayerDetailActivity;
import com.tencent.news.sports.ui.TeamDetailActivity;
import com.tencent.news.sports.view.SportsConfig;
import com.tencent.news.vertical.portfolio.copy.Application;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The sports plug-in's page openers and helpers.
 */
public class SportsUtils {
    /**
     * Every page opened through the host is tagged with this channel.
     */
    private static final String CHANNEL = "news_news_sports";
    /** Leagues played as basketball; the others are football. */
    private static final String[] BASKETBALL_CATE_IDS = {"100000", "100008"};

    /**
     * A Context that isn't an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void openMatchDetail(Context context, String mid) {
        Intent intent = new Intent(context, MatchDetailActivity.class);
        intent.putExtra(MatchDetailActivity.EXTRA_MID, mid);
        context.startActivity(intent);
    }

    /**
     * The opened page reads these extras by key, "catedId" included, so a key changed here must
     * change there too.
     */
    public static void openTeamDetail(Context context, SportTag tag) {
        Intent intent = new Intent(context, TeamDetailActivity.class);
        intent.putExtra("teamId", tag.getId());
        intent.putExtra("catedId", tag.getCateId());
        intent.putExtra("teamName", tag.getName());
        context.startActivity(intent);
    }

    public static void openPlayerDetail(Context context, SportTag tag) {
        Intent intent = new Intent(context, PlayerDetailActivity.class);
        intent.putExtra("playerId", tag.getId());
        intent.putExtra("catedId", tag.getCateId());
        intent.putExtra("playerName", tag.getName());
        context.startActivity(intent);
    }

    /** Opens a news item through the host, with its position in the list. */
    public static void openItem(Context context, Item item, int position) {
        HostJumpUtil.gotoDispatchClassActivity(context, item, CHANNEL, position, true);
    }

    /** Opens the page of a news item that the plug-in opens itself. */
    public static void openNewsPage(Context context, Item item, String title) {
        // The item must not be null; its URL opens in the plug-in's web view.
        openWebView(context, item.getUrl(), title);
    }

    public static void openWebView(Context context, String url, String title) {
        HostJumpUtil.gotoSpetialWebViewDetailActivity(context, CHANNEL, url, title, false);
    }

    /** Whether the point, in window coordinates, lies in the view. */
    public static boolean isPointInView(float x, float y, View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return x >= location[0] && x < location[0] + view.getWidth() && y >= location[1] && y < location[1] + view.getHeight();
    }

    /** 1 for a basketball league, 2 for a football one. */
    public static int getCateType(String cateId) {
        for (String basketball : BASKETBALL_CATE_IDS) {
            if (basketball.equals(cateId)) {
                return 1;
            }
        }
        return 2;
    }

    /** Remembers that the guide was seen, so that it is not shown again. */
    public static void hideGuide() {
        // hideGuide and isGuideSeen must use the same file "sports" and key "guide_seen". apply()
        // writes in the background; the in-memory value changes at once.
        Application.getInstance().getSharedPreferences("sports", Context.MODE_PRIVATE).edit().putBoolean("guide_seen", true).apply();
    }

    public static boolean isGuideSeen() {
        return Application.getInstance().getSharedPreferences("sports", Context.MODE_PRIVATE).getBoolean("guide_seen", false);
    }

    /** The host hands the plug-in no text-only setting, so news shows with pictures. */
    public static boolean isPureTextMode() {
        return false;
    }

    /** The period code of a period text that FormerMatchInfo holds; -1 for an unknown text. */
    public static int parseMatchPeriod(String period) {
        if ("比赛前".equals(period)) {
            return MatchInfo.MATCH_PERIOD_PRESTART;
        } else if ("比赛中".equals(period)) {
            return MatchInfo.MATCH_PERIOD_ONGOING;
        } else if ("已结束".equals(period)) {
            return MatchInfo.MATCH_PERIOD_FINISHED;
        } else if ("比赛延期".equals(period)) {
            return MatchInfo.MATCH_PERIOD_POSTPONED_PRE_MATCH;
        } else if ("比赛取消".equals(period)) {
            return MatchInfo.MATCH_PERIOD_CANCEL;
        }
        return MatchInfo.MATCH_INVALID_VALUE;
    }

    /** The live button shows for a match in a live state: 1 before, 2 during, 3 replay. */
    public static boolean shouldShowLiveBtn(String matchId, String status) {
        // An empty or null match id never shows the button, whatever the status.
        return !TextUtils.isEmpty(matchId) && ("1".equals(status) || "2".equals(status) || "3".equals(status));
    }

    /** "今天 19:30", "明天 19:30" or "昨天 19:30" for a time near today; "" for any other time or one that doesn't parse. */
    public static String formatTime(String time, String pattern) {
        try {
            // A new formatter for each use, because a shared SimpleDateFormat is not thread-safe.
            Date date = new SimpleDateFormat(pattern, Locale.US).parse(time);
            String[] names = {"昨天", "今天", "明天"};
            // days -1, 0 and 1 index names at days + 1: yesterday is 0, today 1, tomorrow 2.
            for (int days = -1; days <= 1; days++) {
                // "Now" is read again for each offset.
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_MONTH, days);
                if (new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime()).equals(new SimpleDateFormat("yyyyMMdd", Locale.US).format(date))) {
                    return names[days + 1] + " " + new SimpleDateFormat("HH:mm", Locale.US).format(date);
                }
            }
        } catch (ParseException | NullPointerException e) {
            return "";
        }
        return "";
    }

    /** The time in another pattern; "" when it doesn't parse. */
    public static String convertTime(String time, String from, String to) {
        try {
            // Parsing uses the US locale and output the CHINA locale, so names of months or
            // weekdays in the result come out in Chinese. A malformed pattern throws
            // IllegalArgumentException.
            return new SimpleDateFormat(to, Locale.CHINA).format(new SimpleDateFormat(from, Locale.US).parse(time));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    public static boolean isSportsClientInstalled() {
        try {
            // The package name comes from SportsConfig; a missing package gives false.
            Application.getInstance().getPackageManager().getPackageInfo(SportsConfig.getSportsConfig().getWXQQPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openSportsClient(Context context, int page) {
        // Null when the client can't be launched; then the call does nothing.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(SportsConfig.getSportsConfig().getWXQQPackageName());
        if (intent != null) {
            // page is passed to the client as the "page" extra.
            intent.putExtra("page", page);
            context.startActivity(intent);
        }
    }

    /** Opens the sports web page of the client's site, for when the client is not installed. */
    public static void launchSportsPageWithPkgName(Context context, String packageName, String domain, String id) {
        openWebView(context, "http://" + domain + "/?id=" + id + "&pkg=" + packageName, "腾讯体育");
    }

    public static void downloadSportsClient(Context context, String packageName) {
        DLApkManager.downloadApk("http://sports.example/apk/", packageName, "腾讯体育", "", context);
    }
}
