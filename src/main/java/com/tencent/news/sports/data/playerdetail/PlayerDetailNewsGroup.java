/*
 * Gives view-type codes for news rows on the player detail page: pure text 6, text-image 5, group
 * image 7, text-video 8, and group type 1 at every position.
 */
package com.tencent.news.sports.data.playerdetail;

import com.tencent.news.sports.data.MatchRelatedNewsGroup;

public class PlayerDetailNewsGroup extends MatchRelatedNewsGroup {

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

    @Override
    public int getGroupType(int position) {
        return 1;
    }
}
