package com.tencent.news.sports.data;

/**
 * A group with one child: the data object, shown as a row of the given type.
 */
public class DetailSectionGroup extends DetailGroup {
    private Object data;
    private final int childType;
    private final int groupType;

    public DetailSectionGroup(Object data, int childType, int groupType) {
        this.data = data;
        this.childType = childType;
        this.groupType = groupType;
    }

    /**
     * Replaces the single child in place; the group type and row type stay the same.
     */
    public void update(Object data) {
        this.data = data;
    }

    @Override
    public int getChildrenCount() {
        // Always one child, even when data is null.
        return 1;
    }

    @Override
    public int getChildType(int childPosition) {
        return childType;
    }

    @Override
    public Object getChild(int childPosition) {
        return data;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return groupType;
    }
}
