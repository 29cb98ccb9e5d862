/*
 * Shows the detail page for one sports match, identified by the "mid" intent extra.
 * obtainLocalData reads a serialized page object from a per-match cache file, and
 * onObtainLocalData shows it only if no network data has arrived yet. getDataFromNet fetches the
 * full page and onAutoRefresh polls for updates; onHttpRecvOK routes each response by its request
 * tag. Accepted data lives in matchDetailPageInfo, which is pushed into MatchDataPool and
 * FutureMatchPool and written back to the cache file. updateGroupList turns it into the ordered
 * group list that MatchDetailAdapter renders in the expandable list. Pull-to-refresh is ignored
 * until the first full-detail response has been handled.
 */
package com.tencent.news.sports.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.tencent.news.dynamicload.bridge.ConstantsCopy;
import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.dynamicload.bridge.DLTipsToast;
import com.tencent.news.dynamicload.bridge.HostJumpUtil;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.exportView.DLNetTipsBar;
import com.tencent.news.dynamicload.exportView.ptr.DLPullRefreshIphoneTreeView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.sports.adapter.MatchDetailAdapter;
import com.tencent.news.vertical.portfolio.copy.Application;
import com.tencent.news.vertical.portfolio.copy.FileUtil;
import com.tencent.news.vertical.portfolio.copy.PropertiesSafeWrapper;
import com.tencent.news.sports.copy.SportsLog;
import com.tencent.news.sports.data.DetailGroup;
import com.tencent.news.sports.data.DetailSectionGroup;
import com.tencent.news.sports.data.GroupItemSource;
import com.tencent.news.sports.data.MatchDetailDataLoader;
import com.tencent.news.sports.data.MatchDetailInfo;
import com.tencent.news.sports.data.MatchInfo;
import com.tencent.news.sports.data.SportShareInfo;
import com.tencent.news.sports.data.matchdetail.MatchDetailNewsGroup;
import com.tencent.news.sports.data.matchdetail.MatchDetailPagePO;
import com.tencent.news.sports.data.matchdetail.MatchDetailPagePO.MatchDetailPageInfo;
import com.tencent.news.sports.utils.FutureMatchPool;
import com.tencent.news.sports.utils.MatchDataPool;
import com.tencent.news.sports.utils.SportsUtils;
import com.tencent.news.sports.utils.SupportCallback;
import com.tencent.news.sports.view.matchdetail.MatchDetailViewTag;
import com.tencent.news.vertical.portfolio.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 体育赛事详情页面
 */
public class MatchDetailActivity extends SportBaseActivity implements ExpandableListView.OnChildClickListener,ExpandableListView.OnGroupClickListener,GroupItemSource,SupportCallback{

	/**
	 * Cache directory for this page; getCacheFileName appends the match id, with ':' replaced by
	 * '_', and then CACHE_SUFFIX_COMMON_INFO.
	 */
	public static final String CACHE_PATH_PREFIX = ConstantsCopy.CACHE_PATH+"sports/matchdetail/";
	public static final String CACHE_SUFFIX_COMMON_INFO = "_comm";
	
	/**Intent中比赛id的key*/
	public static final String EXTRA_MID = "mid";
	/**日志标签*/
	private static final String TAG = MatchDetailActivity.class.getSimpleName();
	
	protected View mRootView = null;
	
	/**比赛标题栏*/
	private RelativeLayout mTitleBar;
	protected TextView mTitleText = null;
	protected TextView mLeftNameText = null; 	// 左侧队名
	protected TextView mRightNameText = null;	// 右侧队名
	
	/**新手指导*/
	protected RelativeLayout mGuideMaskLayout = null;
	protected ImageView mGuideMaskImageView = null;
	
	/**比赛id*/
	private String mId = null;

	/**页面模块列表*/
	private List<DetailGroup> mGroupList = null;
	
	/**首次加载成功之后的数据对象**/
	private MatchDetailPageInfo matchDetailPageInfo = null;
	
	/**比赛信息模块*/
	private DetailSectionGroup mMatchInfoGroup = null;
	/**
	 * The guess and video groups are kept across rebuilds so updateGroupList can update them in
	 * place, while mMatchInfoGroup is created anew on each rebuild.
	 */
	private DetailSectionGroup mGuessGroup = null;
	private DetailSectionGroup mVideoListGroup = null;
	
	/**
	 * Resolved from the theme by loadResources and applied to the title views in initView, so
	 * loadResources must run first.
	 */
	private int titleBackground;
	private int titleTextColor;
	
	/**BOSS上报标志，仅上报一次**/
	private boolean bossSendFlag = false;
	/**首次加载是否已结束，结束后才允许下拉刷新**/
	private boolean mIsStage1Finished = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadResources has to precede initView because initView reads titleBackground and
		// titleTextColor.
		loadResources();
		getDataFromIntent();
		setContentView(R.layout.news_list_item_photos);
		initView();
		initAdapter();
		initListener();

		// The loading view stays up until cached or network data reaches refreshContentView, which
		// switches to the list or the error view.
		showLoadingView();
		getCacheData();
	}
	
	/**
	 * 初始化界面
	 */
	protected void initView(){
		mRootView = findViewById(R.color.audio_channel_list_text_actived_color);
		
		mContentListView = (DLPullRefreshIphoneTreeView)findViewById(R.color.audio_channel_header_bg_color);
		mContentListView.initView(true);
		
		mTitleBar = (RelativeLayout) findViewById(R.color.audio_channel_list_text_color);
		mTitleBar.setBackgroundResource(titleBackground);
		mShareBtn = findViewById(R.color.audio_channel_progress_color);
		mTitleText = (TextView)findViewById(R.color.audio_channel_window_paused_border_color);
		mTitleText.setTextColor(titleTextColor);

		mLeftNameText = (TextView) findViewById(R.color.black);
		mLeftNameText.setTextColor(titleTextColor);

		mRightNameText = (TextView) findViewById(R.color.blue);
		mRightNameText.setTextColor(titleTextColor);

		mLoadingLayout = (View) findViewById(R.color.audio_channel_header_recent_count_text_color);
		mImgInLoading = (ImageView) findViewById(R.color.audio_channel_header_text_color);
		mErrorLayout = (View) findViewById(R.color.audio_channel_list_btn_download_top_color);
		mErrFailedView = (ImageView) findViewById(R.color.audio_channel_list_column_text_color);
		mNetTipsBar = (DLNetTipsBar)findViewById(R.color.car_att_normal_color);
		mNetTipsBar.setCanChangeTipText(true);
		mMask = findViewById(R.color.car_blue_color);
		
		mGuideMaskLayout = (RelativeLayout)findViewById(R.color.car_clear_history_color);
		mGuideMaskImageView = (ImageView)findViewById(R.color.car_commen_text_color);
	}
	
	/**
	 * 初始化数据适配器
	 */
	protected void initAdapter(){
		// initAdapter always leaves mGroupList non-null, so from here on refreshContentView takes
		// its list branch rather than the error branch.
		mAdapter = new MatchDetailAdapter(this);
		mContentListView.setAdapter(mAdapter);
		
		if(mGroupList==null){
			mGroupList = new ArrayList<DetailGroup>();
		}
		mAdapter.setGroupList(mGroupList);
	}
	
	protected void initListener(){
		// Pull-to-refresh requests only the full detail, never the lighter update request.
		mContentListView.setOnRefreshListener(new OnRefreshListener<ExpandableListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				SportsLog.debug(TAG, "-->onPullDownToRefresh()");
				//若页面初始化还未结束，不进行主动刷新请求
				if(!mIsStage1Finished){
					SportsLog.debug(TAG, "-->onPullDownToRefresh(), stage 1 is not finished, return");
					return;
				}
				//重新获取赛事详情数据
				getDataFromNet();
			}
		});
		mContentListView.setOnGroupClickListener(this);
		mContentListView.setOnChildClickListener(this);
		
		// Tapping the error view switches back to loading and retries the full-detail request.
		mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	hideErrorLayout();
				getDataFromNet();
            }
	    });
		
		initShareButton();
		mGuideMaskLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideGuideMaskView();
			}
		});
	}

	private void getDataFromIntent(){
		mId = getIntent().getStringExtra(EXTRA_MID);
		if(TextUtils.isEmpty(mId)){
			SportsLog.error(TAG, "mid is empty");
			DLTipsToast.showTipsError("mid is empty");
			finish();
		}
		SportsLog.info(TAG, "getDataFromIntent(), mid="+mId);
	}
	
	@Override
	protected Object obtainLocalData(){
		String cacheFileName = getCacheFileName();
		// The returned object may be null or of any type; onObtainLocalData checks it before use.
		Object cachedCommObj = FileUtil.readSerObjectFromFile(cacheFileName);
		SportsLog.info(TAG, "-->obtainLocalData(), cacheFileName="+cacheFileName+", cachedCommObj="+cachedCommObj);
		return cachedCommObj;
	}
	
	@Override
	protected void onObtainLocalData(Object dataObj){
		SportsLog.info(TAG, "-->onObtainLocalData(), dataObj="+dataObj);
		// Cached data is applied only while matchDetailPageInfo is still null, so a cache read
		// that finishes after a network response cannot overwrite fresher data.
		if(dataObj!=null&&dataObj!=null&&dataObj instanceof MatchDetailPageInfo&&(matchDetailPageInfo==null)){
			matchDetailPageInfo = (MatchDetailPageInfo)dataObj;
			syncDataFromPool();
			updateUI();
		}
	}
	
	@Override
	public void getDataFromNet(){
		SportsLog.debug(TAG, "-->getDataFromNet(), mId="+mId);
		// The tag "sports_match_detail_info" must match the string onHttpRecvOK compares against,
		// or the response is silently ignored.
		MatchDetailDataLoader.requestDetail(mId, "sports_match_detail_info", this);
	}
	
	@Override
	public void onAutoRefresh(){
		SportsLog.debug(TAG, "-->onAutoRefresh()");
		// Uses the tag "sports_match_detail_update", which onHttpRecvOK routes to
		// processAutoUpdateResponse.
		MatchDetailDataLoader.requestUpdate(mId, "sports_match_detail_update", this);
	}
	
	@Override 
	public int getUpdateInterval(){
		SportsLog.info(TAG, "-->getUpdateInterval()");
		// Returns -1 until page data has loaded, and the server-supplied frequency after that.
		int updateFrequency = -1;
		if (matchDetailPageInfo != null) {
			updateFrequency = matchDetailPageInfo.getUpdateFrequency();
		}
		SportsLog.info(TAG, "<--getUpdateInterval(), updateFrequency="+updateFrequency);
		return updateFrequency;
	}

	@Override
	protected Object onSyncingDataFromPoolRequested(){
		// Copies the current match info into FutureMatchPool and the detail into MatchDataPool.
		// The result is Boolean true if either step took effect, and null rather than false
		// otherwise.
		MatchInfo matchInfo = (matchDetailPageInfo==null)?null:matchDetailPageInfo.getMatchInfo();
		MatchDetailInfo detail = (matchDetailPageInfo==null)?null:matchDetailPageInfo.detail;
		
		Boolean result = null;
		if(matchInfo != null){
			//首页赛事列表数据缓存
			FutureMatchPool.getInstance().add(matchInfo, true);
			
			result = true;
		}
		//页面数据共享池数据缓存
		if(MatchDataPool.getInstance().put(detail)){
			result = true;
		}
		return result;
	}
	
	@Override
	protected void onDataSyncedFromPool(Object dataObj){
		refreshContentView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * 数据获取结果相应接口
	 */
	public void onHttpRecvOK(DLHttpDataRequest dlRequest, String data) {
		SportsLog.debug(TAG, "-->onHttpRecvOK(), tag="+((dlRequest==null)?"NULL":dlRequest.getTag()));
		// Null data counts as a failure: the refresh is marked failed and the list is redrawn with
		// whatever groups it already has.
		if(data==null){
			onRefreshFailure();
			refreshContentView();
		}else if(dlRequest!=null){
			String tag = dlRequest.getTag();
			if("sports_match_detail_info".equals(tag)){
				Object dataObj = MatchDetailDataLoader.parse(data);
				processMatchDetailInfoResponse(dataObj);
				// onRefreshSuccess runs after any parsed full-detail response, whatever the code
				// it carries.
				onRefreshSuccess();
			}else if("sports_match_detail_update".equals(tag)){
				Object dataObj = MatchDetailDataLoader.parse(data);
				processAutoUpdateResponse(dataObj);
			}
		}
	}
	
	/**
	 * 处理赛事详情请求返回结果
	 * @param dataObj
	 */
	private void processMatchDetailInfoResponse(Object dataObj){
		SportsLog.info(TAG, "-->processMatchDetailInfoResponse(), data="+dataObj);
		// Set before the response is validated, so pull-to-refresh becomes available even after an
		// error response or a failed parse.
		mIsStage1Finished = true;
		if(dataObj!=null&&dataObj instanceof MatchDetailPagePO){
			MatchDetailPagePO matchDetailPagePO = (MatchDetailPagePO)dataObj;
			// Only code 0 with non-null data is accepted. In that case the whole page object is
			// replaced, not merged.
			if(matchDetailPagePO.code == 0&&matchDetailPagePO.data!=null){
				matchDetailPageInfo = matchDetailPagePO.data;
				if(matchDetailPagePO.data.detail!=null){
					syncDataToPool(matchDetailPagePO.data.detail);
					// The open event is reported at most once per activity, guarded by
					// bossSendFlag.
					BossStatsSend(matchDetailPagePO.data.detail.matchInfo);
				}
				
				saveDataToCache();
				
				//设置自动刷新
				if(mIsUIVisible){
					mAutoRefreshRobot.setRefreshEnabled(true);
				}
			}
		}
		// Runs even when the response was rejected. With no page data, updateGroupList leaves the
		// list untouched and the existing groups are shown again.
		updateUI();
	}

	/**
	 * 处理赛事自动更新数据请求返回结果
	 * @param dataObj
	 */
	private void processAutoUpdateResponse(Object dataObj){
		SportsLog.info(TAG, "-->processAutoUpdateResponse(), data="+dataObj);
		if(dataObj!=null&&dataObj instanceof MatchDetailPagePO){
			MatchDetailPagePO matchDetailPagePO = (MatchDetailPagePO)dataObj;
			// Updates are accepted only when they carry a detail. Only that detail is applied, and
			// the guess, video and news parts of the page stay as they were.
			if(matchDetailPagePO.code == 0&&matchDetailPagePO.data!=null&&matchDetailPagePO.data.detail!=null){
				if(matchDetailPageInfo==null){
					// When nothing was loaded before, the whole update payload becomes the page
					// data. The group list is not rebuilt here, so new groups appear only after
					// the next updateUI.
					matchDetailPageInfo = matchDetailPagePO.data;
				}else{
					matchDetailPageInfo.detail = matchDetailPagePO.data.detail;
					if(mMatchInfoGroup!=null){
						// The match info group is updated in place rather than rebuilt.
						mMatchInfoGroup.update(matchDetailPagePO.data.detail);
					}
				}
				refreshContentView();
				
				syncDataToPool(matchDetailPagePO.data.detail);
				saveDataToCache();
				
				if(mIsUIVisible){
					mAutoRefreshRobot.setRefreshEnabled(true);
				}
			}
		}
	}
	
	/**
	 * Does nothing until page data exists, so an empty page is never written over the cache file.
	 */
	private void saveDataToCache(){
		if(matchDetailPageInfo!=null){
			saveDataToCache(matchDetailPageInfo, getCacheFileName());
		}
	}
	
	/**
	 * Keeps both shared pools in step: the full detail goes to MatchDataPool and its match info to
	 * FutureMatchPool.
	 */
	private void syncDataToPool(MatchDetailInfo detail){
		if(detail!=null){
			//赛事详情数据缓存
			MatchDataPool.getInstance().put(detail);
			
			//更新赛事条目数据
			MatchInfo matchInfo = detail.matchInfo;
			if(matchInfo!=null){
				//首页赛事列表数据缓存
				FutureMatchPool.getInstance().add(matchInfo, true);
			}
		}
	}

	/**
	 * 刷新UI展示
	 */
	private void updateUI(){
		updateGroupList();
		SportsLog.info(TAG, "-->updateUI(), groupList count="+((mGroupList==null)?"NULL":mGroupList.size()));
		refreshContentView();
	}
	
	/**
	 * 更新展示内容列表
	 */
	private void updateGroupList(){
		// Without page data the list keeps its old contents. Otherwise it is cleared and refilled
		// in a fixed order: match info, guess, videos, live circle, then news groups.
		if(matchDetailPageInfo!=null){
			if(mGroupList == null){
				mGroupList = new ArrayList<DetailGroup>();
			}else{
				mGroupList.clear();
			}
			
			// If the detail or its match info is missing, the list stays empty after the clear
			// above.
			if(matchDetailPageInfo.detail!=null&&matchDetailPageInfo.detail.matchInfo!=null){
				// A non-VS match shows a single title. Every other type shows "VS" between the
				// left and right names.
				if(matchDetailPageInfo.detail.matchInfo.getMatchType() == MatchInfo.MATCH_TYPE_NON_VS){
					mTitleText.setText(matchDetailPageInfo.detail.matchInfo.title);
				}else{
					mTitleText.setText("VS");
					mLeftNameText.setText(matchDetailPageInfo.detail.matchInfo.getLeftName());
					mRightNameText.setText(matchDetailPageInfo.detail.matchInfo.getRightName());
				}
				
				//比赛信息模块	
				mMatchInfoGroup = new DetailSectionGroup(matchDetailPageInfo.detail, 1, 0);
				mGroupList.add(mMatchInfoGroup);
				
				
				
				//竞猜
			   	if(matchDetailPageInfo.guessInfo!=null){
			   		if(mGuessGroup==null){
			   			mGuessGroup = new DetailSectionGroup(matchDetailPageInfo.guessInfo, 6, 1);
			   			mGuessGroup.setGroupTitle("竞猜");
			   		}else{
			   			mGuessGroup.update(matchDetailPageInfo.guessInfo);
			   		}
					mGroupList.add(mGuessGroup);
			   	}		 
				//视频
			   	if(matchDetailPageInfo.videoList!=null&&matchDetailPageInfo.videoList.length>0){
			   		if(mVideoListGroup==null){
			   			// The video group is built from the whole page object, not from videoList
			   			// alone.
			   			mVideoListGroup = new DetailSectionGroup(matchDetailPageInfo, 9, 1);
			   			mVideoListGroup.setGroupTitle("战况视频");
			   		}else{
			   			mVideoListGroup.update(matchDetailPageInfo);
			   		}
					mGroupList.add(mVideoListGroup);
			   	}		    				
			    
			    //直播圈
			    if(matchDetailPageInfo.bbs!=null){
			    	mGroupList.add(matchDetailPageInfo.bbs);
			    }	    	    
			   					    
				//新闻
			    if(matchDetailPageInfo.matchNewsList!=null){
			    	// Null entries in the news list are skipped.
			    	for(int i=0;i<matchDetailPageInfo.matchNewsList.size();i++){
			    		MatchDetailNewsGroup newsGroup = matchDetailPageInfo.matchNewsList.get(i);
			    		if(newsGroup!=null){
			    			//将评论数设置到comment条目中
	    					newsGroup.putCommentNumIntoItem();
			    			mGroupList.add(newsGroup);
			    		}
			    	}
			    }
			}
		}
	}
	
	/**
	 * 更新UI展示
	 */
	private void refreshContentView(){
		SportsLog.info(TAG, "-->refreshContentView()");
		// Every refresh hands the current list to the adapter again, shows the list view and
		// expands all groups.
		if(mGroupList!=null){
			//更新列表展示
			mAdapter.setGroupList(mGroupList);
			mAdapter.notifyDataSetChanged();
			
			//显示列表
			showListView();
			
			expandAllGroup();
		}else{
			showErrorView();
		}	
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Returning true consumes the click, so ExpandableListView never collapses a group on tap.
		return true;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Only children that are news Items open a new page; for any other child the click is left
		// unhandled.
		if(mAdapter!=null){
			Object dataObj = mAdapter.getChild(groupPosition, childPosition);
			if(dataObj!=null&&dataObj instanceof Item){
				startNewsNextActivity((Item)dataObj, groupPosition, childPosition);
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取本地缓存文件全路径名称
	 * @return
	 */
	private String getCacheFileName(){
		// Example: mid "a:b" yields CACHE_PATH_PREFIX + "a_b_comm"; a null mid yields just the
		// prefix plus "_comm".
		return CACHE_PATH_PREFIX+((mId==null)?"":mId.replace(":", "_"))+CACHE_SUFFIX_COMMON_INFO;
	}
		
	protected void startNewsNextActivity(Item item,int groupPosition,int childPosition){
		String channelName="news_news_sports";
		
		// The click position is counted across the whole flattened list, not only within the
		// group.
		int clickLocation = computeClickPosition(groupPosition, childPosition);
		HostJumpUtil.gotoDispatchClassActivity(this, item, channelName, clickLocation, true);
	}
	/**
	 * 计算点击条目在整个列表中的位置
	 * @param groupPosition
	 * @param childPosition
	 * @return
	 */
	private int computeClickPosition(int groupPosition,int childPosition){
		// Adds the child counts of all earlier groups. Example: groups of 3 and 2 children, click
		// on group 2, child 1 gives 3 + 2 + 1 = 6.
		int clickLocation = childPosition;
		//计算group中的item在总数据中的顺序位置;
		if(mAdapter!=null){
			for(int i =0;i<groupPosition;i++){
				clickLocation += mAdapter.getChildrenCount(i);
			}
		}
		return clickLocation;
	}
	private String getChlidTitle(Item item){
		return "资讯客户端";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected Item getShareItem(){
		// Falls back to the base class share item until page data containing share info is
		// available.
		return (matchDetailPageInfo==null||matchDetailPageInfo.share==null)?super.getShareItem():matchDetailPageInfo.share.toShareItem();
	}
	
	/**
	 * 隐藏错误页，显示loading
	 */
	private void hideErrorLayout(){
		// Showing the loading view is also what removes the error view.
		showLoadingView();
	}

	/**
	 * 显示新手指导视图
	 */
	public void showGuideMaskView(int leftMargin,int topMargin,int width,int height,int guideResid){
		SportsLog.info(TAG, "-->showGuideMaskView(), x="+leftMargin+", y="+topMargin
				+", height="+height+", width="+width);
		mGuideMaskLayout.setVisibility(View.VISIBLE);
		mGuideMaskImageView.setImageResource(guideResid);
		// Expects the guide image to sit in a RelativeLayout. The image is sized to width by
		// height and placed at leftMargin, topMargin from the top-left corner.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mGuideMaskImageView.getLayoutParams();
		params.width = width;
		params.height = height;
		params.setMargins(leftMargin, topMargin, 0, 0);
		mGuideMaskImageView.setLayoutParams(params);
	}
	
	final void hideGuideMaskView(){
		SportsLog.info(TAG, "-->hideGuideMaskView()");
		// Hides the overlay first, then hands off to SportsUtils.hideGuide.
		mGuideMaskLayout.setVisibility(View.GONE);
		SportsUtils.hideGuide();
	}
	@Override
	protected boolean canSlideToReturn(){
		boolean result = true;
		if(mContentListView!=null){
			int listChildCount = mContentListView.getChildCount();
			View childView = null;
			for(int i=0;i<listChildCount;i++){
				childView = mContentListView.getChildAt(i);
				if(childView!=null&&childView.getTag()!=null
						&&childView.getTag() instanceof MatchDetailViewTag
						&&SportsUtils.isPointInView(downX, downY, childView)){
					result = false;
					break;
				}
			}
		}
		SportsLog.info(TAG, "-->canSlideToReturn(), result="+result+", downX="+downX
				+", downY="+downY);
		return result;
	}
	
	/**
	 * 按下点是否在水平方向滑动区域范围内（使用记录的downX、downY）
	 * @return
	 */
	@Override
	protected boolean isTouchDownInHorizontalArea(float touchX,float touchY){
		// Gives the opposite answer to canSlideToReturn for the same press point: true when the
		// press lands on a tagged child.
		boolean result = false;
		
		if(mContentListView!=null){
			int listChildCount = mContentListView.getChildCount();
			View childView = null;
			for(int i=0;i<listChildCount;i++){
				childView = mContentListView.getChildAt(i);
				if(childView!=null&&childView.getTag()!=null
						&&childView.getTag() instanceof MatchDetailViewTag
						&&SportsUtils.isPointInView(downX, downY, childView)){
					result = true;
					break;
				}
			}
		}
		
		SportsLog.info(TAG, "-->isTouchDownInHorizontalArea(), result="+result+", downX="+downX
				+", downY="+downY);
		return result;
	}
	@Override
	public void onSupportSuccess(int type) {	
		SportsLog.info(TAG, "-->onSupportSuccess(), supportType="+type);	
		// Applies the support to the detail, then pushes it to the pool, redraws and saves the
		// cache. Nothing happens until detail data exists.
		if(matchDetailPageInfo!=null&&matchDetailPageInfo.detail!=null){
			matchDetailPageInfo.detail.onSupportSuccess(type);
			//更新数据到页面数据共享池中
			MatchDataPool.getInstance().put(matchDetailPageInfo.detail);
			refreshContentView();
			
			saveDataToCache();
		}
	}
	
	@Override
	public void onSupportFail(int type) {	
		// A failed support is only logged; the page data is left unchanged.
		SportsLog.info(TAG, "-->onSupportFail(), supportType="+type);	
	}
		
	private void loadResources(){
		Resources res = getResources();
		
		// Night and day themes pick different title backgrounds and text colors.
		if(themeSettingsHelper.isNightTheme()){
			titleBackground = R.drawable.night_ad_right_angle_icon;
			titleTextColor = res.getColor(R.color.night_destinct_bg_color);
		}else{
			titleBackground = R.drawable.list_default_image;
			titleTextColor = res.getColor(R.color.list_default_bg);
		}
	}
	
	private void BossStatsSend(MatchInfo matchInfo){
		// The flag is set before the match info is checked, so a first call with null match info
		// or a null mid still uses up the one report.
		if(bossSendFlag) return;
		bossSendFlag = true; 
		Properties ptys =new PropertiesSafeWrapper();
		if(null != matchInfo && matchInfo.getMid() != null){
			ptys.setProperty("clickSportsMatchId", matchInfo.getMid());
			// The match period is sent as its decimal string form.
			ptys.setProperty("clickSportsMatchPeriodId", String.valueOf(matchInfo.getMatchPeriod()));
			DLBoss.trackCustomEvent(Application.getInstance(), "boss_sports_match_detail_open", ptys);	
		}
	}

	@Override
	public String getItemTitle() {
		// 此页面不需要实现
		return null;
	}

	@Override
	public String getMid() {
		// Returns the id read from the intent in getDataFromIntent.
		return mId;
	}

	@Override
	public int getType() {
		// 此页面不需要实现
		return 0;
	}
	@Override
	public boolean isSelectable() {
		// 此页面不需要实现
		return false;
	}
	
	/**
	 * 获取roselive分享信息
	 */
	public Item getRoseLivePageItem(){
		// Stays null until page data has loaded, from either the cache or the network.
		return (matchDetailPageInfo!=null)?matchDetailPageInfo.roseShareItem:null;
	}
	
	/**
	 * 获取通用分享信息对象
	 */
	public SportShareInfo getCommonShareInfo(){
		// Like getRoseLivePageItem, returns null until page data exists.
		return (matchDetailPageInfo!=null)?matchDetailPageInfo.share:null;
	}
}
