package com.tencent.news.sports.view.home;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.sports.utils.v7.widget.OnScrollListener;

/**
 * Shows the strip's edge masks as its columns scroll.
 */
class ColumnScrollListener extends OnScrollListener {
    private final SportsHeaderView header;

    ColumnScrollListener(SportsHeaderView header) {
        this.header = header;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        header.updateMasks();
    }
}
