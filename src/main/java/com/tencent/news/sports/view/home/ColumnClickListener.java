/*
 * Opens the page of a tapped column by passing the cell's tag, the ColumnInfo that
 * ColumnViewHolder.bind stored, to SportsHeaderView.jumpToSpecialPage.
 */
package com.tencent.news.sports.view.home;

import android.view.View;

import com.tencent.news.sports.data.ColumnInfo;

/**
 * Opens the page of the tapped column.
 */
class ColumnClickListener implements View.OnClickListener {
    private final SportsHeaderView header;

    ColumnClickListener(SportsHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        header.jumpToSpecialPage((ColumnInfo) v.getTag());
    }
}
