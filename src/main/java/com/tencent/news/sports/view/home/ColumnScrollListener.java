package com.tencent.news.sports.view.home;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the strip's edge masks as its columns scroll.
 */
class ColumnScrollListener extends RecyclerView.OnScrollListener {
    private final SportsHeaderView header;

    ColumnScrollListener(SportsHeaderView header) {
        this.header = header;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Called on every scroll step in either direction, so the masks follow the strip's
        // position.
        header.updateMasks();
    }
}
