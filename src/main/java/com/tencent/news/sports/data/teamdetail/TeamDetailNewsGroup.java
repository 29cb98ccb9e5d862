/*
 * Gives view-type codes for news rows on the team detail tab: group type 1 at every position, pure
 * text 6, text-video 8, group image 7, text-image 5.
 */
package com.tencent.news.sports.data.teamdetail;

import com.tencent.news.sports.data.MatchRelatedNewsGroup;

/**
 * 球队详情页Tab内容
 */

public class TeamDetailNewsGroup extends MatchRelatedNewsGroup {

    @Override
    public int getGroupType(int position) {
        return 1;
    }

    @Override
    public int getPureTextNewsType() {
        return 6;
    }

    @Override
    public int getTextVideoNewsType() {
        return 8;
    }

    @Override
    public int getGroupImgNewsType() {
        return 7;
    }

    @Override
    public int getTextImgNewsType() {
        return 5;
    }
}
