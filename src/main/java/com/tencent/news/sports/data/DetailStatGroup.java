/*
 * A group whose children are the entries of a stat list, each a String array handed to the row
 * drawer unchanged. Group and child types are fixed at construction, and setData swaps the list.
 */
package com.tencent.news.sports.data;

import java.util.List;

/**
 * A player's technical stats: one child a stat, each a label and its value.
 */
public class DetailStatGroup extends DetailGroup {
    private List<String[]> stats;
    private final int childType;
    private final int groupType;

    public DetailStatGroup(List<String[]> stats, int childType, int groupType) {
        this.stats = stats;
        this.childType = childType;
        this.groupType = groupType;
    }

    public void setData(List<String[]> stats) {
        this.stats = stats;
    }

    @Override
    public int getChildrenCount() {
        // A null list counts as zero children, so the group draws no rows and getChild is never
        // reached.
        return stats == null ? 0 : stats.size();
    }

    @Override
    public int getChildType(int childPosition) {
        return childType;
    }

    @Override
    public Object getChild(int childPosition) {
        return stats.get(childPosition);
    }

    @Override
    public int getGroupType(int groupPosition) {
        return groupType;
    }
}
