/*
 * Shows one player's details as an expandable, pull-to-refresh list of groups. onCreate reads
 * playerId, cateId and playerName from the intent, binds views, adapter and listeners, shows the
 * loading view and calls getCacheData. A cached PlayerInfo read back through obtainLocalData and
 * onObtainLocalData is used only if nothing is loaded yet. A network reply parsed in onHttpRecvOK
 * replaces mPlayerInfo, publishes it to MatchDataPool and rewrites the cache file. updateUI
 * rebuilds mGroupList from mPlayerInfo, then shows either the list or the error view. A support
 * vote changes the counts locally, sends them and then redraws.
 */
package com.tencent.news.sports.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.tencent.news.dynamicload.bridge.ConstantsCopy;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.exportView.DLNetTipsBar;
import com.tencent.news.dynamicload.exportView.ptr.DLPullRefreshIphoneTreeView;
import com.tencent.news.dynamicload.exportView.ptr.interfaces.DLOnRefreshListener;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.sports.adapter.SportsDetailAdapter;
import com.tencent.news.vertical.portfolio.copy.FileUtil;
import com.tencent.news.sports.copy.SportsLog;
import com.tencent.news.sports.data.DetailGroup;
import com.tencent.news.sports.data.DetailSectionGroup;
import com.tencent.news.sports.data.DetailStatGroup;
import com.tencent.news.sports.data.GroupItemSource;
import com.tencent.news.sports.data.MatchDetailDataLoader;
import com.tencent.news.sports.data.playerdetail.PlayerDetailNewsGroup;
import com.tencent.news.sports.data.playerdetail.PlayerInfoPO;
import com.tencent.news.sports.data.playerdetail.PlayerInfoPO.MatchStats;
import com.tencent.news.sports.data.playerdetail.PlayerInfoPO.PlayerInfo;
import com.tencent.news.sports.utils.MatchDataPool;
import com.tencent.news.sports.utils.SportsUtils;
import com.tencent.news.sports.view.SupportListener;
import com.tencent.news.vertical.portfolio.R;

import java.util.ArrayList;
import java.util.List;

public class PlayerDetailActivity extends SportBaseActivity
	implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SupportListener{

	
	private static final String TAG = PlayerDetailActivity.class.getSimpleName();	
		
	
	private String playerId = null;
	private String cateId = null;
	
	private String playerName = null;
	
	
	/**
	 * The single source for every group in the list; it stays null until the cache or the network
	 * supplies it.
	 */
	PlayerInfo mPlayerInfo = null;
	
	//组对象保存类
	private List<DetailGroup> mGroupList = null;
	
	/**
	 * Kept across refreshes and updated in place rather than recreated on each rebuild.
	 */
	private DetailSectionGroup mPlayerInfoGroup = null;
	private DetailSectionGroup mSeasonDataGroup = null;
	private DetailStatGroup mPlayerStatGroup = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before initAdapter, because the adapter is built with cateId.
		getIntentData();
		setContentView(R.layout.night_portfolio_market_info_layout_new);
		
		initView();
		initAdapter();
		initListener();
		showLoadingView();
		getCacheData();
	};
	
	/**
	 * Returns true whenever an intent exists, even if its extras are missing; the fields then stay
	 * null.
	 */
	protected boolean getIntentData(){
		boolean hasIntent = false;
		Intent intent = getIntent();
		if (intent != null){
			playerId = intent.getStringExtra("playerId");
			cateId = intent.getStringExtra("catedId");
			playerName = intent.getStringExtra("playerName");
			hasIntent = true;
		}
		
		return hasIntent;
	}
	
	protected void initView() {		
		mContentListView = (DLPullRefreshIphoneTreeView) findViewById(R.color.audio_channel_header_bg_color);
		mContentListView.initView(true);
		
		mShareBtn = findViewById(R.color.car_config_title_color);
		
		mLoadingLayout = findViewById(R.color.audio_channel_header_recent_count_text_color);
		mImgInLoading = (ImageView) findViewById(R.color.audio_channel_header_text_color);
		
		mErrorLayout = findViewById(R.color.audio_channel_list_btn_download_top_color);
		// initListener later replaces this listener with one that also shows the loading view
		// before requesting.
		mErrorLayout.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				getDataFromNet();
			}
		});
		
		mErrFailedView = (ImageView) findViewById(R.color.audio_channel_list_column_text_color);
		mNetTipsBar = (DLNetTipsBar) findViewById(R.color.car_att_normal_color);
		mNetTipsBar.setCanChangeTipText(true);
		
		mMask = findViewById(R.color.car_blue_color);
	}
	

	
	protected void initAdapter() {
		mAdapter = new SportsDetailAdapter(this, cateId);
		mContentListView.setAdapter(mAdapter);		
		// The same list instance is shared with the adapter; populateListData clears and refills
		// it.
		if(mGroupList == null){
			mGroupList = new ArrayList<DetailGroup>();
		}
		mAdapter.setGroupList(mGroupList);
	}
	
	protected void initListener() {
		mContentListView.setOnRefreshListener(new DLOnRefreshListener(){
			public void onRefresh() {
				getDataFromNet();
			}
		});
		
		mContentListView.setOnGroupClickListener(this);
		mContentListView.setOnChildClickListener(this);
		
		mErrorLayout.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				showLoadingView();
				getDataFromNet();
			}
		});
		
		initShareButton();
	}
	
	
	
	@Override
	protected Object obtainLocalData(){
		return FileUtil.readSerObjectFromFile(getCacheFileName());
	}
	
	@Override
	protected void onObtainLocalData(Object obj){
		if (obj != null && obj instanceof PlayerInfo){
			// Cache is applied only when nothing is loaded, so a network result that arrived first
			// is not overwritten by the older copy.
			if(mPlayerInfo == null){
				mPlayerInfo = (PlayerInfo) obj;	
				MatchDataPool.getInstance().setPlayerInfo(mPlayerInfo);
				updateUI();
			}
		}
	}
	
	/**
	 * Does nothing until player info has been loaded.
	 */
	private void saveDataToCache() {
		if(mPlayerInfo != null){
			//把请求的文件保存到cache
			saveDataToCache(mPlayerInfo, getCacheFileName());
		}
	}
	
	
	protected void updateUI(){
		SportsLog.log(TAG, "-->updateUI()");
		populateListData();
		refreshContentView();
	}

	private void refreshContentView() {
		// The list stays empty only when no player info has ever arrived, because populateListData
		// always adds the info group once mPlayerInfo is set.
		if (mGroupList != null && !mGroupList.isEmpty()) {
			mAdapter.setGroupList(mGroupList);
			mAdapter.notifyDataSetChanged();
			showListView();
			expandAllGroup();
		} else {
			showErrorView();
		}
	}

	
	private void populateListData() {
		if (mPlayerInfo != null) {

			// cateId is pushed into the info before any group is built from it.
			mPlayerInfo.setCateId(cateId);

			if (mGroupList == null) {
				mGroupList = new ArrayList<DetailGroup>();
			} else {
				mGroupList.clear();
			}

			// Tracks whether a season or stats group was added; the button group is appended only
			// in that case.
			boolean hasStatisData = false;

			// 球员信息
			if (mPlayerInfoGroup == null) {
				mPlayerInfoGroup = new DetailSectionGroup(mPlayerInfo, 1, 0);
			} else {
				mPlayerInfoGroup.update(mPlayerInfo);
			}
			mGroupList.add(mPlayerInfoGroup);

			// 赛季数据
			String[][] seasonData = getSeasonGroupData();
			if (seasonData != null) {
				if (mSeasonDataGroup == null) {
					mSeasonDataGroup = new DetailSectionGroup(seasonData,
							3,
							1);
					String title = null;
					// Category type 2 gets a different title string from the other types.
					if (SportsUtils.getCateType(cateId) == 2) {
						title =  getString(R.string.player_epl_data);
					} else {
						title =  getString(R.string.player_season_data);
					}
					mSeasonDataGroup.setGroupTitle(title);
				} else {
					mSeasonDataGroup.update(seasonData);
				}
				mGroupList.add(mSeasonDataGroup);
				hasStatisData = true;
			}

			// 球员技术统计
			if ((SportsUtils.getCateType(cateId) == 1)
					&& (mPlayerInfo.getParam() != null)
					&& (mPlayerInfo.getParam().size() > 0)) {
				if (mPlayerStatGroup == null) {
					mPlayerStatGroup = new DetailStatGroup(mPlayerInfo.getParam(), 2, 1);
					mPlayerStatGroup.setGroupTitle(getString(R.string.player_stats));
				} else {
					mPlayerStatGroup.setData(mPlayerInfo.getParam());
				}
				mGroupList.add(mPlayerStatGroup);
				hasStatisData = true;
			}
			
			// The button group always follows the statistics groups and comes before tags and
			// news.
			if(hasStatisData) {
				mGroupList.add(createDownloadAndOpenKBSGroup());
			}
			
			// Tags元数据
			if ((mPlayerInfo.getTags() != null)
					&& (mPlayerInfo.getTags().size() > 0)) {
				// The tags group is built anew on every rebuild instead of being cached in a
				// field.
				mGroupList.add(new DetailSectionGroup(mPlayerInfo.getTags(), 4, 0));
			}
						
			// 球员新闻
			if ((mPlayerInfo.getNews() != null)
					&& (mPlayerInfo.getNews().length > 0)) {
				PlayerDetailNewsGroup[] arr = mPlayerInfo.getNews();
				// Each news group gets its comment counts put into its items before it is added.
				for ( PlayerDetailNewsGroup group: arr) {
					group.putCommentNumIntoItem();
					mGroupList.add(group);
				}
				
			}
		}
	}

	/**
	 * Builds the season table with the header row first, then the value rows. With a header and 3
	 * value rows, the result has 4 rows: index 0 is the header and indexes 1 to 3 are the values.
	 * It returns null when there are no values, and the season group is then skipped.
	 */
	private String[][] getSeasonGroupData() {
		String[][] newData = null;
		if (mPlayerInfo == null) {
			return newData;
		}
		MatchStats seasonParam = mPlayerInfo.getSeasonParam();
		if ((seasonParam != null) && !"".equals(seasonParam)) {
			String[][] temp = seasonParam.getValues();
			String[] header = seasonParam.getHeader();
			if (temp != null) {
				int length = temp.length;
				int index = 0;
				if (header != null) {
					newData = new String[length + 1][];
					newData[index++] = header;
				} else {
					newData = new String[length][];
				}
				for (int i = 0; i < length; i++) {
					newData[index++] = temp[i];
				}
				String title = null;
				if (SportsUtils.getCateType(cateId) == 2) {
					title = getString(R.string.player_epl_data);
				} else {
					title = getString(R.string.player_season_data);
				}
			}
		}
		return newData;
	}


	
	
	/**
	 * Builds a one-item group whose title is the player's button text and which cannot be
	 * selected.
	 */
	private DetailSectionGroup createDownloadAndOpenKBSGroup(){
		GroupItemSource itemSource = new GroupItemSource(){
			@Override
			public String getItemTitle() {
		        // Reads mPlayerInfo on each call, so the title follows the latest loaded info.
		        return mPlayerInfo != null ? mPlayerInfo.getButton() : null;
		    }
			
			@Override
			public String getMid() {
		        return null;
		    }

		    @Override
		    public int getType() {
		        return 0;
		    }

			@Override
			public boolean isSelectable() {
				return false;
			}
			
		};
		DetailSectionGroup group = new DetailSectionGroup(itemSource, 9, 0);
		return group;
	}
	
	
	@Override
	protected void getDataFromNet() {		
		// The tag here is the one onHttpRecvOK checks before parsing.
		MatchDetailDataLoader.loadPlayerDetail(playerId, cateId, "sports_player_detail", this);		
	}
	
	private String getCacheFileName() {
		// For example, cateId "1" and playerId "42" give CACHE_PATH + "player_1_42".
		return ConstantsCopy.CACHE_PATH + "player_" + cateId  + "_" + playerId;
	}
	
	

	public void onHttpRecvOK(DLHttpDataRequest request, String response) {
		if (request != null) {
			// Only the player-detail tag is parsed, but onRefreshSuccess runs for every reply,
			// even one with a null request.
			if(request.getTag().equals("sports_player_detail")) {
				Object obj = MatchDetailDataLoader.parsePlayerDetail(response);
				processPlayerDetailInfoResponse(obj);
			}
		}
		
		onRefreshSuccess();
	}
	

	private void processPlayerDetailInfoResponse(Object data) {		
		
		SportsLog.log(TAG, "-->processPlayerDetailInfoResponse(), data=" + data);
		
		if (data != null && data instanceof PlayerInfoPO) {
			PlayerInfoPO obj = (PlayerInfoPO) data;
			// Data is replaced only when ret is 0 and player info is present. updateUI still runs
			// otherwise and redraws the previous data, or the error view if there is none.
			if((obj.getRet() == 0) && (obj.getPlayerInfo() != null)){
				mPlayerInfo = obj.getPlayerInfo();	
				MatchDataPool.getInstance().setPlayerInfo(mPlayerInfo);
				saveDataToCache();
			}
		}
		
		updateUI();
	}
	
	
	@Override
	protected Item getShareItem(){
		// Falls back to the base share item until player info is loaded.
		return (mPlayerInfo != null) ? mPlayerInfo.getShareInfo() : super.getShareItem();
	}
	

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		boolean ret = false;
		
		if (mAdapter != null){
			Object obj = mAdapter.getChild(groupPosition, childPosition);
			// Only Item children open a page; other children return false and are left to the
			// list.
			if ((obj != null) && (obj instanceof Item)){
				int clickPosition = computeClickPosition(groupPosition, childPosition);
				
				SportsUtils.openItem(this, (Item) obj, clickPosition);
				ret = true;
			}
		}
		
		return ret;
	}
	
	/**
	 * 根据组序号和子项序号计算该条目的点击位置
	 * @param groupPosition
	 * @param childPosition
	 * @return
	 */
	private int computeClickPosition(int groupPosition, int childPosition) {
		// Adds the child counts of all earlier groups, whether expanded or not. With group sizes 2
		// and 3, child 1 of group 2 gives 1+2+3 = 6.
		if (mAdapter != null) {
			for (int i=0; i<groupPosition; i++){
				int count = mAdapter.getChildrenCount(i);
				childPosition += count;
			}
		}
		
		return childPosition;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
			long id) {
		// Returning false lets the list expand and collapse groups as usual.
		return false;
	}

	@Override
	public boolean onTeamSupported(int supportStatus) {
		SportsLog.log(TAG, "-->onTeamSupported(), supportStatus=" + supportStatus);
		if (mPlayerInfo != null) {
			// Status 1 adds a support and 2 adds an oppose; any other value only records the
			// support type.
			if(supportStatus == 1) {
				mPlayerInfo.setSupport(mPlayerInfo.getSupport() + 1);
			} else if (supportStatus == 2){
				mPlayerInfo.setOppose(mPlayerInfo.getOppose() + 1);
			}
			mPlayerInfo.setSupportType(supportStatus);
			
			// Sent with no callback, so the local counts are not checked against any reply.
			sendSupportRequest(supportStatus);

			MatchDataPool.getInstance().setPlayerInfo(mPlayerInfo);
			saveDataToCache();
			
			refreshContentView();
		}
		// Always returns false after handling the vote.
		return false;
	}
	
	private void sendSupportRequest(int supportStatus) {
		MatchDetailDataLoader.sendSupport(String.valueOf(cateId), String.valueOf(playerId), String.valueOf(supportStatus), null);
	}
}
