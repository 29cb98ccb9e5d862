/*
 * Models the match detail page response, whose data bundles detail, share content, cover item,
 * news groups, forum, guess info and video list; its getters reach through detail so a missing
 * detail yields null or -1 instead of an exception.
 */
package com.tencent.news.sports.data.matchdetail;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.sports.data.MatchDetailInfo;
import com.tencent.news.sports.data.MatchInfo;
import com.tencent.news.sports.data.SportShareInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 比赛详情页数据
 */

public class MatchDetailPagePO implements Serializable {
    public String version;
    public int code;
    public MatchDetailPageInfo data;

    //data struct
    public static class MatchDetailPageInfo implements Serializable {

        public MatchDetailInfo detail;
        public Item roseShareItem;
        public SportShareInfo share; //分享内容

        /**
         * Returns the video cover item; there is no separate related-news field behind this
         * getter.
         */
        public Item getNewsRelatedItem() {
            return videoCoverItems;
        }

        public Item videoCoverItems; //当前比赛的视频列表的封面内容

        public List<MatchDetailNewsGroup> matchNewsList; //新闻内容

        public SportsBbsInfoGroup bbs; //微吧内容

        public SportsGuessInfoPO guessInfo; //比赛竞猜内容

        public SportsHorizontalVideoInfoPO[] videoList; //视频列表

        public MatchInfo getMatchInfo() {
            return detail != null ? detail.matchInfo : null;
        }

        /**
         * Returns -1 when detail is null, so the value means something only when detail is
         * present.
         */
        public int getUpdateFrequency() {
            return detail != null ? detail.updateFrequency : -1;
        }
    }
}
