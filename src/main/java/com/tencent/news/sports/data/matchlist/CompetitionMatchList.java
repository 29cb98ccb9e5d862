/*
 * A Gson model of a schedule page whose days sit in a LinkedHashMap keyed by date, with insertion
 * order as display order. Paging merges pages into that map: prependData rebuilds it with the
 * older page's days first, and appendData adds the newer page's days at the end. In both cases a
 * date found in both pages keeps its first position but takes the later page's day. The first and
 * last keys give the dates to page from, and the list helpers copy the days or matches into new
 * lists.
 */
package com.tencent.news.sports.data.matchlist;

import com.tencent.news.sports.data.MatchInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A page of the schedule: the days in date order, each with its matches, and the teams to pick
 * from.
 */
public class CompetitionMatchList implements Serializable {
    private int code;
    private CompetitionMatchListData data;

    public int getCode() {
        return code;
    }

    public CompetitionMatchListData getData() {
        return data;
    }

    /**
     * Missing data and an empty map both count as empty.
     */
    public boolean isDataEmpty() {
        return data == null || data.isDataEmpty();
    }

    public static class CompetitionMatchListData implements Serializable {
        private ArrayList<Teams> teams;
        private LinkedHashMap<String, DayMatchListInfo> matches;

        public ArrayList<Teams> getTeams() {
            return teams;
        }

        public Map<String, DayMatchListInfo> getMatches() {
            return matches;
        }

        /** Puts the older page's days before these. */
        public void prependData(CompetitionMatchListData older) {
            if (older != null && older.matches != null) {
                // Copying the older map first puts its dates in front. Re-putting this page's days
                // then replaces any shared date's value, while that key keeps its older position.
                // E.g. older {d1, d2} and this {d2, d3} give d1, d2, d3, with d2 taken from this
                // page.
                LinkedHashMap<String, DayMatchListInfo> all = new LinkedHashMap<String, DayMatchListInfo>(older.matches);
                if (matches != null) {
                    all.putAll(matches);
                }
                matches = all;
            }
        }

        /** Puts the newer page's days after these. */
        public void appendData(CompetitionMatchListData newer) {
            if (newer != null && newer.matches != null) {
                // A page parsed without days has no map yet, so one is made for the newer days to
                // go into.
                if (matches == null) {
                    matches = new LinkedHashMap<String, DayMatchListInfo>();
                }
                // putAll leaves existing keys where they are, so a repeated date takes the newer
                // day without moving.
                matches.putAll(newer.matches);
            }
        }

        public int getGrpCount() {
            return matches == null ? 0 : matches.size();
        }

        public boolean isDataEmpty() {
            return matches == null || matches.isEmpty();
        }

        public List<DayMatchListInfo> getMatchListGroup() {
            // The map must be present here, or values() throws NullPointerException; isDataEmpty
            // checks for that first.
            return new ArrayList<DayMatchListInfo>(matches.values());
        }

        /** Every match of every day, in a new list. */
        public List<ScheduleMatchItem> getAllMatchList() {
            List<ScheduleMatchItem> all = new ArrayList<ScheduleMatchItem>();
            if (matches != null) {
                for (DayMatchListInfo day : matches.values()) {
                    all.addAll(day.getList());
                }
            }
            return all;
        }

        public String getOldestDate() {
            // The first key is taken as the oldest date, which holds only while pages are merged
            // in date order. An empty or missing map gives an empty string.
            return matches == null || matches.isEmpty() ? "" : matches.keySet().iterator().next();
        }

        public String getLatestDate() {
            String latest = "";
            if (matches != null) {
                // A LinkedHashMap has no lookup for its last key, so the loop walks every key and
                // keeps the last one.
                for (String date : matches.keySet()) {
                    latest = date;
                }
            }
            return latest;
        }
    }

    public static class DayMatchListInfo implements Serializable {
        private String title;
        private List<ScheduleMatchItem> list;

        public String getTitle() {
            return title;
        }

        public List<ScheduleMatchItem> getList() {
            // A missing list reads as a new empty list on each call, so anything added to it is
            // not stored.
            return list == null ? new ArrayList<ScheduleMatchItem>() : list;
        }
    }

    public static class ScheduleMatchItem implements Serializable {
        private MatchInfo matchInfo;

        public MatchInfo getMatchInfo() {
            return matchInfo;
        }
    }

    public static class Teams implements Serializable {
        public String name;
        public int teamId;
    }
}
