/*
 * Holds one match's competition, teams, score, support counts, timing, round and live-feed ids,
 * all as strings, in a serializable record. cloneFrom builds a field-by-field copy through the
 * getters. The two syncFromData overloads fold newer data into this record, but only when it names
 * the same match: by equal competition and match ids, or by a MatchInfo mid of the form
 * competitionId:matchId. syncToData pushes this record's score and timing the other way into a
 * MatchInfo under the same mid check. Most merged fields skip empty incoming text, and merged
 * support counts are replaced only by a larger number.
 */
package com.tencent.news.sports.data;

import android.text.TextUtils;

import com.tencent.news.sports.copy.SportsLog;
import com.tencent.news.sports.utils.SportsUtils;

import java.io.Serializable;

public class FormerMatchInfo implements Serializable {


    /**
     * Log tag used when toInt fails to parse a support count.
     */
    private static final String TAG = FormerMatchInfo.class.getSimpleName();
    /**
     * Kept fixed so instances serialized earlier still deserialize; changing it makes reading them
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = 4890773252444639229L;

    /**
     * The round fields are copied by cloneFrom and merged by syncFromData(FormerMatchInfo) like
     * the private ones.
     */
    protected String roundType;
    protected String roundNumber;
    protected String roundName;

    private String competitionId, competitionName, matchId, mid, cateId, cateLogo;
    private String homeId, homeName, homeBadge, homeGoal, whsupport;
    private String awayId, awayName, awayBadge, awayGoal, wasupport;
    private String startTime, period, quarter, quarterTime;
    private String liveId, liveIdPictureWord, liveIdStatus, liveIdPictureWordStatus, newsCid;
    private String pic;

    /**
     * Copies all 29 fields through their getters into a new instance; since strings are immutable,
     * the copy and the source can be changed independently afterwards. A null srcInfo throws
     * NullPointerException at the first getter.
     */
    public static FormerMatchInfo cloneFrom(FormerMatchInfo srcInfo) {
        FormerMatchInfo info = new FormerMatchInfo();
        info.competitionId = srcInfo.getCompetitionId();
        info.competitionName = srcInfo.getCompetitionName();
        info.matchId = srcInfo.getMatchId();
        info.mid = srcInfo.getMid();
        info.cateId = srcInfo.getCateId();
        info.cateLogo = srcInfo.getCateLogo();
        info.homeId = srcInfo.getHomeId();
        info.homeName = srcInfo.getHomeName();
        info.homeBadge = srcInfo.getHomeBadge();
        info.homeGoal = srcInfo.getHomeGoal();
        info.whsupport = srcInfo.getWhsupport();
        info.awayId = srcInfo.getAwayId();
        info.awayName = srcInfo.getAwayName();
        info.awayBadge = srcInfo.getAwayBadge();
        info.awayGoal = srcInfo.getAwayGoal();
        info.wasupport = srcInfo.getWasupport();
        info.startTime = srcInfo.getStartTime();
        info.period = srcInfo.getPeriod();
        info.quarter = srcInfo.getQuarter();
        info.quarterTime = srcInfo.getQuarterTime();
        info.liveId = srcInfo.getLiveId();
        info.liveIdStatus = srcInfo.getLiveIdStatus();
        info.liveIdPictureWord = srcInfo.getLiveIdPictureWord();
        info.liveIdPictureWordStatus = srcInfo.getLiveIdPictureWordStatus();
        info.newsCid = srcInfo.getNewsCid();
        info.pic = srcInfo.getPic();
        info.roundType = srcInfo.getRoundType();
        info.roundNumber = srcInfo.getRoundNumber();
        info.roundName = srcInfo.getRoundName();
        return info;
    }

    /**
     * Turns a support count into an int for the max comparison: null or empty text gives -1, and
     * so does text that fails to parse, which is also logged. Example: "12" gives 12, "" gives -1,
     * "12a" logs and gives -1, so an incoming "0" still beats an unparsable or missing old count.
     */
    private static int toInt(String txt) {
        int num = -1;
        if (!TextUtils.isEmpty(txt)) {
            try {
                num = Integer.parseInt(txt);
            } catch (Exception e) {
                SportsLog.e(TAG, "exception: " + e);
            }
        }
        return num;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public String getCompetitionName() {
        return competitionName;
    }

    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCateLogo() {
        return cateLogo;
    }

    public void setCateLogo(String cateLogo) {
        this.cateLogo = cateLogo;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getHomeBadge() {
        return homeBadge;
    }

    public void setHomeBadge(String homeBadge) {
        this.homeBadge = homeBadge;
    }

    public String getHomeGoal() {
        return homeGoal;
    }

    public void setHomeGoal(String homeGoal) {
        this.homeGoal = homeGoal;
    }

    public String getWhsupport() {
        return whsupport;
    }

    public void setWhsupport(String whsupport) {
        this.whsupport = whsupport;
    }

    public String getAwayId() {
        return awayId;
    }

    public void setAwayId(String awayId) {
        this.awayId = awayId;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getAwayBadge() {
        return awayBadge;
    }

    public void setAwayBadge(String awayBadge) {
        this.awayBadge = awayBadge;
    }

    public String getAwayGoal() {
        return awayGoal;
    }

    public void setAwayGoal(String awayGoal) {
        this.awayGoal = awayGoal;
    }

    public String getWasupport() {
        return wasupport;
    }

    public void setWasupport(String wasupport) {
        this.wasupport = wasupport;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getQuarter() {
        return quarter;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }

    public String getQuarterTime() {
        return quarterTime;
    }

    public void setQuarterTime(String quarterTime) {
        this.quarterTime = quarterTime;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveIdPictureWord() {
        return liveIdPictureWord;
    }

    public void setLiveIdPictureWord(String liveIdPictureWord) {
        this.liveIdPictureWord = liveIdPictureWord;
    }

    public String getLiveIdStatus() {
        return liveIdStatus;
    }

    public void setLiveIdStatus(String liveIdStatus) {
        this.liveIdStatus = liveIdStatus;
    }

    public String getLiveIdPictureWordStatus() {
        return liveIdPictureWordStatus;
    }

    public void setLiveIdPictureWordStatus(String liveIdPictureWordStatus) {
        this.liveIdPictureWordStatus = liveIdPictureWordStatus;
    }

    public String getNewsCid() {
        return newsCid;
    }

    public void setNewsCid(String newsCid) {
        this.newsCid = newsCid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getRoundType() {
        return roundType;
    }

    public void setRoundType(String roundType) {
        this.roundType = roundType;
    }

    public String getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(String roundNumber) {
        this.roundNumber = roundNumber;
    }

    public String getRoundName() {
        return roundName;
    }

    public void setRoundName(String roundName) {
        this.roundName = roundName;
    }

    /**
     * 刷新新数据，如果是同一比赛id
     *
     * @param formerMatchInfo 新数据
     */
    public boolean syncFromData(FormerMatchInfo formerMatchInfo) {
        boolean isRefresh = false;
        // Needs a different, non-null object whose competition id and match id both equal this
        // one's; an empty own id never matches, so a record without ids is never refreshed.
        // Passing this object itself returns false with no change.
        if (formerMatchInfo != null && this != formerMatchInfo && !TextUtils.isEmpty(competitionId) && competitionId.equals(formerMatchInfo.getCompetitionId()) && !TextUtils.isEmpty(matchId)
                && matchId.equals(formerMatchInfo.getMatchId())) {
            // True means the ids matched, not that any field actually changed; the ids, mid,
            // cateLogo and pic are never taken from the incoming record.
            isRefresh = true;
            // Each text field from here on is overwritten only when the incoming value is
            // non-empty, so a partial update with blank fields leaves the known values in place.
            if (!TextUtils.isEmpty(formerMatchInfo.getHomeGoal())) {
                homeGoal = formerMatchInfo.getHomeGoal();
            }
            if (!TextUtils.isEmpty(formerMatchInfo.getAwayGoal())) {
                awayGoal = formerMatchInfo.getAwayGoal();
            }
            if (!TextUtils.isEmpty(formerMatchInfo.getStartTime())) {
                startTime = formerMatchInfo.getStartTime();
            }
            if (!TextUtils.isEmpty(formerMatchInfo.getPeriod())) {
                // The setters used here only assign the field, so they behave the same as the
                // direct assignments around them.
                setPeriod(formerMatchInfo.getPeriod());
            }
            if (!TextUtils.isEmpty(formerMatchInfo.getQuarter())) {
                setQuarter(formerMatchInfo.getQuarter());
            }
            if (!TextUtils.isEmpty(formerMatchInfo.getQuarterTime())) {
                setQuarterTime(formerMatchInfo.getQuarterTime());
            }
            if (!TextUtils.isEmpty(formerMatchInfo.getRoundNumber())) {
                setRoundNumber(formerMatchInfo.getRoundNumber());
            }
            if (!TextUtils.isEmpty(formerMatchInfo.getRoundType())) {
                setRoundType(formerMatchInfo.getRoundType());
            }
            if (!TextUtils.isEmpty(formerMatchInfo.getRoundName())) {
                setRoundName(formerMatchInfo.getRoundName());
            }
            if (!TextUtils.isEmpty(formerMatchInfo.getNewsCid())) {
                setNewsCid(formerMatchInfo.getNewsCid());
            }

            //更新支持数，取最大值
            if (!TextUtils.isEmpty(formerMatchInfo.getWasupport()) && toInt(formerMatchInfo.getWasupport()) > toInt(wasupport)) {
                wasupport = formerMatchInfo.getWasupport();
            }
            // Example: old whsupport "120" and incoming "98" keeps "120"; incoming "150" replaces
            // it. An empty incoming count is skipped before parsing.
            if (!TextUtils.isEmpty(formerMatchInfo.getWhsupport()) && toInt(formerMatchInfo.getWhsupport()) > toInt(whsupport)) {
                whsupport = formerMatchInfo.getWhsupport();
            }
            // Live ids and their statuses are checked only for null, not emptiness, so an incoming
            // empty string does overwrite and clear them.
            if (formerMatchInfo.getLiveId() != null) {
                setLiveId(formerMatchInfo.getLiveId());
            }
            if (formerMatchInfo.getLiveIdPictureWord() != null) {
                setLiveIdPictureWord(formerMatchInfo.getLiveIdPictureWord());
            }
            if (formerMatchInfo.getLiveIdStatus() != null) {
                setLiveIdStatus(formerMatchInfo.getLiveIdStatus());
            }
            if (formerMatchInfo.getLiveIdPictureWordStatus() != null) {
                setLiveIdPictureWordStatus(formerMatchInfo.getLiveIdPictureWordStatus());
            }
            // Category, team names, badges and competition name are refreshed too, so a record
            // built from sparse data fills in once a fuller one for the same match arrives.
            if (!TextUtils.isEmpty(formerMatchInfo.getCateId())) {
                cateId = formerMatchInfo.getCateId();
            }
            if (!TextUtils.isEmpty(formerMatchInfo.getHomeName())) {
                homeName = formerMatchInfo.getHomeName();
            }
            if (!TextUtils.isEmpty(formerMatchInfo.getHomeBadge())) {
                homeBadge = formerMatchInfo.getHomeBadge();
            }
            if (!TextUtils.isEmpty(formerMatchInfo.getAwayBadge())) {
                awayBadge = formerMatchInfo.getAwayBadge();
            }
            if (!TextUtils.isEmpty(formerMatchInfo.getAwayName())) {
                awayName = formerMatchInfo.getAwayName();
            }
            if (!TextUtils.isEmpty(formerMatchInfo.getCompetitionName())) {
                setCompetitionName(formerMatchInfo.getCompetitionName());
            }
        }
        return isRefresh;
    }

    /**
     * 刷新比分面板的比分指标
     *
     * @return 是否有update
     */
    public boolean syncFromData(MatchInfo matchInfo) {
        // Matches by the MatchInfo mid against competitionId + ":" + matchId; e.g. competition
        // "100" and match "5" match mid "100:5". A null id is concatenated as the text "null", and
        // a null or empty mid never matches. Returns true on a match even if nothing was copied.
        boolean isRefresh = false;
        //检查数据是否相同
        if (matchInfo != null && !TextUtils.isEmpty(matchInfo.getMid())
                && matchInfo.getMid().equals(competitionId + ":" + matchId)) {
            isRefresh = true;
            // The left goal feeds the home score and the right goal the away score; empty values
            // are skipped.
            if (!TextUtils.isEmpty(matchInfo.getLeftGoal())) {
                setHomeGoal(matchInfo.getLeftGoal());
            }
            if (!TextUtils.isEmpty(matchInfo.getRightGoal())) {
                setAwayGoal(matchInfo.getRightGoal());
            }
            if (!TextUtils.isEmpty(matchInfo.getStartTime())) {
                setStartTime(matchInfo.getStartTime());
            }
            // The MatchInfo period is an int code; unless it is the invalid marker, it is stored
            // here as the text label from getOldPeriodFormat. A code not covered there sets period
            // to an empty string.
            if (matchInfo.getMatchPeriod() != MatchInfo.MATCH_INVALID_VALUE) {
                period = getOldPeriodFormat(matchInfo);
            }
            if (!TextUtils.isEmpty(matchInfo.getQuarter())) {
                setQuarter(matchInfo.getQuarter());
            }
            if (!TextUtils.isEmpty(matchInfo.getQuarterTime())) {
                setQuarterTime(matchInfo.getQuarterTime());
            }
        }

        return isRefresh;
    }

    /**
     * Maps a period code to the Chinese label this class stores in period: pre-match, ongoing,
     * finished, postponed (both postponed codes share one label) or cancelled. Any other code, or
     * a null matchInfo, gives an empty string.
     */
    private String getOldPeriodFormat(MatchInfo matchInfo) {
        String value = "";
        if (matchInfo != null) {
            switch (matchInfo.getMatchPeriod()) {
                case MatchInfo.MATCH_PERIOD_PRESTART:
                    value = "比赛前";
                    break;
                case MatchInfo.MATCH_PERIOD_ONGOING:
                    value = "比赛中";
                    break;
                case MatchInfo.MATCH_PERIOD_FINISHED:
                    value = "已结束";
                    break;
                case MatchInfo.MATCH_PERIOD_POSTPONED_PRE_MATCH:
                case MatchInfo.MATCH_PERIOD_POSTPONED_IN_MATCH:
                    value = "比赛延期";
                    break;
                case MatchInfo.MATCH_PERIOD_CANCEL:
                    value = "比赛取消";
                    break;
            }
        }
        return value;
    }

    /**
     * 刷新MatchInfo
     *
     * @return 是否有update
     */
    public boolean syncToData(MatchInfo matchInfo) {
        // Writes this record's non-empty home and away goals, start time, period, quarter and
        // quarter time into the given MatchInfo when its mid equals competitionId:matchId; returns
        // true on a mid match even if nothing was written.
        boolean isRefresh = false;
        //检查数据是否相同
        if (matchInfo != null && !TextUtils.isEmpty(matchInfo.getMid())
                && matchInfo.getMid().equals(competitionId + ":" + matchId)) {
            isRefresh = true;
            // Only non-empty local values are written, so an unknown local score never clears the
            // one the MatchInfo already has.
            if (!TextUtils.isEmpty(homeGoal)) {
                matchInfo.setLeftGoal(homeGoal);
            }
            if (!TextUtils.isEmpty(awayGoal)) {
                matchInfo.setRightGoal(awayGoal);
            }
            if (!TextUtils.isEmpty(startTime)) {
                matchInfo.setStartTime(startTime);
            }
            if (!TextUtils.isEmpty(period)) {
                // The text period is turned back into a code by SportsUtils; when that gives
                // MATCH_INVALID_VALUE the MatchInfo keeps its current period.
                int matchPeriod = SportsUtils.parseMatchPeriod(period);
                if (matchPeriod != MatchInfo.MATCH_INVALID_VALUE) {
                    matchInfo.setMatchPeriod(matchPeriod);
                }
            }
            if (!TextUtils.isEmpty(quarter)) {
                matchInfo.setQuarter(quarter);
            }
            if (!TextUtils.isEmpty(quarterTime)) {
                matchInfo.setQuarterTime(quarterTime);
            }
        }

        return isRefresh;
    }

    /**
     * Gives e.g. "A vs B"; a null team name shows as the text "null".
     */
    @Override
    public String toString() {
        return homeName + " vs " + awayName;
    }
}
