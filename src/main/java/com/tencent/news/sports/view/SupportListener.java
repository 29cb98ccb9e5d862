package com.tencent.news.sports.view;

/**
 * Told which side was supported in a support bar: 1 the left (support), 2 the right (oppose).
 */
public interface SupportListener {
    /**
     * SportsMatchDetailInfoWrapper returns true once it has sent its request.
     */
    boolean onTeamSupported(int type);
}
