package com.tencent.news.sports.data;

/**
 * A row that takes its title, and the match it belongs to, from its source.
 */
public interface GroupItemSource extends ListChildItem {
    /**
     * The title and the match id come from the source object, not from the row.
     */
    String getItemTitle();

    String getMid();
}
