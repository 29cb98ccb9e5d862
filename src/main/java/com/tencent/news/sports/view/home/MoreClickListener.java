/*
 * Opens the hot schedule activity, passing the header's current match id so the schedule starts at
 * that match.
 */
package com.tencent.news.sports.view.home;

import android.content.Intent;
import android.view.View;

import com.tencent.news.sports.ui.HotScheduleActivity;

/**
 * Opens the hot schedule at the header's first match.
 */
class MoreClickListener implements View.OnClickListener {
    private final SportsHeaderView header;

    MoreClickListener(SportsHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(header.context, HotScheduleActivity.class);
        // Reads the header's field at tap time, so it uses whatever match the header holds then.
        intent.putExtra(HotScheduleActivity.EXTRA_MID, header.matchId);
        header.context.startActivity(intent);
    }
}
