package com.tencent.news.sports.view;

/**
 * A page that AutoRefreshRobot refreshes every getUpdateInterval() seconds (0 or less: never).
 */
public interface AutoRefreshable {
    void onAutoRefresh();

    /**
     * In seconds. It is read before each wait, so a change applies from the next refresh.
     */
    int getUpdateInterval();
}
