package com.tencent.news.sports.utils;

import com.tencent.news.sports.data.FormerMatchInfo;
import com.tencent.news.sports.data.MatchInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The freshest data of each match that the pages have seen, so that a list shows what a detail
 * page last loaded. A copy from a match detail page is not replaced by a list's copy. The team
 * pages' next matches are kept too and synced with the matches.
 */
public class FutureMatchPool {
    /**
     * One pool per process; every method locks it, so pages on any thread see the same state.
     */
    private static final FutureMatchPool INSTANCE = new FutureMatchPool();
    private final Map<String, MatchInfo> matches = new HashMap<String, MatchInfo>();
    private final Set<String> fromDetail = new HashSet<String>();
    private final List<FormerMatchInfo> teamMatches = new ArrayList<FormerMatchInfo>();

    public static FutureMatchPool getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        matches.clear();
        fromDetail.clear();
        teamMatches.clear();
    }

    /**
     * Stores what MatchInfo.cloneFrom returns, not the caller's object. If that is null, nothing
     * changes.
     */
    public synchronized void add(MatchInfo info, boolean fromDetailPage) {
        MatchInfo copy = MatchInfo.cloneFrom(info);
        // A list copy is dropped once a detail page has stored that match. A detail copy always
        // replaces the entry.
        if (copy == null || !fromDetailPage && fromDetail.contains(copy.getMid())) {
            return;
        }
        matches.put(copy.getMid(), copy);
        if (fromDetailPage) {
            fromDetail.add(copy.getMid());
        }
        // Every stored team match is synced with each accepted copy, so team pages follow the
        // match data.
        for (FormerMatchInfo teamMatch : teamMatches) {
            teamMatch.syncFromData(copy);
        }
    }

    /**
     * Null is ignored. Entries are appended without checking for an earlier one of the same match;
     * only clear() removes them.
     */
    public synchronized void add(FormerMatchInfo info) {
        if (info != null) {
            teamMatches.add(FormerMatchInfo.cloneFrom(info));
        }
    }

    /** Copies the pooled data of the match into it. */
    public synchronized void fillMatchInfo(MatchInfo info, boolean fromDetailPage) {
        if (info == null) {
            return;
        }
        // The team matches are applied first and the pooled match last, so the pooled match is
        // what the caller ends with.
        for (FormerMatchInfo teamMatch : teamMatches) {
            teamMatch.syncToData(info);
        }
        MatchInfo pooled = matches.get(info.getMid());
        if (pooled != null) {
            info.syncFromData(pooled);
        }
    }
}
