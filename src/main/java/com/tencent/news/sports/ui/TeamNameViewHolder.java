/*
 * Holds the team-name text view of one strip item and fills it with the name at a position in
 * activity.mTeams and with the color the adapter chose.
 */
package com.tencent.news.sports.ui;

import android.view.View;
import android.widget.TextView;

import com.tencent.news.sports.copy.SportsLog;
import androidx.recyclerview.widget.RecyclerView;
import com.tencent.news.vertical.portfolio.R;

class TeamNameViewHolder extends RecyclerView.ViewHolder {
    private TextView teamNameView = null;
    final NBAHotScheduleActivity activity;

    public TeamNameViewHolder(NBAHotScheduleActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        teamNameView = (TextView) itemView.findViewById(R.color.menusetting_stroke_color);
    }

    public void fillDataToView(int position, int color) {
        // The team id is read only for the log line.
        int teamId = activity.mTeams.get(position).teamId;
        SportsLog.log(NBAHotScheduleActivity.TAG, "teamId " + teamId + "position " + position);
        String name = activity.mTeams.get(position).name;
        teamNameView.setTextColor(color);
        teamNameView.setText(name);
    }
}
