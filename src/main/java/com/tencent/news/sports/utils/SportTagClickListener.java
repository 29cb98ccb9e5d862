package com.tencent.news.sports.utils;

import com.tencent.news.sports.data.SportTag;

/**
 * Told when a team or player tag is tapped.
 */
public interface SportTagClickListener {
    /**
     * Gets the tapped tag, as SportsUtils.openTeamDetail and openPlayerDetail take it.
     */
    void onTagCellClicked(SportTag tag);
}
