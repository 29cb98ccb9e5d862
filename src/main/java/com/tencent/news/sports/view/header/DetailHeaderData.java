package com.tencent.news.sports.view.header;

/**
 * The header of a team or player page: pictures, name, the lines of the front and back sides,
 * and the support and oppose counts with the user's vote.
 */
public interface DetailHeaderData {
    /**
     * The counts are text; PlayerInfo gives 0 as "0".
     */
    CharSequence getSupportCnt();

    CharSequence getOpposeCnt();

    String getFocusImgUrl();

    String getLogoImgUrl();

    /**
     * PlayerInfo reports at most one of the two as true.
     */
    boolean isSupported();

    boolean isOpposed();

    /**
     * F lines are the front side and B lines the back side, each side with three lines.
     */
    CharSequence getFstTxtF();

    CharSequence getSecTxtF();

    CharSequence getThirdTxtF();

    CharSequence getFstTxtB();

    CharSequence getSecTxtB();

    CharSequence getThirdTxtB();

    String getTeamName();
}
