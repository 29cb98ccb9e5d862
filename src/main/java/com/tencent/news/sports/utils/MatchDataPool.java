package com.tencent.news.sports.utils;

import com.tencent.news.sports.data.MatchDetailInfo;
import com.tencent.news.sports.data.playerdetail.PlayerInfoPO.PlayerInfo;
import com.tencent.news.sports.data.teamdetail.TeamDetailInfoPO.TeamDetailInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The pages' shared data: the latest detail of each match, team and player. What a page puts in
 * takes the support state already pooled: the larger counts, and a vote once made.
 */
public class MatchDataPool {
    private static final MatchDataPool INSTANCE = new MatchDataPool();
    private final Map<String, MatchDetailInfo> matches = new HashMap<String, MatchDetailInfo>();
    private final Map<String, TeamDetailInfo> teams = new HashMap<String, TeamDetailInfo>();
    private final Map<String, PlayerInfo> players = new HashMap<String, PlayerInfo>();

    public static MatchDataPool getInstance() {
        return INSTANCE;
    }

    /** True when the pool took the detail (it has a match). */
    public synchronized boolean put(MatchDetailInfo detail) {
        if (detail == null || detail.matchInfo == null || detail.matchInfo.getMid() == null) {
            return false;
        }
        // Merges the support data of the entry being replaced; on the first put of a match it is
        // given null.
        detail.mergeSupportData(matches.get(detail.matchInfo.getMid()));
        matches.put(detail.matchInfo.getMid(), detail);
        return true;
    }

    /**
     * The team must not be null. Entries are keyed by teamId and the newest object replaces the
     * pooled one.
     */
    public synchronized void put(TeamDetailInfo team) {
        TeamDetailInfo pooled = teams.get(team.teamId);
        if (pooled != null) {
            // The counts never go down: new 10/3 against pooled 12/2 stores 12/3.
            team.support = Math.max(team.support, pooled.support);
            team.oppose = Math.max(team.oppose, pooled.oppose);
            // Type 0 is no vote, so a vote already pooled survives data that doesn't carry it; a
            // non-zero new vote wins.
            if (team.supportType == 0) {
                team.supportType = pooled.supportType;
            }
        }
        teams.put(team.teamId, team);
    }

    /**
     * Same merge as for teams, keyed by getPlayerId(). A null player throws.
     */
    public synchronized void setPlayerInfo(PlayerInfo player) {
        PlayerInfo pooled = players.get(player.getPlayerId());
        if (pooled != null) {
            player.setSupport(Math.max(player.getSupport(), pooled.getSupport()));
            player.setOppose(Math.max(player.getOppose(), pooled.getOppose()));
            if (player.getSupportType() == 0) {
                player.setSupportType(pooled.getSupportType());
            }
        }
        players.put(player.getPlayerId(), player);
    }
}
