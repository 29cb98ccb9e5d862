/*
 * Fixes the view-type codes for news rows on the match detail page: pure text 2, group image 3,
 * text-image 4, text-video 5, and group type 1 at every position.
 */
package com.tencent.news.sports.data.matchdetail;

import com.tencent.news.sports.data.MatchRelatedNewsGroup;

import java.io.Serializable;

public class MatchDetailNewsGroup extends MatchRelatedNewsGroup implements Serializable {

    @Override
    public int getPureTextNewsType() {
        return 2;
    }

    @Override
    public int getTextVideoNewsType() {
        return 5;
    }

    @Override
    public int getGroupImgNewsType() {
        return 3;
    }

    @Override
    public int getTextImgNewsType() {
        return 4;
    }

    @Override
    public int getGroupType(int position) {
        return 1;
    }
}
