package com.tencent.news.sports.data;

import java.io.Serializable;

/**
 * Two news items side by side; the row's view opens each item itself.
 */
public class TwoColumnRow implements ListChildItem, Serializable {
    private final int type;
    /**
     * Either half may be null; that half then shows empty and takes no tap.
     */
    public MatchRelatedNewsItem left;
    public MatchRelatedNewsItem right;

    public TwoColumnRow(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public boolean isSelectable() {
        // Never selectable: the whole row takes no tap, and each half opens its own item.
        return false;
    }
}
