/*
 * Shows a match schedule filtered by team, with a horizontal strip of team names above the list.
 * Every request goes through MatchDetailDataLoader.loadHotSchedule with mTeamId, and this activity
 * is the callback. The current, earlier and later pages differ only in the date cursor, the
 * direction flag and the request tag. TeamNameViewAdapter writes mTeamId and calls getDataFromNet
 * when a different team is tapped, so both classes share that field.
 */
package com.tencent.news.sports.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.sports.data.MatchDetailDataLoader;
import com.tencent.news.sports.utils.SportsUtils;
import com.tencent.news.vertical.portfolio.R;

public class NBAHotScheduleActivity extends BaseHotScheduleActivity {


	public static final String TAG = NBAHotScheduleActivity.class.getSimpleName();
	
	private float mDeltaX;
	private float mLastX;
	
	/**
	 * Package-private so the team adapter can set it on a tap; it is 0 until a team is chosen.
	 */
	int mTeamId ;
	
	private RecyclerView mRecyclerView;
	
	private TeamNameViewAdapter mTeamNameViewAdapter = null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so any hook the base class runs from there already has a
		// context.
		this.mContext = this;
		super.onCreate(savedInstanceState);
		
	};
	

	@Override
	protected int getLayoutId() {		
		return R.layout.news_list_text_item;
	}
	
	@Override
	protected void initView(){
		super.initView();
		mRecyclerView = (RecyclerView) findViewById(R.color.car_commen_title_bg_color);
		mRecyclerView.setBackgroundColor(mBg_color);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		// Created only once and reused if initView runs again, which keeps its selection state.
		if(mTeamNameViewAdapter == null){
			mTeamNameViewAdapter = new TeamNameViewAdapter(this);
		}
		mRecyclerView.setAdapter(mTeamNameViewAdapter);
				
		
	}
	
	
	@Override
	protected void initListener(){
		super.initListener();
	}

	@Override
	protected void getDataFromNet() {
		// First page: no date cursor and direction "0".
		MatchDetailDataLoader.loadHotSchedule(mTeamId, "", "0", "sports_hot_schedule_cur", this);
	}
	

	@Override
	protected void getHistoryFromNet(){
		// Paging needs an already loaded list, since the cursor is the oldest date shown;
		// direction "1" asks for earlier matches.
		if((mAdapter != null) && (mMatchListData != null)){
			MatchDetailDataLoader.loadHotSchedule(mTeamId, mMatchListData.getOldestDate(), "1", "sports_hot_schedule_per", this);
		}
	}
	
	@Override
	protected void getFutureFromNet(){
		if((mAdapter != null) && (mMatchListData != null)){
			MatchDetailDataLoader.loadHotSchedule(mTeamId, mMatchListData.getLatestDate(), "0", "sports_hot_schedule_next", this);
		}
	}


	@Override
	protected void updateAdapterData() {
		// Only the team strip is refreshed here, not the match list.
		mTeamNameViewAdapter.notifyDataSetChanged();
	}


	@Override
	protected String getTag() {
		// The team id keeps tags apart per team, e.g. team 5 gives "NBAHotScheduleActivity_5".
		return TAG + "_" + mTeamId;
	}


	@Override
	protected boolean canSlideToReturn() {
		// Swipe-back is allowed only when the touch did not start inside the team strip, so
		// scrolling the strip sideways does not close the screen.
		return !SportsUtils.isPointInView(downX, downY, mRecyclerView);
	}
	
}
