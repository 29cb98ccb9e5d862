/*
 * Holds a match detail page's state: media versions, online count, live ids, refresh frequency,
 * three support counts with the user's own pick, tab switch flags and the nested MatchInfo, all in
 * public serializable fields. Newer server data is folded in by mergeNewInfo, or by
 * mergeSupportData for votes only; both keep the larger of each support count. onSupportSuccess
 * records a vote the user just made. AudioInfoItem holds one audio live item and merges only a
 * subset of its fields when they are non-null.
 */
package com.tencent.news.sports.data;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 比赛详情信息（基本信息、支持率）
 */
public class MatchDetailInfo implements Serializable {
    /**
     * isGuessEnable compares tabSwitchGuess with this value; any other value, including null,
     * counts as off.
     */
    public static final String TAB_SWITCH_FLAG_SHOWN = "1";

    public String ifHasVideo;//是否有视频
    public String videoVer;
    public String audioVer;
    public String onlineCnt;//在线人数
    public String quarterDesc;//直播描述
    public String matchPic;
    public String liveId;//文字直播id
    public String targetId;
    public String liveIdPictureWord;//图文直播id
    public String roseNewsId;
    public int updateFrequency;//刷新频率
    /**
     * Starting at -1 lets any count the server sends, even zero, win in the Math.max merges.
     */
    public int leftSupport = -1;//主队支持数，默认-1
    public int rightSupport = -1;//客队支持数，默认-1
    public int neuSupport = -1;//打平支持数，默认-1
    public long refreshTime = 0;
    public int supportType = 0;//支持过的队伍0:未支持 1:主队 2:客队
    public String tabSwitchGuess;// 是否显示竞猜
    public String tabSwitchData;//是否显示数据
    public MatchInfo matchInfo;

    /**
     * Counts the user's vote locally: 1 adds to the home count, 2 to the away count; any other
     * value changes no count but still becomes supportType. Example: leftSupport 10 and which 1
     * give 11 and supportType 1; a count still at -1 becomes 0.
     */
    public void onSupportSuccess(int which) {
        if (which == 1) {
            leftSupport++;
        } else if (which == 2) {
            rightSupport++;
        }
        supportType = which;
    }

    /**
     * @return 文字直播是否存在
     */
    public boolean isRoseLiveExist() {
        return !TextUtils.isEmpty(liveIdPictureWord) && !TextUtils.isEmpty(roseNewsId);
    }

    /**
     * 合并新旧数据，覆盖旧数据
     */
    public void mergeNewInfo(MatchDetailInfo newMdInfo) {
        if (newMdInfo != null) {
            // The nested MatchInfo is merged only when this object already has one; a new
            // MatchInfo is not adopted when the current one is null.
            if (this.matchInfo != null) {
                this.matchInfo.syncFromData(newMdInfo.matchInfo);
            }
            if (newMdInfo.audioVer != null) {
                this.audioVer = newMdInfo.audioVer;
            }
            if (newMdInfo.videoVer != null) {
                this.videoVer = newMdInfo.videoVer;
            }
            if (newMdInfo.onlineCnt != null) {
                this.onlineCnt = newMdInfo.onlineCnt;
            }
            if (newMdInfo.quarterDesc != null) {
                this.quarterDesc = newMdInfo.quarterDesc;
            }
            if (newMdInfo.matchPic != null) {
                this.matchPic = newMdInfo.matchPic;
            }
            if (newMdInfo.liveId != null) {
                this.liveId = newMdInfo.liveId;
            }
            if (newMdInfo.liveIdPictureWord != null) {
                this.liveIdPictureWord = newMdInfo.liveIdPictureWord;
            }
            if (newMdInfo.targetId != null) {
                this.targetId = newMdInfo.targetId;
            }
            // A zero frequency is the default of a reply that leaves it out, so it keeps the known
            // frequency.
            if (newMdInfo.updateFrequency > 0) {
                this.updateFrequency = newMdInfo.updateFrequency;
            }
            //支持数取最大值
            this.leftSupport = Math.max(this.leftSupport, newMdInfo.leftSupport);
            this.rightSupport = Math.max(this.rightSupport, newMdInfo.rightSupport);
            this.neuSupport = Math.max(this.neuSupport, newMdInfo.neuSupport);
            if (newMdInfo.tabSwitchGuess != null) {
                this.tabSwitchGuess = newMdInfo.tabSwitchGuess;
            }
            if (newMdInfo.tabSwitchData != null) {
                this.tabSwitchData = newMdInfo.tabSwitchData;
            }
        }
    }

    /**
     * Merges only vote state: the user's pick is taken from the new data only while none is
     * recorded (0), so an existing pick is never replaced, and each count keeps its maximum.
     */
    public void mergeSupportData(MatchDetailInfo newMdInfo) {
        if (newMdInfo != null) {
            if (this.supportType == 0 && newMdInfo.supportType > 0) {
                this.supportType = newMdInfo.supportType;
            }
            this.leftSupport = Math.max(this.leftSupport, newMdInfo.leftSupport);
            this.rightSupport = Math.max(this.rightSupport, newMdInfo.rightSupport);
            this.neuSupport = Math.max(this.neuSupport, newMdInfo.neuSupport);
        }
    }

    /**
     * 是否允许进行竞猜
     */
    public boolean isGuessEnable() {
        return TAB_SWITCH_FLAG_SHOWN.equals(tabSwitchGuess);
    }

    /**
     * 音频直播及预告
     */
    public static class AudioInfoItem implements Serializable {
        public static final String LIVING_STATUS_ONGOING = "1";
        public static final String LIVING_STATUS_OFFLINE = "0";

        public String name;
        public String desc;
        public String sIcon;//中icon
        public String lIcon;//大icon
        public String status;
        public String audioUrl;
        public String audioCopyRight;
        public String newsAppUrl;
        public String hasViceZby;
        public String name2;
        public String desc2;
        public String sIcon2;//中icon
        public String lIcon2;//大icon
        public String status2;
        public String vid;
        public String cid;
        public String qq;
        public String zbyId;
        public String newsId;

        /**
         * 合并新旧数据，覆盖旧的数据
         *
         * @param newData 新数据
         */
        public void mergeAudioInfo(AudioInfoItem newData) {
            // Only name, desc, sIcon, lIcon, status, audioUrl and audioCopyRight are merged, each
            // when non-null; every field from newsAppUrl onward keeps its current value. A null
            // newData changes nothing.
            if (newData != null) {
                if (newData.name != null) {
                    this.name = newData.name;
                }
                if (newData.desc != null) {
                    this.desc = newData.desc;
                }
                if (newData.sIcon != null) {
                    this.sIcon = newData.sIcon;
                }
                if (newData.lIcon != null) {
                    this.lIcon = newData.lIcon;
                }
                if (newData.status != null) {
                    this.status = newData.status;
                }
                if (newData.audioUrl != null) {
                    this.audioUrl = newData.audioUrl;
                }
                if (newData.audioCopyRight != null) {
                    this.audioCopyRight = newData.audioCopyRight;
                }
            }
        }
    }
}
