/*
 * Builds the sports HTTP requests and maps their JSON replies onto data classes. Every GET goes
 * through request and every POST through post. Both append a relative path and query to the fixed
 * base address and hand the request, with the caller's DLHttpDataResponse, to the plug-in's HTTP
 * bridge. Replies therefore come back through that callback rather than as return values. Parsing
 * is separate: each parse method maps reply text onto its class with Gson.
 */
package com.tencent.news.sports.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.sports.data.home.HomeHotMatchColumnPO;
import com.tencent.news.sports.data.matchdetail.MatchDetailPagePO;
import com.tencent.news.sports.data.matchlist.CompetitionMatchList;
import com.tencent.news.sports.data.playerdetail.PlayerInfoPO;
import com.tencent.news.sports.data.teamdetail.TeamDetailInfoPO;

import java.util.HashMap;

/**
 * The sports requests, and the parsers of their replies; a reply that doesn't parse gives null.
 */
public class MatchDetailDataLoader {
    private static final String BASE_URL = "http://sports.example/";

    /**
     * Reads go out uncompressed and unauthenticated, with no retry, under the caller's tag.
     */
    private static void request(String url, String tag, DLHttpDataResponse response) {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(false);
        request.setNeedAuth(false);
        request.setRetry(false);
        request.setTag(tag);
        // Path and query are joined by plain concatenation with no URL encoding, so ids must
        // already be valid query text, e.g. mid 123 gives match/detail?mid=123 after the base
        // address.
        request.setUrl(BASE_URL + url);
        request.setSort("GET");
        DLPluginHelper.startHttpDataRequset(request, response);
    }

    private static void post(String url, String tag, HashMap<String, String> body, DLHttpDataResponse response) {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(false);
        request.setNeedAuth(true);
        request.setRetry(false);
        request.setTag(tag);
        request.setUrl(BASE_URL + url);
        request.setSort("POST");
        // Posts differ from reads only in needing auth and in carrying the body map.
        request.setBodyParams(body);
        DLPluginHelper.startHttpDataRequset(request, response);
    }

    private static <T> T fromJson(String data, Class<T> type) {
        try {
            // A new Gson is made per call. Malformed JSON throws JsonParseException, which is
            // caught here, so every parser returns null for bad text instead of throwing.
            return new Gson().fromJson(data, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static void requestDetail(String mid, String tag, DLHttpDataResponse response) {
        request("match/detail?mid=" + mid, tag, response);
    }

    public static void requestUpdate(String mid, String tag, DLHttpDataResponse response) {
        request("match/update?mid=" + mid, tag, response);
    }

    public static Object parse(String data) {
        return fromJson(data, MatchDetailPagePO.class);
    }

    /** Supports a side of the match: 1 left, 2 right. */
    public static void requestMatchSupport(String mid, int type, DLHttpDataResponse response) {
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("mid", mid);
        body.put("type", String.valueOf(type));
        post("match/support", "sports_match_support", body, response);
    }

    /**
     * Team detail uses a fixed tag, while the match and player loads take the caller's tag.
     */
    public static void requestTeamDetail(String teamId, String cateId, DLHttpDataResponse response) {
        request("team/detail?teamId=" + teamId + "&cateId=" + cateId, "sports_team_detail", response);
    }

    public static Object parseTeamDetail(String data) {
        return fromJson(data, TeamDetailInfoPO.class);
    }

    public static void requestSupport(String cateId, String teamId, String type, DLHttpDataResponse response) {
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("cateId", cateId);
        body.put("teamId", teamId);
        body.put("type", type);
        post("team/support", "sports_my_team_sonum", body, response);
    }

    /**
     * Mirrors requestSupport for a player, posting the player id to its own path under its own
     * tag.
     */
    public static void sendSupport(String cateId, String playerId, String type, DLHttpDataResponse response) {
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("cateId", cateId);
        body.put("playerId", playerId);
        body.put("type", type);
        post("player/support", "sports_player_support", body, response);
    }

    public static void loadPlayerDetail(String playerId, String cateId, String tag, DLHttpDataResponse response) {
        request("player/detail?playerId=" + playerId + "&cateId=" + cateId, tag, response);
    }

    public static Object parsePlayerDetail(String data) {
        return fromJson(data, PlayerInfoPO.class);
    }

    /** A page of the hot schedule from the date: direction "0" the days after it, "1" the days before. */
    public static void requestMatchList(String date, String direction, String tag, DLHttpDataResponse response) {
        request("schedule/hot?date=" + date + "&dir=" + direction, tag, response);
    }

    /** The same for the NBA schedule of one team (0: all teams). */
    public static void loadHotSchedule(int teamId, String date, String direction, String tag, DLHttpDataResponse response) {
        request("schedule/nba?teamId=" + teamId + "&date=" + date + "&dir=" + direction, tag, response);
    }

    public static CompetitionMatchList parseMatchList(String data) {
        return fromJson(data, CompetitionMatchList.class);
    }

    public static void requestHomeHotMatch(DLHttpDataResponse response, String channel) {
        request("home/hotMatch?channel=" + channel, "sports_home_hot_match_list", response);
    }

    public static Object parseHomeHotMatch(String data) {
        return fromJson(data, HomeHotMatchColumnPO.class);
    }
}
