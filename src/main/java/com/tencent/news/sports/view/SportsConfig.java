package com.tencent.news.sports.view;

/**
 * Where the sports client comes from: its package, the site of its web pages, and whether a tap
 * downloads it rather than opening its web page.
 */
public class SportsConfig {
    /**
     * One shared configuration; every getter returns a fixed value.
     */
    private static final SportsConfig CONFIG = new SportsConfig();

    public static SportsConfig getSportsConfig() {
        return CONFIG;
    }

    public boolean isAutoDLEnable() {
        return true;
    }

    /**
     * isSportsClientInstalled checks this package and openSportsClient launches it.
     */
    public String getWXQQPackageName() {
        return "example.sports.client";
    }

    public String getSportsClientDomain() {
        return "sports.example";
    }

    public String getSportsClientID() {
        return "news";
    }
}
