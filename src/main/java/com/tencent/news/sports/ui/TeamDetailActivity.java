/*
 * Shows one sports team's detail page as an expandable, pull-to-refresh list. onCreate reads the
 * team and league ids from the Intent, builds the views and a TeamDetailAdapter, shows the loading
 * view and starts the cache read, whose result arrives through obtainLocalData and
 * onObtainLocalData. A network reply in onHttpRecvOK replaces mTeamData, pushes it into the shared
 * match pools and the file cache, then calls updateUI. The shared state is mTeamData plus
 * mGroupList: populateListData rebuilds the list from the data, and refreshContentView hands it to
 * the adapter or shows the error view. Support taps change the counts locally, store them, and
 * send a request.
 */
package com.tencent.news.sports.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.tencent.news.dynamicload.bridge.ConstantsCopy;
import com.tencent.news.dynamicload.bridge.DLTipsToast;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.exportView.DLNetTipsBar;
import com.tencent.news.dynamicload.exportView.ptr.DLPullRefreshIphoneTreeView;
import com.tencent.news.dynamicload.exportView.ptr.interfaces.DLOnRefreshListener;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.sports.adapter.TeamDetailAdapter;
import com.tencent.news.vertical.portfolio.copy.FileUtil;
import com.tencent.news.sports.copy.SportsLog;
import com.tencent.news.sports.data.DetailGroup;
import com.tencent.news.sports.data.DetailSectionGroup;
import com.tencent.news.sports.data.FormerMatchInfo;
import com.tencent.news.sports.data.GroupItemSource;
import com.tencent.news.sports.data.MatchDetailDataLoader;
import com.tencent.news.sports.data.MatchRelatedNewsGroup;
import com.tencent.news.sports.data.teamdetail.TeamDetailInfoPO;
import com.tencent.news.sports.data.teamdetail.TeamDetailInfoPO.TeamDetailInfo;
import com.tencent.news.sports.utils.FutureMatchPool;
import com.tencent.news.sports.utils.MatchDataPool;
import com.tencent.news.sports.utils.SportsUtils;
import com.tencent.news.sports.view.SupportListener;
import com.tencent.news.vertical.portfolio.R;

import java.util.ArrayList;
import java.util.List;

public class TeamDetailActivity extends SportBaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SupportListener {
	private static final String TAG = TeamDetailActivity.class.getSimpleName();

	protected String cacheFileName = null;

	private String teamId = null; // 球队ID
	private String cateId = null; // 球队所属联赛cateId

	private String teamName = null;

	/**
	 * Latest team data, from the cache file or the network; it stays null until one of them
	 * delivers.
	 */
	TeamDetailInfo mTeamData = null;

	/**
	 * The adapter holds this same list instance, and populateListData clears and refills it in
	 * place.
	 */
	private List<DetailGroup> mGroupList = null; // 容器集合列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before initAdapter, which passes cateId to the adapter; when teamId is
		// empty it calls finish() but onCreate still goes on to build the views.
		getIntentData();
		setContentView(R.layout.night_portfolio_market_info_layout_new);

		initView();
		initAdapter();
		initListener();

		// The loading view stays up until refreshContentView switches to the list or the error
		// view.
		showLoadingView();
		getCacheData();
	}

	protected void initView() {
		mContentListView = (DLPullRefreshIphoneTreeView) findViewById(R.color.audio_channel_header_bg_color);
		mContentListView.initView(true);
		mShareBtn = findViewById(R.color.car_config_title_color);

		mLoadingLayout = findViewById(R.color.audio_channel_header_recent_count_text_color);
		mImgInLoading = (ImageView) findViewById(R.color.audio_channel_header_text_color);

		mErrorLayout = findViewById(R.color.audio_channel_list_btn_download_top_color);
		// initListener later replaces this listener with one that also shows the loading view
		// before retrying.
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
		mAdapter = new TeamDetailAdapter(this, cateId);
		mContentListView.setAdapter(mAdapter);
		if (mGroupList == null) {
			mGroupList = new ArrayList<DetailGroup>();
		}
		mAdapter.setGroupList(mGroupList);
	}

	protected void initListener() {
		mContentListView.setOnRefreshListener(new DLOnRefreshListener() {
			@Override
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

	protected boolean getIntentData() {
		boolean hasValidData = false;
		Intent intent = getIntent();
		if (intent != null) {
			teamId = intent.getStringExtra("teamId");
			// The extra is read under the key "catedId", so callers must use that exact key.
			cateId = intent.getStringExtra("catedId");

			teamName = intent.getStringExtra("teamName");
			// Valid means only that an Intent exists and teamId is non-empty; cateId and teamName
			// may still be null.
			hasValidData = true;

			if (TextUtils.isEmpty(teamId)) {
				DLTipsToast.showTextTips("teamId is empty");
				finish();
				hasValidData = false;
			}

		}
		return hasValidData;
	}

	@Override
	protected void getDataFromNet() {
		MatchDetailDataLoader.requestTeamDetail(teamId, cateId, this);
	}

	@Override
	protected Object obtainLocalData() {
		// The object comes back untyped; onObtainLocalData checks that it is a TeamDetailInfo.
		return FileUtil.readSerObjectFromFile(getCacheFileName());
	}

	@Override
	protected void onObtainLocalData(Object obj) {
		super.onObtainLocalData(obj);
		// The mTeamData == null check stops cached data from overwriting a network result that
		// arrived first.
		if (obj != null && obj instanceof TeamDetailInfo && mTeamData == null) {
			mTeamData = (TeamDetailInfo) obj;
			syncDataFromPool();
			updateUI();
		}
	}

	@Override
	protected Object onSyncingDataFromPoolRequested() {
		SportsLog.log(TAG, "IN onSyncingDataFromPoolRequested");
		if (mTeamData != null) {

			FormerMatchInfo futureMatch = mTeamData.futureMatch;

			FutureMatchPool.getInstance().add(futureMatch);
			MatchDataPool.getInstance().put(mTeamData);
		}
		SportsLog.log(TAG, "OUT onSyncingDataFromPoolRequested ");
		// The returned value is ignored by onDataSyncedFromPool, which only refreshes the view.
		return mTeamData;
	}

	@Override
	protected void onDataSyncedFromPool(Object data) {
		refreshContentView();
	}

	protected void updateUI() {
		SportsLog.log(TAG, "-->updateUI()");
		if (mTeamData != null) {
			// With no data, the old list is kept, and an empty list leads to the error view.
			populateListData(mTeamData);
		}
		refreshContentView();
	}

	/**
	 * A null or empty group list falls through to the error view, from which the user can retry.
	 */
	private void refreshContentView() {
		if (mGroupList != null && !mGroupList.isEmpty()) {
			mAdapter.setGroupList(mGroupList);
			mAdapter.notifyDataSetChanged();
			showListView();
			expandAllGroup();
		} else {
			showErrorView();
		}
	}

	private void populateListData(TeamDetailInfo mData2) {
		SportsLog.log(TAG, "-->populateListData()");
		if (mData2 != null) {
			if (mGroupList == null) {
				mGroupList = new ArrayList<DetailGroup>();
			} else {
				mGroupList.clear();
			}
			// The summary group is always first, followed by the schedule, stats, the download
			// entry, tags and the related-news groups, each only if present.
			DetailSectionGroup summary = new DetailSectionGroup(mTeamData, 1, 0);
			mGroupList.add(summary);

			boolean importantContentAdded = false;
			if (mTeamData.futureMatch != null) {
				DetailGroup futureMatchGroup = new DetailSectionGroup(mTeamData.futureMatch, 2, 1);
				futureMatchGroup.setGroupTitle("\u8fd1\u671f\u8d5b\u7a0b");
				mGroupList.add(futureMatchGroup);
				importantContentAdded = true;
			}
			if (mTeamData.stats != null && mTeamData.stats.hasData()) {
				String title = "";
				// A cate type of 2 selects one stats title resource, and any other type selects
				// the other.
				if (SportsUtils.getCateType(cateId) == 2) {
					title = getString(2131296597);
				} else {
					title = getString(2131296598);
				}
				mTeamData.stats.setGroupTitle(title);
				// The stats object is itself a DetailGroup, so it is added without wrapping.
				mGroupList.add(mTeamData.stats);
				importantContentAdded = true;
			}
			// the download/open entry only follows the schedule or stats sections
			if (importantContentAdded) {
				mGroupList.add(createDownloadAndOpenKBSGroup());
			}

			if (mTeamData.tags != null && mTeamData.tags.size() > 0) {
				mGroupList.add(new DetailSectionGroup(mTeamData.tags, 4, 0));
			}

			if (mTeamData.idlist != null) {
				for (MatchRelatedNewsGroup r : mTeamData.idlist) {
					// Comment counts are copied into the items before the groups reach the
					// adapter.
					r.putCommentNumIntoItem();
				}
				mGroupList.addAll(mTeamData.idlist);
			}
			SportsLog.log(TAG, "<--populateListData(), mGroupList count=" + (mGroupList == null ? "NULL" : mGroupList.size()));
		}
	}

	private DetailSectionGroup createDownloadAndOpenKBSGroup() {
		GroupItemSource group = new GroupItemSource() {
			@Override
			public String getItemTitle() {
				// The title is read when the adapter asks for it, so it always reflects the
				// current mTeamData.button.
				return mTeamData != null ? mTeamData.button : null;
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
		return new DetailSectionGroup(group, 9, 0);
	}

	public String getCacheFileName() {
		// For example, cateId "5" and teamId "12" give CACHE_PATH + "5_team_12", and a null cateId
		// gives "null_team_12".
		return ConstantsCopy.CACHE_PATH + cateId + "_team_" + teamId;
	}

	public void onHttpRecvOK(DLHttpDataRequest request, String eventStr) {
		Object obj = null;
		SportsLog.log(TAG, "IN onHttpRecvOK");
		if (request != null) {
			if (request.getTag().equals("sports_team_detail")) { // 球队详情
				obj = MatchDetailDataLoader.parseTeamDetail(eventStr);
				processTeamDetailInfoResponse(obj);
			} else if (request.getTag().equals("sports_my_team_sonum")) { // 支持
				SportsLog.log(TAG, "SO successful");
			}
		}
		// This runs for every reply, including support replies and failed parses, so the refresh
		// indicator always ends.
		onRefreshSuccess();
	}

	private void processTeamDetailInfoResponse(Object container) {
		SportsLog.log(TAG, "-->processTeamDetailInfoResponse(), data=" + container);

		if (container != null && container instanceof TeamDetailInfoPO) {
			TeamDetailInfoPO temp = (TeamDetailInfoPO) container;
			// Only code 0 with non-null data replaces mTeamData; otherwise updateUI re-renders
			// what is already held, or shows the error view.
			if (temp.code == 0 && temp.data != null) {
				mTeamData = temp.data;
				if (mTeamData.futureMatch != null) {
					// 缓存到下一场比赛池
					syncDataToPool(mTeamData);
				}
				// 缓存到数据基本池
				MatchDataPool.getInstance().put(mTeamData);
				// The cache is written after the pools, using the file name derived from the
				// current ids.
				saveDataToCache();
			}
		}
		// updateUI runs even after a rejected reply, so the loading view is always replaced.
		updateUI();
	}

	private void syncDataToPool(Object obj) {
		if (mTeamData != null && mTeamData.futureMatch != null) {
			FutureMatchPool.getInstance().add(mTeamData.futureMatch);
		}
	}

	@Override
	protected Item getShareItem() {
		if (mTeamData != null && mTeamData != null) {
			return mTeamData.getShareInfo();
		}
		return null;
	}

	// --------------------[ OnGroupClickListener ]---------------------

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning true consumes group taps, so groups stay expanded as expandAllGroup left them.
		return true;
	}

	// --------------------[ OnChildClickListener ]---------------------

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		if (mAdapter != null) {
			Object obj = mAdapter.getChild(groupPosition, childPosition);
			// Only Item children open a page; other children return false and leave the click to
			// the list.
			if (obj != null && obj instanceof Item) {
				SportsUtils.openItem(this, (Item) obj, computeClickPosition(groupPosition, childPosition));
				return true;
			}
		}
		return false;

	}

	/**
	 * Builds a flat index over all children, skipping group headers. For example, if group 0 has 1
	 * child and group 1 has 3, then group 2, child 0 gives 1 + 3 + 0 = 4.
	 */
	private int computeClickPosition(int groupPosition, int childPosition) {
		int pos = childPosition;
		if (mAdapter != null) {
			for (int i = 0; i < groupPosition; i++) {
				pos += mAdapter.getChildrenCount(i);
			}
		}
		return pos;
	}

	private void sendSupportRequest(int supportType) {
		// String.valueOf turns a null id into the text "null".
		MatchDetailDataLoader.requestSupport(String.valueOf(cateId), String.valueOf(teamId), String.valueOf(supportType), null);
	}

	// --------------------[ SupportListener ]---------------------

	@Override
	public boolean onTeamSupported(int supportType) {
		// Without data nothing changes, yet the tap is still reported as handled.
		if (mTeamData != null) {
			if (supportType == 1) {
				// The count is raised locally before the request is sent. Type 1 is support, type
				// 2 is oppose, and any other value is only stored in supportType.
				mTeamData.support++;
			} else if (supportType == 2) {
				mTeamData.oppose++;
			}
			mTeamData.supportType = supportType;
			sendSupportRequest(supportType);
			// The pool and the cache are updated so that the new count survives reopening the
			// page.
			MatchDataPool.getInstance().put(mTeamData);
			saveDataToCache();
			refreshContentView();
		}
		return true;
	}

	private void saveDataToCache() {
		if (mTeamData != null) {
			// The cache path comes from the current cateId and teamId, so it matches the file that
			// obtainLocalData reads.
			saveDataToCache(mTeamData, getCacheFileName());
		}
	}

}
