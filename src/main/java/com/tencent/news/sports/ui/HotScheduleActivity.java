/*
 * Hot schedule screen that supplies the base class's hooks. It asks the loader for the current
 * page with an empty date, for earlier pages from the oldest loaded date and for later pages from
 * the latest one, each under the tag the base class dispatches on.
 */
package com.tencent.news.sports.ui;

import android.os.Bundle;

import com.tencent.news.sports.copy.SportsLog;
import com.tencent.news.sports.data.MatchDetailDataLoader;
import com.tencent.news.vertical.portfolio.R;

/**
 * 热门赛程
 */
public class HotScheduleActivity extends BaseHotScheduleActivity {

    private static final String TAG = HotScheduleActivity.class.getSimpleName();
    private String cacheFileName;
    private static final String HOT_SCHE_CACHE = "_HOTLIST";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, whose loadResources reads mContext.
        mContext = this;
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.news_list_item;
    }

    @Override
    protected void getDataFromNet() {
        MatchDetailDataLoader.requestMatchList("", FUTURE_DATA, "sports_hot_schedule_cur", this);
    }
    
    @Override
    protected void getHistoryFromNet() {
        SportsLog.info(TAG, "getHistoryFromNet ...");
        // Paging needs a loaded list because its dates come from mMatchListData; otherwise no
        // request is sent.
        if (mAdapter != null && mMatchListData != null) {
            MatchDetailDataLoader.requestMatchList(mMatchListData.getOldestDate(), HISTORY_DATA, "sports_hot_schedule_per", this);
        }
    }
    
    @Override
    protected void getFutureFromNet() {
        SportsLog.info(TAG, "getFutureFromNet ...");
        if (mAdapter != null && mMatchListData != null) {
            MatchDetailDataLoader.requestMatchList(mMatchListData.getLatestDate(), FUTURE_DATA, "sports_hot_schedule_next", this);
        }
    }

    @Override
    protected String getTag() {
        return TAG;
    }
    
    /**
     * 更新Adapter数据
     */
    @Override
    protected void updateAdapterData() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
