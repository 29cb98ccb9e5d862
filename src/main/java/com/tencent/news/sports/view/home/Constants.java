package com.tencent.news.sports.view.home;

/**
 * The NBA header's pages.
 */
class Constants {
    static final String NBA_CHANNEL_FIXTURE_URL = "http://sports.example/nba/fixtures.htm";
}
