/*
 * Fills the horizontal strip with team names from activity.mTeams. A tap reads the position stored
 * in the view's tag, sets activity.mTeamId and, when the index changes, reloads the schedule and
 * rebinds the strip. Taps are ignored while activity.mIsNetRequestOnTheWay is set. Binding forces
 * position 0 to be selected until the user first moves away from it.
 */
package com.tencent.news.sports.ui;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.news.sports.copy.SportsLog;
import androidx.recyclerview.widget.RecyclerView;
import com.tencent.news.vertical.portfolio.R;

class TeamNameViewAdapter extends RecyclerView.Adapter<TeamNameViewHolder> {

    final NBAHotScheduleActivity activity;
	int mSelectedTeamIndex = -1;	//选中的Team Index
	
	/**
	 * Becomes true once the selection leaves index 0, so later binds of position 0 stop
	 * re-selecting it.
	 */
	boolean isFirstChanged = false;
	
	TeamNameViewAdapter(NBAHotScheduleActivity activity) {
		super();
		this.activity = activity;
	}

	private int team_def_color;
	private int team_selected_color;
	/**
	 * Colors depend on the current theme and are reloaded each time a view holder is created.
	 */
	private void loadResources() {    	
    	Resources res = activity.mContext.getResources();
    	if(activity.themeSettingsHelper.isNightTheme()) {    	    		
    		team_selected_color = res.getColor(R.color.list_title_color_night);    		
    		team_def_color =  res.getColor(R.color.comment_num_normal_color_night);
    	} else {
    		team_selected_color = res.getColor(R.color.list_title_color_night);
    		team_def_color =  res.getColor(R.color.comment_num_normal_color);
    	}
		
	}
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The tag is the bound position, set in onBindViewHolder.
			if(v.getTag() != null && v.getTag() instanceof Integer){
				int teamIndex = (Integer) v.getTag();
				SportsLog.log(NBAHotScheduleActivity.TAG, "team view is clicked, mIsNetRequestOnTheWay=" + activity.mIsNetRequestOnTheWay + ", clicked teamIndex=" + teamIndex);
				if(!activity.mIsNetRequestOnTheWay){
					// mTeamId is written even when the same team is tapped again, but a reload
					// happens only when the index differs.
					activity.mTeamId = activity.mTeams.get(teamIndex).teamId;
					//mTeamId已经被改变
					if(teamIndex != mSelectedTeamIndex){
						// For example, with index 0 selected by the bind, a tap on index 3 sets
						// isFirstChanged, selects 3 and reloads.
						if(mSelectedTeamIndex == 0) {
							isFirstChanged = true;
						}
						mSelectedTeamIndex = teamIndex;
						activity.getDataFromNet();
						
						notifyDataSetChanged();
					}
				}
			}
		}
	};

	@Override
	public TeamNameViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater.from(activity.mContext).inflate(R.layout.sports_team_name_item, viewGroup, false);
    	// Must run before any bind, because onBindViewHolder uses these colors.
    	loadResources();
		view.setOnClickListener(mOnClickListener);
		return new TeamNameViewHolder(activity, view);
	}

	@Override
	public void onBindViewHolder(TeamNameViewHolder teamNameViewHolder, int position) {
		SportsLog.log(NBAHotScheduleActivity.TAG,"onBindViewHolder " + position);
		if(teamNameViewHolder!=null){
			if(position==0&&!isFirstChanged){//防止第一个点开之后又被初始化掉
				mSelectedTeamIndex=position;
			}
			if(position == mSelectedTeamIndex){
				teamNameViewHolder.fillDataToView(position,team_selected_color);//selected Item
			} else {
				teamNameViewHolder.fillDataToView(position,team_def_color);
			}
			
			teamNameViewHolder.itemView.setTag(position);
		}
	}

	@Override
	public int getItemCount() {
		// A null team list shows no items.
		return activity.mTeams == null ? 0 : activity.mTeams.size();
	}
}
