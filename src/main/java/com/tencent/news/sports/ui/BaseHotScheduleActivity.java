/*
 * Shows a schedule of matches grouped by day in an expandable list, and pages in earlier and later
 * matches from the network around a current page. onCreate sets up the views, shows the loading
 * view and asks for the cached copy before any network page. Replies are dispatched by request
 * tag. The current page replaces the list, is written to the cache and selects the row of the
 * intent's match id. Earlier and later pages are merged at the front or back of mMatchListData,
 * and the adapter is rebuilt from it. Releasing a drag of more than 100dp at either end, or a
 * scroll coming to rest there, starts one page load, guarded by mIsNetRequestOnTheWay; match infos
 * are copied to and filled from FutureMatchPool.
 */
package com.tencent.news.sports.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.ConstantsCopy;
import com.tencent.news.dynamicload.bridge.DLTipsToast;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.sports.adapter.ScheduleAdapter;
import com.tencent.news.vertical.portfolio.copy.FileUtil;
import com.tencent.news.vertical.portfolio.copy.DimensionUtils;
import com.tencent.news.sports.copy.SportsLog;
import com.tencent.news.sports.data.MatchInfo;
import com.tencent.news.sports.data.MatchDetailDataLoader;
import com.tencent.news.sports.data.matchlist.CompetitionMatchList;
import com.tencent.news.sports.data.matchlist.CompetitionMatchList.CompetitionMatchListData;
import com.tencent.news.sports.data.matchlist.CompetitionMatchList.DayMatchListInfo;
import com.tencent.news.sports.data.matchlist.CompetitionMatchList.ScheduleMatchItem;
import com.tencent.news.sports.data.matchlist.CompetitionMatchList.Teams;
import com.tencent.news.sports.utils.FutureMatchPool;
import com.tencent.news.sports.utils.SportsUtils;
import com.tencent.news.sports.view.DownloadAndOpenKBSView;
import com.tencent.news.sports.view.PullLoadMoreView;
import com.tencent.news.vertical.portfolio.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 热门赛程公共基类
 */
public abstract class BaseHotScheduleActivity extends SportBaseActivity
        implements AbsListView.OnScrollListener, ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener {

    private static final String TAG = BaseHotScheduleActivity.class.getSimpleName();

    /**
     * Team entries of the current page; on the NBA subclass a "全部" entry with teamId 0 is placed
     * at index 0.
     */
    protected ArrayList<Teams> mTeams;

    //当Adapter的数据发生变化时，调用此方法来刷新
    protected abstract void updateAdapterData();
    /**
     * getHistoryFromNet, getFutureFromNet and getDataFromNet must tag their requests
     * sports_hot_schedule_per, sports_hot_schedule_next and sports_hot_schedule_cur, because the
     * HTTP callbacks dispatch on those tags and do nothing but clear the flag for any other.
     */
    protected abstract void getHistoryFromNet();
    protected abstract void getFutureFromNet();
    /**
     * Suffix of the cache file name built in obtainLocalData, so each subclass keeps its own cache
     * file.
     */
    protected abstract String getTag();
    @Override
    protected abstract void getDataFromNet();
    protected abstract int getLayoutId();
    protected PullLoadMoreView mHeaderView;
    protected PullLoadMoreView mFooterView;

    protected ImageButton mTitleBtnRefresh;

    /**
     * Intent extra holding the match id; an empty value closes the screen, a present one picks the
     * row selected in onCurDataReceived.
     */
    public static final String EXTRA_MID = "mid";

    protected RelativeLayout mHotScheduleContainer;
    protected RelativeLayout mLayoutTitle;
    protected TextView mTitleTextView;
    protected ProgressBar mProgressBar;
    protected int mBg_color;

    protected Context mContext;

    protected DownloadAndOpenKBSView mDownloadOpenKBSView = null;
    /**
     * Guard against overlapping page loads: set by the two trigger methods and cleared by each of
     * the three HTTP callbacks. The refresh button and the error view call getDataFromNet without
     * setting it.
     */
    protected boolean mIsNetRequestOnTheWay = false;

    /**
     * Direction argument the subclass sends with a request: FUTURE_DATA for the current and later
     * pages, HISTORY_DATA for earlier ones.
     */
    public static final String FUTURE_DATA = "0";
    public static final String HISTORY_DATA = "1";
    
    private String mId;
    protected ScheduleAdapter mAdapter;
    private int titleBackground;
    private int titleTextColor;
    /**
     * All pages merged so far: the current page replaces it, earlier pages are prepended, later
     * pages appended, and the adapter groups are rebuilt from it.
     */
    protected CompetitionMatchListData mMatchListData;
    /**
     * Finger travel since ACTION_DOWN, positive when dragging down; measured from mLastY, which is
     * set only on down.
     */
    private float mDeltaY;
    private float mLastY;
    /**
     * Item count from the last onScroll, header and footer views included, read by
     * isListViewAtBot.
     */
    private int mTotalItemCount;
    
    /**
     * Order matters: loadResources reads mContext, which the subclass sets before calling here,
     * and fills the title colours that initView applies. initListener needs the views from
     * initView. The adapter is attached before the cached copy is requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        loadResources();
        getDataFromIntent();
        initView();
        initListener();
        initAdapter();
        showLoadingView();
        getCacheData();
    }

    /**
     * 获取传递进来的数据
     */
    private void getDataFromIntent() {
        // finish() does not return from this method, so the log line and the rest of onCreate
        // still run with the empty id, and findDisplayMatchId then returns 0.
        mId = getIntent().getStringExtra(EXTRA_MID);
        if (TextUtils.isEmpty(mId)) {
            SportsLog.warn(TAG, "mid is empty");
            DLTipsToast.showTipsError("mid is empty");
            finish();
        }
        SportsLog.info(TAG, "getDataFromIntent(), mid=" + mId);
    }

    /**
     * Looks up the views the layout must provide and wraps the list with the pull header and
     * footer. addHeaderView runs before initAdapter sets the adapter, the order older ListView
     * versions require.
     */
    protected void initView() {
        mHotScheduleContainer = (RelativeLayout) findViewById(R.color.app_bg_color);
        mLayoutTitle = (RelativeLayout) findViewById(R.color.appstore_dialog_color);
        mLayoutTitle.setBackgroundResource(titleBackground);
        mTitleTextView = (TextView) findViewById(R.color.audio_channel_cover_color);
        mTitleTextView.setTextColor(titleTextColor);
        mProgressBar = (ProgressBar) findViewById(R.color.audio_channel_cycle_progress_bottom_color);
        //设置数据区
        initContentListView();
        //设置加载中View
        mLoadingLayout = (RelativeLayout) findViewById(R.color.audio_channel_header_recent_count_text_color);
        //设置错误页面
        mErrorLayout = (LinearLayout) findViewById(R.color.audio_channel_list_btn_download_top_color);
        mHeaderView = new PullLoadMoreView(this);
        mFooterView = new PullLoadMoreView(this);
        mTitleBtnRefresh = (ImageButton) findViewById(R.color.audio_channel_cycle_progress_color);
        // The header view occupies flat position 0, which getSelViewIdx adds through
        // getHeaderViewsCount and findDisplayMatchId covers by counting its first day as 1.
        mNoRefreshContentListView.addHeaderView(mHeaderView);
        mNoRefreshContentListView.addFooterView(mFooterView);
        mDownloadOpenKBSView = (DownloadAndOpenKBSView) findViewById(R.color.audio_channel_header_divider_color);
    }

    /**
     * 设置不需要刷新列表
     */
    protected void initContentListView() {
        mNoRefreshContentListView = (ExpandableListView) findViewById(R.color.audio_channel_header_bg_color);
        mNoRefreshContentListView.setOnScrollListener(this);
    }

    /**
     * Keeps an adapter a subclass may already have created, and makes a ScheduleAdapter only when
     * there is none.
     */
    protected void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new ScheduleAdapter(this);
        }
        mNoRefreshContentListView.setAdapter(mAdapter);
    }

    protected void initListener() {
        mNoRefreshContentListView.setOnScrollListener(this);
        // Refresh reloads the current page, swapping the button for the progress bar until a
        // cur-tagged reply, error or cancel restores it.
        mTitleBtnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.INVISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                getDataFromNet();
            }
        });
        mNoRefreshContentListView.setOnChildClickListener(this);
        // Tapping the error view retries the current page behind the loading view.
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                getDataFromNet();
            }
        });
    }

    /**
     * Picks the background, title background and title colour for the night or day theme. It must
     * run after the subclass has set mContext and before initView applies the title pair.
     */
    private void loadResources() {
        Resources resources = mContext.getResources();
        if (themeSettingsHelper.isNightTheme()) {
            mBg_color = resources.getColor(2131165950);
            titleBackground = R.drawable.night_ad_right_angle_icon;
            titleTextColor = resources.getColor(2131165573);
        } else {
            mBg_color = resources.getColor(2131166033);
            titleBackground = R.drawable.list_default_image;
            titleTextColor = resources.getColor(2131165354);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mDownloadOpenKBSView != null) {
            mDownloadOpenKBSView.updateState();
        }
        if (mHeaderView != null) {
            mHeaderView.updateBackground();
        }
        if (mFooterView != null) {
            mFooterView.updateBackground();
        }
    }

    /**
     * The request tag decides which list action runs. Every page goes to the match pool, and only
     * the current schedule is cached. A reply that does not parse is handled as an error. The
     * in-flight flag is cleared either way, so another load can start.
     */
    public void onHttpRecvOK(DLHttpDataRequest request, String str) {
        SportsLog.info(TAG, "IN onHttpRecvOK");
        // A reply that does not parse goes to onHttpRecvError with a null code; that call also
        // clears the flag, which is cleared again at the end of this method.
        CompetitionMatchList competitionHistoryInfo = MatchDetailDataLoader.parseMatchList(str);
        if (request != null && competitionHistoryInfo == null) {
            onHttpRecvError(request, null, "parse failed");
        } else if (request != null) {
            // The current page is cached and pooled in onObtainRemoteData before onCurDataReceived
            // stores it, so the cache holds only the latest current page.
            if ("sports_hot_schedule_cur".equals(request.getTag())) {
                //当前赛程
                onObtainRemoteData(competitionHistoryInfo);
                mTitleBtnRefresh.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.INVISIBLE);
                onCurDataReceived(competitionHistoryInfo);
                // An empty result shows the error view, from which the user can retry.
                if (isContentEmpty()) {
                    showErrorView();
                } else {
                    showListView();
                }
            } else if ("sports_hot_schedule_per".equals(request.getTag())) {
                //历史赛程数据响应
                syncMatchInfoToPool(competitionHistoryInfo.getData());
                onPrevDataReceived(competitionHistoryInfo);
            } else if ("sports_hot_schedule_next".equals(request.getTag())) {
                //未来赛程数据响应
                syncMatchInfoToPool(competitionHistoryInfo.getData());
                onNextDataReceived(competitionHistoryInfo);
            }
        }
        mIsNetRequestOnTheWay = false;
    }

    @Override
    public void onHttpRecvError(DLHttpDataRequest request, DLHttpCode retCode, String msg) {
        SportsLog.error(TAG, " -->onHttpRecvError() retCode=" + retCode + ", msg=" + msg);
        // A null request only clears the flag. For a failed earlier or later page, the header or
        // footer gets false, the same value a non-empty page passes.
        if (request != null) {
            // After a failed refresh the list stays if it already has groups, for example from the
            // cache; the error view shows only when nothing was loaded.
            if ("sports_hot_schedule_cur".equals(request.getTag())) {
                //当前赛程请求数据接收错误处理
                mTitleBtnRefresh.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.INVISIBLE);
                if (isContentEmpty()) {
                    showErrorView();
                } else {
                    showListView();
                }
            } else if ("sports_hot_schedule_per".equals(request.getTag())) {
                //历史赛程请求数据接收错误处理
                mHeaderView.setNoMoreData(false);
            } else if ("sports_hot_schedule_next".equals(request.getTag())) {
                //未来赛程请求数据接收错误处理
                mFooterView.setNoMoreData(false);
            }
        }
        mIsNetRequestOnTheWay = false;
    }

    @Override
    public void onHttpRecvCancelled(DLHttpDataRequest request) {
        SportsLog.info(TAG, "IN onHttpRecvCancelled");
        // Any cancelled request is handled this way, whatever its tag; unlike the error path, a
        // filled list is left without calling showListView.
        mTitleBtnRefresh.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        if (isContentEmpty()) {
            showErrorView();
        }
        onRefreshFailure();
        mIsNetRequestOnTheWay = false;
    }
    
    @Override
    protected void expandAllGroup() {
        // Groups are kept expanded so that each match row has a flat position, and onGroupClick
        // returning true stops taps from collapsing them.
        if (mNoRefreshContentListView != null) {
            ExpandableListAdapter adapter = mNoRefreshContentListView.getExpandableListAdapter();
            if (adapter != null) {
                for (int i = 0, count = adapter.getGroupCount(); i < count; i++) {
                    mNoRefreshContentListView.expandGroup(i);
                }
            }
        }
    }
    
    /**
     * 判断content是否为空
     */
    private boolean isContentEmpty() {
        // A missing adapter counts as empty, so callers show the error view.
        return mAdapter == null || mAdapter.getGroupCount() <= 0;
    }
    
    protected void onCurDataReceived(Object obj) {
        // Only a reply with code 0 and data is taken; anything else leaves the shown list and
        // mMatchListData unchanged.
        if (obj != null && obj instanceof CompetitionMatchList) {
            SportsLog.info(TAG, "onCurDataReceived ...");
            CompetitionMatchList matchlist = (CompetitionMatchList) obj;
            if (matchlist.getCode() == 0 && matchlist.getData() != null) {
                mMatchListData = matchlist.getData();
                if(mMatchListData.getTeams() != null) {
                    mTeams=mMatchListData.getTeams();
                    // The "全部" entry is prepended only if the first team is not already it, so a
                    // list that starts with it does not get a second one; updateAdapterData runs
                    // only in this branch.
                    if (mTeams != null &&mTeams.size()>0 && mContext instanceof NBAHotScheduleActivity) {
                        if(!"全部".equals(mTeams.get(0).name)) {
                            SportsLog.info(TAG, "add 全部");
                            final Teams all = new Teams();
                            all.name = "全部";
                            all.teamId = 0;
                            mTeams.add(0, all);
                        }
                        updateAdapterData();
                    }
                }
                resetListData();
                //设置当前选中的位置
                int currMatchId = findDisplayMatchId();
                mNoRefreshContentListView.setSelection(currMatchId);
            }
        }
    }

    
    /**
     * 如果存在发送者指定的 Mid，返回该比赛在列表中的位置，未找到时返回 0
     */
    private int findDisplayMatchId() {
        // Counts one per day header and one per match up to the target, in the map's iteration
        // order. With days of 3 and 2 matches and the target second in day two, the count goes 1,
        // 2 to 4, 5, 6, 7 and returns 7. That is its flat position with one header view at 0 and
        // all groups expanded.
        int ret = 0;
        if (!TextUtils.isEmpty(mId)) {
            Map<String, DayMatchListInfo> dayList = mMatchListData.getMatches();
            if (dayList != null && dayList.size() > 0) {
                boolean find = false;
                for (DayMatchListInfo day : dayList.values()) {
                    ret++;
                    for (ScheduleMatchItem matchItem : day.getList()) {
                        ret++;
                        if (matchItem != null) {
                            MatchInfo info = matchItem.getMatchInfo();
                            if (info != null) {
                                if (mId.equals(info.mid)) {
                                    find = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (find) {
                        return ret;
                    }
                }
            }
        }
        // Reached when the id is empty, there are no days, or no match has the id.
        return 0;
    }

    protected void onPrevDataReceived(Object obj) {
        if (obj != null && obj instanceof CompetitionMatchList) {
            SportsLog.info(TAG, "onPrevDataReceive");
            CompetitionMatchList historyList = (CompetitionMatchList) obj;
            if (historyList != null && historyList.getData() != null) {
                CompetitionMatchListData data = historyList.getData();
                // The merge must come before resetListData, because getSelViewIdx reads the
                // adapter's first grpCount groups, and these are the new ones only after the
                // rebuild.
                if (mMatchListData == null) {
                    mMatchListData = data;
                } else {
                    mMatchListData.prependData(data);
                }
                resetListData();
                // Example: new groups of 3 and 4 matches plus one header view give 4 + 5 + 1 = 10.
                // That is the row that was at the top before the load, now kept at the header's
                // height from the top.
                int idx = getSelViewIdx(data.getGrpCount());
                int headHeight = 0;
                if (mHeaderView != null) {
                    headHeight = mHeaderView.getViewHeight();
                }
                //设置选中加载数据前顶部的第一行
                if (mNoRefreshContentListView != null) {
                    mNoRefreshContentListView.setSelectionFromTop(idx, headHeight);
                }
                // An empty page marks the start of the schedule as reached; a non-empty page
                // passes false.
                if (mHeaderView != null) {
                    //根据请求数据是否为空处理更多数据
                    mHeaderView.setNoMoreData(historyList.isDataEmpty());
                }
            }
        }
    }
    
    protected void onNextDataReceived(Object obj) {
        if (obj != null && obj instanceof CompetitionMatchList) {
            SportsLog.info(TAG, "onNextDataReceived ");
            CompetitionMatchList futureList = (CompetitionMatchList) obj;
            // Appended rows land below the visible ones, so unlike onPrevDataReceived no selection
            // is restored.
            if (futureList.getData() != null) {
                if (mMatchListData == null) {
                    mMatchListData = futureList.getData();
                } else {
                    mMatchListData.appendData(futureList.getData());
                }
                resetListData();
                mFooterView.setNoMoreData(futureList.isDataEmpty());
            }
        }
    }

    /**
     * 配置数据
     */
    private void resetListData() {
        // Skipped when the merged data has no matches, so the adapter keeps its old groups;
        // callers set mMatchListData before calling.
        if (mAdapter != null && !mMatchListData.isDataEmpty()) {
            mAdapter.setMatchListGroup(mMatchListData.getMatchListGroup());
            mAdapter.notifyDataSetChanged();
            expandAllGroup();
        }
    }

    /**
     * 获取需要选中的位置
     * 
     * @param grpCount 新加载的分组数
     * @return 需要选中的子view位置
     */
    private int getSelViewIdx(int grpCount) {
        // Counts the flat rows of the first grpCount groups, one group row plus its children each,
        // then adds the header views. The groups must be expanded for their children to take up
        // rows.
        int idx = 0;
        if (mAdapter != null) {
            for (int i = 0; i < grpCount; i++) {
                idx++;              //group Item
                idx += mAdapter.getChildrenCount(i);//Item数
            }
            idx += mNoRefreshContentListView.getHeaderViewsCount();
        }
        return idx;
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        SportsLog.info(TAG, "dispatchTouchEvent " + ev.getActionMasked() + ", mIsNetRequestOnTheWay " + mIsNetRequestOnTheWay);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the down position is stored, so move events measure from it, not from the
                // previous move.
                mLastY = ev.getY();
                mDeltaY = 0;
                break;
            // Release decides. Downward travel of more than 100dp at the top loads earlier
            // matches, and upward travel of more than 100dp at the bottom loads later ones. For
            // example, down at y=200 and a last move at y=600 gives 400px, which counts when 100dp
            // converts to fewer pixels than that.
            case MotionEvent.ACTION_UP:
                //1. 若已经在顶部了，表明被下拉，执行加载
                //2. 若已经在底部，表明被上拉，执行加载
                if (mHeaderView != null && !mHeaderView.isLoading()
                        && mDeltaY > 0
                        && Math.abs(mDeltaY) > DimensionUtils.dpToPx(100) 
                        && isListViewAtTop()) {
                    triggerLoadMoreHistoryData();
                } else if (mFooterView != null && !mFooterView.isLoading()
                        && mDeltaY < 0
                        && Math.abs(mDeltaY) > DimensionUtils.dpToPx(100) 
                        && isListViewAtBot()) {
                    triggerLoadMoreFutureData();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mDeltaY = ev.getY() - mLastY;
                break;
            default:
                break;
        }
        // The event always goes on to super, so the list keeps scrolling normally under the pull
        // detection.
        return super.dispatchTouchEvent(ev);
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Coming to rest at either end also triggers a load, so a fling into the top or bottom
        // loads without a long drag. The trigger guard stops a second request if the touch path
        // already started one.
        if (scrollState == SCROLL_STATE_IDLE) {
            if (mHeaderView != null && !mHeaderView.isLoading()
                    && isListViewAtTop()) {
                //1. 不在加载位置并且当前已经到上拉加载位置
                triggerLoadMoreHistoryData();
            } else if (mFooterView != null && !mFooterView.isLoading()
                    && isListViewAtBot()) {
                //到底部滑出footer
                triggerLoadMoreFutureData();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        SportsLog.info(TAG, "onScroll totalItemCount" + totalItemCount);
        mTotalItemCount = totalItemCount;
    }
    
    private void triggerLoadMoreHistoryData() {
        // The flag is set before the request, so the touch and scroll paths cannot both start one;
        // only an HTTP callback clears it.
        if (!mIsNetRequestOnTheWay) {
            mIsNetRequestOnTheWay = true;
            mHeaderView.showLoading();
            getHistoryFromNet();
        }
    }
    
    private void triggerLoadMoreFutureData() {
        if (!mIsNetRequestOnTheWay) {
            mIsNetRequestOnTheWay = true;
            mFooterView.showLoading();
            mNoRefreshContentListView.setSelection(mNoRefreshContentListView.getBottom());
            getFutureFromNet();
        }
    }

    private boolean isListViewAtTop() {
        SportsLog.info(TAG, "isListViewAtTop ");
        // True only when the first row sits fully at the top edge, not when it is partly scrolled
        // off.
        return mNoRefreshContentListView != null
                && mNoRefreshContentListView.getFirstVisiblePosition() == 0
                && mNoRefreshContentListView.getChildAt(0) != null
                && mNoRefreshContentListView.getChildAt(0).getTop() == 0;
    }

    private boolean isListViewAtBot() {
        //最后一个可见条目是否为列表的最后一项
        SportsLog.info(TAG, "isListViewAtBot ");
        // Because mTotalItemCount includes the footer view, this is true once the footer's row is
        // visible.
        return mNoRefreshContentListView != null
                && mNoRefreshContentListView.getLastVisiblePosition() == mTotalItemCount - 1;
    }
    
    private String cacheFileName;
    @Override
    protected Object obtainLocalData() {
        // The name is built once and kept, and onObtainRemoteData saves to the same name, so it
        // relies on this having run first.
        if (TextUtils.isEmpty(cacheFileName)) {
            cacheFileName = ConstantsCopy.CACHE_PATH + "_" + getTag();
        }
        return FileUtil.readSerObjectFromFile(cacheFileName);
    }
    
    @Override
    protected void onObtainLocalData(Object localData) {
        // The pool's match info is applied to the cached copy before it is shown.
        if (localData instanceof CompetitionMatchList) {
            syncMatchInfoFromPool(((CompetitionMatchList) localData).getData());
        }
        // Passed on whatever its type; onCurDataReceived ignores null and other types.
        onCurDataReceived(localData);
    }
    
    protected void onObtainRemoteData(Object remoteData) {
        if (remoteData != null) {
            // Saved under the name built in obtainLocalData, then its matches go to the pool.
            super.saveLocalData(remoteData, cacheFileName);
            if (remoteData instanceof CompetitionMatchList) {
                syncMatchInfoToPool(((CompetitionMatchList) remoteData).getData());
            }
        }
    }
    
    @Override
    protected Object onSyncingDataFromPoolRequested() {
        // Returns true when a list is loaded and its matches were filled from the pool; otherwise
        // returns the parent's result.
        Object ret;
        if (mMatchListData != null) {
            syncMatchInfoFromPool(mMatchListData);
            ret = true;
        } else {
            ret = super.onSyncingDataFromPoolRequested();
        }
        return ret;
    }
    
    @Override
    protected void onDataSyncedFromPool(Object data) {
        // Refreshing the adapter shows the match info filled in from the pool.
        updateAdapterData();
    }
    
    /**
     * Adds each match's info to the shared pool with false as the second argument, then empties
     * the flat list from getAllMatchList. The adapter's groups come from getMatchListGroup
     * instead.
     */
    private void syncMatchInfoToPool(CompetitionMatchListData listData) {
        if (listData != null) {
            List<ScheduleMatchItem> match = listData.getAllMatchList();
            if (match != null && match.size() > 0) {
                for (ScheduleMatchItem item : match) {
                    FutureMatchPool.getInstance().add(item.getMatchInfo(), false);
                }
                // 同步完成后清空完整 match 列表
                match.clear();
            }
        }
    }
    
    /**
     * Counterpart of syncMatchInfoToPool: the pool fills each match's info, then the same flat
     * list is emptied.
     */
    private void syncMatchInfoFromPool(CompetitionMatchListData listData) {
        if (listData != null) {
            List<ScheduleMatchItem> match = listData.getAllMatchList();
            if (match != null && match.size() > 0) {
                for (ScheduleMatchItem item : match) {
                    FutureMatchPool.getInstance().fillMatchInfo(item.getMatchInfo(), false);
                }
                // 同步完成后清空完整 match 列表
                match.clear();
            }
        }
    }
    
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Consuming the click keeps groups from collapsing, which the flat position counts rely
        // on.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (mAdapter != null) {
            // Returns true only when a detail screen is opened for the match; any other row is
            // left to the default handling.
            Object matchItem = mAdapter.getChild(groupPosition, childPosition);
            if (matchItem != null && matchItem instanceof ScheduleMatchItem) {
                MatchInfo matchInfo = ((ScheduleMatchItem) matchItem).getMatchInfo();
                if (matchInfo != null) {
                    // 打开详情
                    SportsUtils.openMatchDetail(mContext, matchInfo.getMid());
                    return true;
                }
            }
        }
        return false;
    }
}
