/*
 * Describes one video in a horizontal list, with an optional event block giving the clip's type,
 * score, player and team. Most fields are public strings read directly; the getters add a cover
 * that prefers pic2 over pic and a duration with a leading zero hour trimmed.
 */
package com.tencent.news.sports.data.matchdetail;

import android.text.TextUtils;

import java.io.Serializable;

public class SportsHorizontalVideoInfoPO implements Serializable {

    public String title;
    public String desc;
    public String duration;
    public String view;
    public String vid;
    public String pic;
    public String pic2;
    public String h5url;

    public String cateDesc;
    public String secondTitle;

    public String type; //当前视频类型
    public String videoCate;

    public String covers;
    public String playUrl;
    public String checkUpTime;

    public String matchId;
    public String competitionId;
    public String matchIndex;
    public MatchStatVideoEvent event;

    public static class MatchStatVideoEvent implements Serializable {
        public String matchId;
        public String cateId;
        public String competitionId;
        public String type; //片段类型
        public String match; //比分信息。. e.g0:0
        public String playerId;  //球员id
        public String teamId; //球队id

        public String teamName;
        public String teamLogo;
        public String playerName;
        public String playerLogo;
        public String startTime; //开始时间
    }

    //region
    public String getVid() {
        return vid;
    }

    public String getThumbnaiUrl() {
        return pic;
    }

    /**
     * Falls back to pic when pic2 is null or empty.
     */
    public String getCoverUrl() {
        //海报图
        return !TextUtils.isEmpty(pic2) ? pic2 : pic;
    }

    /**
     * Trims a zero hour only when there are at least two colons and the text starts with 00: or
     * 0:, e.g. 00:03:25 gives 03:25 and 0:12:05 gives 12:05; 03:25 stays, since its only colon is
     * also its last, and null or empty is returned unchanged.
     */
    public String getDuration() {
        String d = duration;
        if (!TextUtils.isEmpty(duration)) {
            int time2pos = duration.lastIndexOf(":");
            int time1pos = duration.indexOf(":");
            if (time1pos > 0 && time2pos > time1pos && (duration.startsWith("00:") || duration.startsWith("0:"))) {
                d = duration.substring(time1pos + 1);
            }
        }
        return d;
    }

    public String getTitle() {
        return title;
    }
    //endregion
}
