package com.tencent.news.sports.data;

/**
 * A child row of a detail group: its row type, and whether a tap on it opens it.
 */
public interface ListChildItem {
    int getType();

    /**
     * False leaves taps to the row's own views, and SportGroupAdapter then marks the child not
     * selectable.
     */
    boolean isSelectable();
}
