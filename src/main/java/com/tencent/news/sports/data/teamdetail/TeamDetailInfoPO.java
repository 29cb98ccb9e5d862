/*
 * Models the team detail response, whose data feeds a detail header through the DetailHeaderData
 * interface. TeamDetailInfo builds the header's front and back text lines from league, division
 * and the params block, printing -- for a blank front value. TeamSeasonTechStats exposes the
 * season stats table as one child that joins the header row with the value rows, built once and
 * cached.
 */
package com.tencent.news.sports.data.teamdetail;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.sports.data.DetailGroup;
import com.tencent.news.sports.data.FormerMatchInfo;
import com.tencent.news.sports.data.SportShareInfo;
import com.tencent.news.sports.data.SportTag;
import com.tencent.news.sports.view.header.DetailHeaderData;

import java.io.Serializable;
import java.util.List;

/**
 * 球队详情页头部
 */

public class TeamDetailInfoPO {

    public String version;
    public int code;
    public TeamDetailInfo data;

    public static class TeamDetailInfo implements DetailHeaderData, Serializable {
        /**
         * Placeholder put into the front text lines when a value is null or empty.
         */
        private static final String NA_SEPERATOR = "--";
        public String teamId;
        public String name;
        public String pic; //球队图片
        public String badge; //球队徽章
        public String division; //分区，如分区、大区
        public String league; //比赛界别，如 欧足联冠军联赛、 
        public SportShareInfo share; //分享详情
        public TeamHeaderParams params;
        public TeamSeasonTechStats stats; //赛季数据信息
        public List<TeamDetailNewsGroup> idlist;
        public List<SportTag> tags;
        public FormerMatchInfo futureMatch; //未来赛程
        public int support; //num of upvote
        public int oppose; //num of downvote
        public int supportType = 0; //0 - initial, 1 - upvote, 2 - downvote
        public String button; //button type

        @Override
        public CharSequence getSupportCnt() {
            return "" + support;
        }

        @Override
        public CharSequence getOpposeCnt() {
            return "" + oppose;
        }

        @Override
        public String getFocusImgUrl() {
            return pic;
        }

        @Override
        public boolean isSupported() {
            return supportType == 1;
        }

        @Override
        public boolean isOpposed() {
            return supportType == 2;
        }

        public Item getShareInfo() {
            // Converts the share block into an Item only when present, otherwise returns null.
            return share != null ? share.toShareItem() : null;
        }

        @Override
        public String getLogoImgUrl() {
            return badge;
        }

        @Override
        public CharSequence getFstTxtF() {
            // params must be non-null here since rank is read directly; e.g. league NBA with an
            // empty rank gives "赛事: NBA  排名: --".
            return "赛事: " + ((league != null && !("".equals(league))) ? league : NA_SEPERATOR) + "  排名: " + ((params.rank != null && !("".equals(params.rank))) ? params.rank : NA_SEPERATOR);
        }

        @Override
        public CharSequence getSecTxtF() {
            return "主场: " + ((params.city != null && !("".equals(params.city))) ? params.city : NA_SEPERATOR);
        }

        @Override
        public CharSequence getThirdTxtF() {
            // Each of wins, ties and losses falls back to -- on its own, e.g. 50, empty and 32
            // give "50胜 --平 32负".
            return ((params.wins != null && !("".equals(params.wins))) ? params.wins : NA_SEPERATOR) + "胜 "
                    + ((params.ties != null && !("".equals(params.ties))) ? params.ties : NA_SEPERATOR) + "平 "
                    + ((params.losses != null && !("".equals(params.losses))) ? params.losses : NA_SEPERATOR) + "负";
        }

        @Override
        public CharSequence getFstTxtB() {
            // Unlike the front lines, blanks here are dropped rather than shown as --; league gets
            // two trailing spaces only when present, and with both empty the result is an empty
            // string.
            return ((league != null && !("".equals(league))) ? (league + "  ") : "")
                    + ((division != null && !("".equals(division))) ? division : "");
        }

        @Override
        public CharSequence getSecTxtB() {
            return "成立:" + ((params.joinNBADate != null && !("".equals(params.joinNBADate))) ? params.joinNBADate : NA_SEPERATOR);
        }

        @Override
        public CharSequence getThirdTxtB() {
            return "教练:" + ((params.coach != null && !("".equals(params.coach))) ? params.coach : NA_SEPERATOR);
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        @Override
        public String getTeamName() {
            return name;
        }
    }

    public static class TeamHeaderParams implements Serializable {
        /**
         * Pins the serialization id so serialized instances stay compatible while the fields stay
         * compatible.
         */
        public static final long serialVersionUID = 2794601303838189120L;
        public String rank; //排名
        public String city; //主场
        public String wins;
        public String ties;
        public String losses;  //胜平负
        public String joinNBADate; //成立日期
        public String coach; //教练姓名
    }

    /**
     * Presents as a group of type 1 holding exactly one child of type 3, that child being the
     * whole table.
     */
    public static class TeamSeasonTechStats extends DetailGroup implements Serializable {
        public static final long serialVersionUID = -6877429100379901854L;
        public String[] header;
        public String[][] values;

        /**
         * Built on the first getChild call and never rebuilt, even if header or values change
         * afterwards.
         */
        private String[][] childData = null;

        @Override
        public int getChildrenCount() {
            return 1;
        }

        @Override
        public int getChildType(int childPosition) {
            return 3;
        }

        @Override
        public Object getChild(int childPosition) {
            // the header row comes first, followed by the value rows
            if (childData == null && values != null) {
                // With two value rows the array gets three: header at 0, values[0] at 1, values[1]
                // at 2. When values is null nothing is built and null is returned; childPosition
                // is ignored.
                int count = values.length;
                childData = new String[count + 1][];
                childData[0] = header;
                for (int i = 0; i < count; i++) {
                    childData[i + 1] = values[i];
                }
            }
            return childData;
        }

        @Override
        public int getGroupType(int groupPosition) {
            return 1;
        }

        /**
         * Checks only values, so a table with a header but no value rows counts as empty.
         */
        public boolean hasData() {
            return values != null && values.length > 0;
        }
    }
}
