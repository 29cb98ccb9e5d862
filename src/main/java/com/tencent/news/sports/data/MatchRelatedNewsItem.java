/*
 * Wraps a news Item as a selectable list child whose view type stays 0 until
 * MatchRelatedNewsGroup.getChild sets it.
 */
package com.tencent.news.sports.data;

import com.tencent.news.model.pojo.Item;

import java.io.Serializable;

public class MatchRelatedNewsItem extends Item implements ListChildItem,
        Serializable {

	private int mItemType = 0;

    public void setItemType(int itemType) {
        this.mItemType = itemType;
    }

    @Override
    public int getType() {
        return mItemType;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }
    
}
