/*
 * Holds one match as a serializable value object: its id and start time, the quarter and quarter
 * time, each side's id, name, badge, score string and able flag, and integer codes for match type,
 * match period, live period and live type. The integer codes start at MATCH_INVALID_VALUE, which
 * stands for "not supplied". cloneFrom copies a match into a new object. syncFromData overlays
 * only the supplied fields of a later update for the same mid. The predicate methods compare
 * livePeriod and matchPeriod with the constants, and the goal parsers turn score strings into
 * ints.
 */
package com.tencent.news.sports.data;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 比赛的基本信息
 *
 */
public class MatchInfo implements Serializable {

	/**
	 * Kept fixed so that serialized instances still deserialize while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 3070405177304671867L;
	
	/**
	 * Codes for livePeriod, read by isLivePreStart, isLiveOngoing and isLiveFinished.
	 */
	public static final int LIVE_PERIOD_PRESTART = 0;
	public static final int LIVE_PERIOD_ONGOING = 1;
	public static final int LIVE_PERIOD_FINISHED = 2;
	
	/**
	 * Codes for matchPeriod. The postponed codes 3 and 4 are grouped by isMatchPostponed, and code
	 * 3 also counts as pre-start.
	 */
	public static final int MATCH_PERIOD_PRESTART = 0;
	public static final int MATCH_PERIOD_ONGOING = 1;
	public static final int MATCH_PERIOD_FINISHED = 2;
	public static final int MATCH_PERIOD_POSTPONED_PRE_MATCH = 3;
	public static final int MATCH_PERIOD_POSTPONED_IN_MATCH = 4;
	public static final int MATCH_PERIOD_CANCEL = 5;
	
	/**
	 * Default for matchType, livePeriod, matchPeriod and liveType; syncFromData treats it as "no
	 * value" and skips it.
	 */
	public static final int MATCH_INVALID_VALUE = -1;
	
	/**
	 * Codes stored in matchType.
	 */
	public static final int MATCH_TYPE_FOOTBALL = 1;
	public static final int MATCH_TYPE_BASKETBALL = 2;
	public static final int MATCH_TYPE_GENERAL = 3;
	public static final int MATCH_TYPE_NON_VS = 4;
	
	/**
	 * Codes stored in liveType.
	 */
	public static final int LIVE_TYPE_NONE = 0;
	public static final int LIVE_TYPE_PIC_WORD = 1;
	public static final int LIVE_TYPE_AUDIO = 2;
	public static final int LIVE_TYPE_VIDEO = 3;
	public static final int LIVE_TYPE_COLLECTION = 4;
	
	/** 比赛id */
	public String mid;
	/** 比赛时间 */
	public String startTime;
	/** 节 */
	public String quarter;
	/** 节的时间 */
	public String quarterTime;
	
	/** 左队主键 */
	public String leftId;
	/** 左队名称 */
	public String leftName;
	/** 左队图标 */
	public String leftBadge;
	/** 左队进球数 */
	public String leftGoal;
	/** 左队是否能确定 */
	public String isLeftTeamAble;
	
	/** 右队主键 */
	public String rightId;
	/** 右队名称 */
	public String rightName;
	/** 右队图标 */
	public String rightBadge;
	/** 右队进球数 */
	public String rightGoal;
	/** 右队是否能确定 */
	public String isRightTeamAble;
	/** 其他描述 */
	public String matchDesc;
	/** 比赛标题 */
	public String title;
	/** 比赛图标 */
	public String logo;
	
	/** 比赛分类（足球、篮球） */
	public int matchType = MATCH_INVALID_VALUE;
	/** 现场比赛直播阶段  */
	public int livePeriod = MATCH_INVALID_VALUE;
	/** 比赛阶段  */
	public int matchPeriod = MATCH_INVALID_VALUE;
	/** 比赛现场直播类型  */
	public int liveType = MATCH_INVALID_VALUE;
	
	public String matchPic;
	public String vsPic;
	
	/**
	 * Starts at -1 and is never copied by cloneFrom.
	 */
	public int onlineCnt = -1;
	
	/**
	 * 由另一个MatchInfo克隆对象，克隆对象则为新创建
	 * @param matchInfo 另一个MatchInfo对象
	 * @return 新对象；若matchInfo为空或没有Mid则为null
	 */
	public static MatchInfo cloneFrom(MatchInfo matchInfo){
		// A source without a mid cannot be matched later by syncFromData, so no copy is made and
		// the caller gets null.
		if(matchInfo==null || TextUtils.isEmpty(matchInfo.getMid())){
			return null;
		}
		
		// Fields not copied below (matchPic, vsPic, onlineCnt) keep their defaults in the copy:
		// null, null and -1.
		MatchInfo build = new MatchInfo();
		
		build.setMid(matchInfo.getMid());
		build.setStartTime(matchInfo.getStartTime());
		build.setQuarter(matchInfo.getQuarter());
		build.setQuarterTime(matchInfo.getQuarterTime());
		
		build.setLeftId(matchInfo.getLeftId());
		build.setLeftName(matchInfo.getLeftName());
		build.setLeftBadge(matchInfo.getLeftBadge());
		build.setLeftGoal(matchInfo.getLeftGoal());
		build.setIsLeftTeamAble(matchInfo.getIsLeftTeamAble());
		
		build.setRightId(matchInfo.getRightId());
		build.setRightName(matchInfo.getRightName());
		build.setRightBadge(matchInfo.getRightBadge());
		build.setRightGoal(matchInfo.getRightGoal());
		build.setIsRightTeamAble(matchInfo.getIsRightTeamAble());
		
		build.setTitle(matchInfo.getTitle());
		build.setLogo(matchInfo.getLogo());
		
		build.setMatchDesc(matchInfo.getMatchDesc());
		build.setMatchType(matchInfo.getMatchType());
		build.setMatchPeriod(matchInfo.getMatchPeriod());
		build.setLivePeriod(matchInfo.getLivePeriod());
		build.setLiveType(matchInfo.getLiveType());
		
		// All copied values are Strings or ints, so the copy shares no mutable state with the
		// source.
		return build;
	}
	
	/**
	 * 若与matchInfo有相同的Mid则同步到该对象
	 * @param matchInfo
	 * @return 总是返回false
	 */
	public boolean syncFromData(MatchInfo matchInfo){
		boolean changed = false;

		// The guard checks this object's own mid, not the incoming one; an object with no mid
		// accepts no updates.
		if(matchInfo==null || TextUtils.isEmpty(mid)){
			return changed;
		}
		// mid is known to be non-empty here, so equals is called on it; an incoming null mid
		// simply fails to match.
		if(!mid.equals(matchInfo.getMid())){
			return changed;
		}
		
		// Null or empty values are skipped so that a partial update never clears data. For
		// example, an update with leftGoal "2", rightGoal "" and matchPeriod -1 changes only
		// leftGoal. Names, badges, title, logo, matchType and matchDesc are never touched by this
		// method.
		if(!TextUtils.isEmpty(matchInfo.getLeftGoal())){
			setLeftGoal(matchInfo.getLeftGoal());
		}
		if(!TextUtils.isEmpty(matchInfo.getRightGoal())){
			setRightGoal(matchInfo.getRightGoal());
		}
		if(!TextUtils.isEmpty(matchInfo.getStartTime())){
			setStartTime(matchInfo.getStartTime());
		}
		// For the int codes, -1 is the "not supplied" marker instead of an empty string.
		if(matchInfo.getMatchPeriod()!=MATCH_INVALID_VALUE){
			setMatchPeriod(matchInfo.getMatchPeriod());
		}
		if(matchInfo.getLivePeriod()!=MATCH_INVALID_VALUE){
			setLivePeriod(matchInfo.getLivePeriod());
		}
		if(matchInfo.getLiveType()!=MATCH_INVALID_VALUE){
			setLiveType(matchInfo.getLiveType());
		}
		if(!TextUtils.isEmpty(matchInfo.getQuarter())){
			setQuarter(matchInfo.getQuarter());
		}
		if(!TextUtils.isEmpty(matchInfo.getQuarterTime())){
			setQuarterTime(matchInfo.getQuarterTime());
		}
		
		return changed;
	}

	/**
	 * 获取左边goal的int值
	 * @return 如果无法解析，则为-1
	 */
	public int getIntLeftGoal(){
		// Returns -1 for null, empty or non-numeric scores, so a literal "-1" cannot be told apart
		// from an unparsable one.
		int leftGoalInt = -1;
		if(!TextUtils.isEmpty(leftGoal)){
			try{
				// "3" gives 3; "3a" throws NumberFormatException, which is swallowed, so -1 is
				// returned.
				leftGoalInt = Integer.parseInt(leftGoal);
			}catch (NumberFormatException e) {}
		}
		return leftGoalInt;
	}
	
	/**
	 * 获取右边goal的int值
	 * @return 如果无法解析，则为-1
	 */
	public int getIntRightGoal(){
		// Same rules as getIntLeftGoal, applied to rightGoal.
		int rightGoalInt = -1;
		if(!TextUtils.isEmpty(rightGoal)){
			try{
				rightGoalInt = Integer.parseInt(rightGoal);
			}catch (NumberFormatException e) {}
		}
		return rightGoalInt;
	}
	
	/**
	 * @return 直播是否未开始
	 */
	public boolean isLivePreStart(){
		// While livePeriod is still -1 (unset), this predicate and the next two all return false.
		return livePeriod == LIVE_PERIOD_PRESTART;
	}
	
	/**
	 * @return 直播是否进行中
	 */
	public boolean isLiveOngoing(){
		return livePeriod == LIVE_PERIOD_ONGOING;
	}
	
	/**直播是否完场
	 * @return
	 */
	public boolean isLiveFinished(){
		return livePeriod == LIVE_PERIOD_FINISHED;
	}
	
	/** 比赛是否未开始
	 * @return
	 */
	public boolean isMatchPreStart(){
		// A match postponed before kickoff also counts as not started, so it is true both here and
		// in isMatchPostponed.
		return matchPeriod == MATCH_PERIOD_PRESTART || 
				matchPeriod == MATCH_PERIOD_POSTPONED_PRE_MATCH;
	}
	
	/** 比赛是否进行中
	 * @return
	 */
	public boolean isMatchOngoing(){
		// A match postponed mid-game (4) is not counted as ongoing, and neither is one that was
		// cancelled.
		return matchPeriod == MATCH_PERIOD_ONGOING;
	}
	
	/**比赛是否完场
	 * @return
	 */
	public boolean isMatchFinished(){
		return matchPeriod == MATCH_PERIOD_FINISHED;
	}
	
	/**比赛是否推迟
	 * @return
	 */
	public boolean isMatchPostponed(){
		// Postponed before the match (3) is also pre-start, but postponed mid-match (4) counts
		// only here.
		return matchPeriod == MATCH_PERIOD_POSTPONED_IN_MATCH || 
				matchPeriod == MATCH_PERIOD_POSTPONED_PRE_MATCH;
	}
	
	/**比赛是否取消
	 * @return
	 */
	public boolean isMatchCancelled(){
		return matchPeriod == MATCH_PERIOD_CANCEL;
	}
	
	/**
	 * The accessors below store and return values exactly as given; cloneFrom and syncFromData go
	 * through them.
	 */
	public String getLeftGoal() {
		return leftGoal;
	}

	public void setLeftGoal(String leftGoal) {
		this.leftGoal = leftGoal;
	}

	public String getRightGoal() {
		return rightGoal;
	}
	
	public void setRightGoal(String rightGoal) {
		this.rightGoal = rightGoal;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getLeftId() {
		return leftId;
	}

	public void setLeftId(String leftId) {
		this.leftId = leftId;
	}

	public String getLeftName() {
		return leftName;
	}

	public void setLeftName(String leftName) {
		this.leftName = leftName;
	}

	public String getLeftBadge() {
		return leftBadge;
	}

	public void setLeftBadge(String leftBadge) {
		this.leftBadge = leftBadge;
	}

	public String getIsLeftTeamAble() {
		return isLeftTeamAble;
	}

	public void setIsLeftTeamAble(String isLeftTeamAble) {
		this.isLeftTeamAble = isLeftTeamAble;
	}

	public String getRightId() {
		return rightId;
	}

	public void setRightId(String rightId) {
		this.rightId = rightId;
	}

	public String getRightName() {
		return rightName;
	}

	public void setRightName(String rightName) {
		this.rightName = rightName;
	}

	public String getRightBadge() {
		return rightBadge;
	}

	public void setRightBadge(String rightBadge) {
		this.rightBadge = rightBadge;
	}

	public String getIsRightTeamAble() {
		return isRightTeamAble;
	}

	public void setIsRightTeamAble(String isRightTeamAble) {
		this.isRightTeamAble = isRightTeamAble;
	}

	public String getMatchDesc() {
		return matchDesc;
	}

	public void setMatchDesc(String matchDesc) {
		this.matchDesc = matchDesc;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public int getMatchPeriod() {
		return matchPeriod;
	}

	public void setMatchPeriod(int matchPeriod) {
		this.matchPeriod = matchPeriod;
	}

	public int getMatchType() {
		return matchType;
	}

	public void setMatchType(int matchType) {
		this.matchType = matchType;
	}

	public int getLivePeriod() {
		return livePeriod;
	}

	public void setLivePeriod(int livePeriod) {
		this.livePeriod = livePeriod;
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

	public int getLiveType() {
		return liveType;
	}

	public void setLiveType(int liveType) {
		this.liveType = liveType;
	}
}
