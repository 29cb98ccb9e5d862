/*
 * Holds a parsed home-page response whose data carries a hot-match list and a column list. Both
 * getters unwrap data and return null instead of throwing when data is absent, so callers must
 * null-check each list.
 */
package com.tencent.news.sports.data.home;

import com.tencent.news.sports.data.ColumnInfo;
import com.tencent.news.sports.data.MatchInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 运动版首页--热门比赛&精彩栏目
 */
public class HomeHotMatchColumnPO implements Serializable {

    public String version;
    public int code;
    /**
     * Null when the response had no data; both getters below check it first.
     */
    public HomeMatchColumnInfo data;

    public ArrayList<HomeHotMatchInfo> getMatchList() {
        return data == null ? null : data.matches;
    }

    public ArrayList<ColumnInfo> getColumnList() {
        return data == null ? null : data.columns;
    }

    //data struct
    public static class HomeHotMatchInfo implements Serializable {

        public MatchInfo matchInfo;
        public String vipUrl;//vip频道
        public String liveId;//直播
        public String isVip;//签约媒体图标
    }

    public static class HomeMatchColumnInfo implements Serializable {
        public ArrayList<HomeHotMatchInfo> matches;
        public ArrayList<ColumnInfo> columns;
    }
}
