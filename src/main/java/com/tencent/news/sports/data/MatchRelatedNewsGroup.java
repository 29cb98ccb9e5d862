/*
 * Abstract list group of news related to a match, whose items come from newslist. In two-column
 * mode items are paired into rows, so the child count is the item count halved and rounded up, and
 * each child is a newly built TwoColumnRow. Otherwise each item is its own child, and getChild
 * stamps a view type on it from the codes the subclass supplies. putCommentNumIntoItem copies
 * comment counts, hits and other values from the parallel ids array onto the items whose id
 * matches.
 */
package com.tencent.news.sports.data;

import com.tencent.news.model.pojo.Id;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.sports.utils.SportsUtils;

import java.io.Serializable;

public abstract class MatchRelatedNewsGroup extends DetailGroup implements Serializable{
    private static final String TAG = MatchRelatedNewsGroup.class.getSimpleName();

    private String type;
    private String section;

    private MatchRelatedNewsItem newslist[];
    private Id[] ids;

    @Override
    public int getChildrenCount() {
        // Example: 5 items in two-column mode give (5+1)/2 = 3 rows, and the last row's right side
        // is null.
        int length = (newslist == null || newslist.length == 0) ? 0 : (is2ColumnMode() ? ((newslist.length + 1) / 2) : newslist.length);
        return length;
    }

    @Override
    public int getChildType(int position) {
        // Stays 0 when the position has no item. In two-column mode every row has the same type,
        // so no row is built.
        int type = 0;
        if (is2ColumnMode()) {
            type = getTextVideoNewsType();
        } else {
            ListChildItem child = getChild(position);
            if (child != null) {
                type = child.getType();
            }
        }
        return type;
    }

    @Override
    public ListChildItem getChild(int position) {
        ListChildItem item = null;
        if (is2ColumnMode()) {
            int length = newslist == null ? 0 : newslist.length;
            // Row n holds items 2n and 2n+1; the bounds checks give null sides past the end of the
            // list instead of throwing.
            MatchRelatedNewsItem item1 = position * 2 >= length ? null : newslist[position * 2];
            MatchRelatedNewsItem item2 = position * 2 + 1 >= length ? null : newslist[position * 2 + 1];
            // A new row object is created on every call; rows are not cached.
            TwoColumnRow row = new TwoColumnRow(getTextVideoNewsType());
            row.left = item1;
            row.right = item2;
            item = row;
        } else {
            // Positions outside the list return null.
            if (newslist != null && newslist.length > position && position >= 0) {
                item = newslist[position];
                if (item != null) {
                    // The type is rewritten on the shared item at each call, so it follows the
                    // current pure-text setting. Pure text wins, then articletype "1" selects the
                    // group-image type, and everything else gets the text-image type.
                    if (SportsUtils.isPureTextMode()) {
                        ((MatchRelatedNewsItem) item).setItemType(getPureTextNewsType());
                    } else if ("1".equals(((MatchRelatedNewsItem) item).getArticletype())) {
                        ((MatchRelatedNewsItem) item).setItemType(getGroupImgNewsType());
                    } else {
                        ((MatchRelatedNewsItem) item).setItemType(getTextImgNewsType());
                    }
                }
            }
        }
        return item;
    }

    private boolean is2ColumnMode() {
        // Pure-text mode overrides a two-column group type, so those groups fall back to one item
        // per child.
        return "1".equals(type) && !SportsUtils.isPureTextMode();
    }

    @Override
    public String getGroupTitle() {
        return section;
    }

    /**
     * Does nothing unless both arrays are set. Each item takes values from the first id whose
     * getId equals its own; items with no match keep their existing values.
     */
    public void putCommentNumIntoItem() {
        if (ids != null && newslist != null) {
            for (Item item : newslist) {
                for (Id id : ids) {
                    if (id.getId().equals(item.getId())) {
                        item.setCommentNum(id.getComments());
                        item.setVideo_hits(id.getVideo_hits());
                        item.setDay(id.getDay());
                        item.setNight(id.getNight());
                        item.setWidth(id.getWidth());
                        item.setSpecial(id.getSpecial());
                        break;
                    }
                }
            }
        }
    }

    public abstract int getGroupImgNewsType();

    public abstract int getTextImgNewsType();

    public abstract int getTextVideoNewsType();

    public abstract int getPureTextNewsType();

}
