package com.tencent.news.sports.view;

/**
 * The pages of the sports client that the plug-in opens.
 */
public class Jump2WhichPage {
    /**
     * A value for the page argument of SportsUtils.openSportsClient.
     */
    public static final int SPORTS_FLY = 1;
}
