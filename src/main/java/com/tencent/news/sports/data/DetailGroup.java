package com.tencent.news.sports.data;

import java.io.Serializable;

/**
 * A group of a detail page: group type 0 shows no header, 1 a header with the group title; each
 * child has its row type.
 */
public abstract class DetailGroup implements Serializable {
    private String groupTitle;

    public abstract int getChildrenCount();

    /**
     * The group position is passed so a subclass may vary the type by place; the result must be 0
     * or 1.
     */
    public abstract int getGroupType(int groupPosition);

    /**
     * By default every child is type 0 and getChild gives null; a group with children overrides
     * both.
     */
    public int getChildType(int childPosition) {
        return 0;
    }

    public Object getChild(int childPosition) {
        return null;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }
}
