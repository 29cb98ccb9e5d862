/*
 * Holds the parsed player detail response: a status value and the player, whose fields come
 * straight from the payload. The player object also implements DetailHeaderData, so the page
 * header reads its pictures, front and back text lines and support counts from it. Empty text
 * fields show as "--". The support fields have setters, so MatchDataPool.setPlayerInfo can merge a
 * copy it already holds into a new one before pooling it. MatchStats carries a season table as one
 * header row and rows of values.
 */
package com.tencent.news.sports.data.playerdetail;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.sports.data.SportShareInfo;
import com.tencent.news.sports.data.SportTag;
import com.tencent.news.sports.view.header.DetailHeaderData;

import java.io.Serializable;
import java.util.List;

/**
 * 球员详情页数据
 */
public class PlayerInfoPO implements Serializable {
    /**
     * The response status, returned as is by getRet; nothing in this class checks it.
     */
    private int ret;
    private PlayerInfo data;

    public int getRet() {
        return ret;
    }

    public PlayerInfo getPlayerInfo() {
        return data;
    }

    public static class PlayerInfo implements DetailHeaderData, Serializable {
        /**
         * The placeholder that orNa shows for a missing value.
         */
        private static final String NA = "--";
        private String playerId;
        private String name;
        private String pic;
        private String logo;
        private String teamName;
        private String position;
        private String number;
        private String height;
        private String weight;
        private String birthday;
        private String nationality;
        private String cateId;
        private List<String[]> param;
        private MatchStats seasonParam;
        private List<SportTag> tags;
        private PlayerDetailNewsGroup[] news;
        private String button;
        private SportShareInfo share;
        private int support;
        private int oppose;
        /**
         * isSupported treats 1 as supported and isOpposed treats 2 as opposed; any other value is
         * neither. MatchDataPool.setPlayerInfo treats 0 as no vote and then takes the pooled vote.
         */
        private int supportType;

        /**
         * A null or zero-length value becomes "--", so a header line never shows "null" or an
         * empty slot.
         */
        private static String orNa(String s) {
            return s == null || s.length() == 0 ? NA : s;
        }

        public String getPlayerId() {
            return playerId;
        }

        public void setCateId(String cateId) {
            this.cateId = cateId;
        }

        public List<String[]> getParam() {
            return param;
        }

        public MatchStats getSeasonParam() {
            return seasonParam;
        }

        public List<SportTag> getTags() {
            return tags;
        }

        public PlayerDetailNewsGroup[] getNews() {
            return news;
        }

        public String getButton() {
            return button;
        }

        /**
         * Converts the share data into a news Item on each call; a player without share data
         * yields null.
         */
        public Item getShareInfo() {
            return share != null ? share.toShareItem() : null;
        }

        public int getSupport() {
            return support;
        }

        /**
         * MatchDataPool.setPlayerInfo calls this with the larger of the new and the pooled count,
         * so a count shown on one page never drops on another.
         */
        public void setSupport(int support) {
            this.support = support;
        }

        public int getOppose() {
            return oppose;
        }

        public void setOppose(int oppose) {
            this.oppose = oppose;
        }

        public int getSupportType() {
            return supportType;
        }

        public void setSupportType(int supportType) {
            this.supportType = supportType;
        }

        @Override
        public CharSequence getSupportCnt() {
            // Concatenating with "" gives the plain decimal text, for example 1200 becomes "1200".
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
        public String getLogoImgUrl() {
            return logo;
        }

        @Override
        public boolean isSupported() {
            return supportType == 1;
        }

        @Override
        public boolean isOpposed() {
            return supportType == 2;
        }

        @Override
        public CharSequence getFstTxtF() {
            // With teamName null and number "23", this gives "球队: --  号码: 23".
            return "球队: " + orNa(teamName) + "  号码: " + orNa(number);
        }

        @Override
        public CharSequence getSecTxtF() {
            return "位置: " + orNa(position);
        }

        @Override
        public CharSequence getThirdTxtF() {
            return "身高: " + orNa(height) + "  体重: " + orNa(weight);
        }

        @Override
        public CharSequence getFstTxtB() {
            return "生日: " + orNa(birthday);
        }

        @Override
        public CharSequence getSecTxtB() {
            return "国籍: " + orNa(nationality);
        }

        @Override
        public CharSequence getThirdTxtB() {
            // The third back line shows the team again, with the same "--" fallback as the first
            // front line.
            return "球队: " + orNa(teamName);
        }

        @Override
        public String getTeamName() {
            // The header's title slot gets the player's own name, not teamName.
            return name;
        }
    }

    /** A season table: the header row and the value rows. */
    public static class MatchStats implements Serializable {
        private String[] header;
        private String[][] values;

        public String[] getHeader() {
            return header;
        }

        public String[][] getValues() {
            return values;
        }
    }
}
