/*
 * Holds one match guess entry: the constructor sets the guess text, participant count and prize
 * icon, while url and htitle are only read, through getUrl and getH5Title.
 */
package com.tencent.news.sports.data.matchdetail;

import java.io.Serializable;

/**
 * 比赛竞猜信息
 */

public class SportsGuessInfoPO implements Serializable {

    private String url;
    private String htitle;

    private String guessWord;
    /**
     * Kept as a string, so it is shown as delivered with no number parsing.
     */
    private String participatorCnt; //参与竞猜人数
    private String prizeIcon; //竞猜送的奖品icon


    public SportsGuessInfoPO(String guessWord, String participatorCnt, String prizeIcon) {
        this.guessWord = guessWord;
        this.participatorCnt = participatorCnt;
        this.prizeIcon = prizeIcon;
    }

    public String getGuessWord() {
        return guessWord;
    }

    public void setGuessWord(String guessWord) {
        this.guessWord = guessWord;
    }

    public String getParticipatorCnt() {
        return participatorCnt;
    }

    /**
     * Overload that takes a count and stores it, replacing the value the constructor set.
     */
    public void getParticipatorCnt(String participatorCnt) {
        this.participatorCnt = participatorCnt;
    }

    public String getPrizeIcon() {
        return prizeIcon;
    }

    public void setPrizeIcon(String prizeIcon) {
        this.prizeIcon = prizeIcon;
    }

    public String getUrl() {
        return url;
    }

    public String getH5Title() {
        return htitle;
    }

}
