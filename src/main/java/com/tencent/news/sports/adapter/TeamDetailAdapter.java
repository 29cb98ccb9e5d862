package com.tencent.news.sports.adapter;

import com.tencent.news.sports.ui.TeamDetailActivity;

/**
 * The team page's rows, drawn as the player page's are; its row 2 is the next match.
 */
public class TeamDetailAdapter extends SportsDetailAdapter {
    /**
     * This only narrows the activity to a team page; every row is drawn by SportsDetailAdapter.
     */
    public TeamDetailAdapter(TeamDetailActivity activity, String cateId) {
        super(activity, cateId);
    }
}
