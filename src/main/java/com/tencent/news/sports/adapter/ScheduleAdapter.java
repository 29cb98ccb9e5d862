/*
 * Feeds an expandable list with one group per schedule day and one child per match of that day,
 * read straight from the list given to setMatchListGroup. Each call builds a new view and ignores
 * convertView. Day headers reuse SportGroupAdapter's themed title row. Ids are plain positions and
 * hasStableIds is false. setMatchListGroup does not call notifyDataSetChanged, so a swapped list
 * shows only after the list is refreshed.
 */
package com.tencent.news.sports.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;

import com.tencent.news.sports.data.MatchInfo;
import com.tencent.news.sports.data.matchlist.CompetitionMatchList.DayMatchListInfo;
import com.tencent.news.sports.view.SportVideoTriggerBtn;

import java.util.ArrayList;
import java.util.List;

/**
 * The schedule: a group a day, a row a match (teams, score or VS, time, and its live state).
 */
public class ScheduleAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Starts empty, so the adapter reports zero groups before any schedule is set.
     */
    private List<DayMatchListInfo> days = new ArrayList<DayMatchListInfo>();

    public ScheduleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show on the next redraw.
     */
    public void setMatchListGroup(List<DayMatchListInfo> days) {
        this.days = days;
    }

    @Override
    public int getGroupCount() {
        return days.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A day without a list counts zero children, because getList gives an empty list in that
        // case.
        return days.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return days.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return days.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return SportGroupAdapter.groupTitle(context, days.get(groupPosition).getTitle());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MatchInfo match = days.get(groupPosition).getList().get(childPosition).getMatchInfo();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // Goals show only once the match is ongoing or finished, e.g. "A  2 : 1  B". Before that
        // the row reads "A  VS  B".
        String score = match.isMatchOngoing() || match.isMatchFinished() ? match.getLeftGoal() + " : " + match.getRightGoal() : "VS";
        row.addView(SportGroupAdapter.text(context, match.getLeftName() + "  " + score + "  " + match.getRightName(), 16));
        // A null quarter adds nothing, leaving the start time followed by two spaces.
        row.addView(SportGroupAdapter.text(context, match.getStartTime() + "  " + (match.getQuarter() == null ? "" : match.getQuarter()), 12));
        SportVideoTriggerBtn status = new SportVideoTriggerBtn(context);
        // The trigger button takes its live state from the match itself.
        status.setRmdBtnStatus(match);
        row.addView(status);
        return row;
    }
}
