/*
 * Builds and fills the header shown above the sports or NBA channel list, using hot-match data
 * read from a serialized cache file or fetched over the network. createChannelSelfView creates the
 * header for the current channel at 1 px height. If homeData is already in memory it refreshes
 * straight away; otherwise loadLocalData reads the cache on a pool thread and falls back to a
 * network request. onHttpRecvOK parses the reply, refreshes the header, saves the cache and tells
 * the list callback. homeData is shared by the pool thread, the UI thread and the cache-saving
 * task.
 */
package com.tencent.news.sports.view.home;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.tencent.news.dynamicload.bridge.ConstantsCopy;
import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.channel.DLChannelContentView;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.vertical.portfolio.copy.FileUtil;
import com.tencent.news.sports.copy.SportsLog;
import com.tencent.news.sports.data.ColumnInfo;
import com.tencent.news.sports.data.MatchDetailDataLoader;
import com.tencent.news.sports.data.home.HomeHotMatchColumnPO;
import com.tencent.news.sports.data.home.HomeHotMatchColumnPO.HomeHotMatchInfo;

import java.util.List;

/**
 * 体育频道和NBA频道的内容view, 提供频道头部视图
 */
public class SportsChannelContentView extends DLChannelContentView implements DLHttpDataResponse {

	static final String TAG = SportsChannelContentView.class.getSimpleName();

	private SportsHeaderView sportsHeader = null;
	private NBAHeaderView nbaHeader = null;

	private List<HomeHotMatchInfo> matchList = null;
	private List<ColumnInfo> columnList = null;

	public SportsChannelContentView(Context context) {
		super(context);

	}

	/**
	 * Latest parsed hot-match data, or null until the cache or the network supplies it. It is
	 * written both from the pool thread in loadLocalData and from onHttpRecvOK.
	 */
	HomeHotMatchColumnPO homeData = null;

	@Override
	public void createChannelSelfView() {
		// Only these two channel ids get a header. Any other channel gets none, and
		// getChannelSelfView then returns null.
		if ("news_news_sports".equalsIgnoreCase(mChannel)) {
			if (sportsHeader == null) {
				sportsHeader = new SportsHeaderView(mContext);
				sportsHeader.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, 1));
			}
		} else if ("news_news_nba".equalsIgnoreCase(mChannel)) {
			if (nbaHeader == null) {
				nbaHeader = new NBAHeaderView(mContext);
				nbaHeader.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, 1));
			}
		}

		// After onDestroyView the data kept in homeData fills the new header directly, with no
		// disk read.
		if (homeData != null) {
			refreshHeaders();
		} else {
			loadLocalData();
		}
	}

	@Override
	public View getChannelSelfView() {
		View v = null;
		if ("news_news_sports".equalsIgnoreCase(mChannel)) {
			v = sportsHeader;
		} else if ("news_news_nba".equalsIgnoreCase(mChannel)) {
			v = nbaHeader;
		}

		return v;
	}

	@Override
	public boolean isClickEventHandled(Item item) {
		// 文章类型1201和1801的点击由本view处理
		return ("1201".equals(item.getArticletype()) || "1801"
				.equals(item.getArticletype()));
	}

	/**
	 * 加载本地缓存数据
	 */
	private void loadLocalData() {

		// The file read runs off the UI thread. refreshHeaders touches views, so it is posted back
		// with runOnUIThread.
		DLPluginHelper.startRunnableRequestInPool(new Runnable() {
			@Override
			public void run() {
				Object cachedCommObj = obtainLocalData();

				// Checked again inside the task: if a network reply has set homeData in the
				// meantime, the cache result is dropped and no request is sent.
				if (homeData == null) {
					if (cachedCommObj != null
							&& cachedCommObj instanceof HomeHotMatchColumnPO) {
						homeData = (HomeHotMatchColumnPO) cachedCommObj;

						DLPluginHelper.runOnUIThread(new Runnable() {
							@Override
							public void run() {
								refreshHeaders();
							}
						});

					} else {
						// 无缓存, 从网络拉取数据
						SportsLog.debug(TAG, "No cache, no data, try to load from net");
						// The reply comes back through onHttpRecvOK on this object.
						MatchDetailDataLoader
								.requestHomeHotMatch(SportsChannelContentView.this, mChannel);
					}
				}
			}
		});
	}

	/**
	 * 获取缓存数据的原始信息
	 */
	final Object obtainLocalData() {

		// The path depends on mChannel through getCacheFileName.
		String cacheFile = getCacheFileName();
		Object commData = FileUtil.readSerObjectFromFile(cacheFile);
		SportsLog.debug(TAG, "-->obtainLocalData(), cacheFileName=" + cacheFile
				+ ", cachedCommObj=" + commData);

		return commData;

	}
	
	/**
	 * Writes homeData in a background task and does nothing while it is null. The task reads
	 * homeData when it runs, not when it is scheduled.
	 */
	private void saveCache() {
		if (homeData != null) {
			DLPluginHelper.startRunnableRequest(new Runnable() {
				@Override
				public void run() {
					FileUtil.saveSerObjectToFile(homeData,
							getCacheFileName());
				}
			});
		}
	}

	/**
	 * 缓存文件的名称
	 */
	final String getCacheFileName() {
		// The match ignores case, so "NEWS_NEWS_NBA" gives CACHE_PATH +
		// "sports/nba_home_hotmatch". Any other channel returns null.
		String fileName = null;
		if ("news_news_sports".equalsIgnoreCase(mChannel)) {
			fileName = ConstantsCopy.CACHE_PATH + "sports/home_hotmatch";
		} else if ("news_news_nba".equalsIgnoreCase(mChannel)) {
			fileName = ConstantsCopy.CACHE_PATH + "sports/nba_home_hotmatch";
		}
		return fileName;
	}

	/**
	 * bGettingHistory is ignored; every silent refresh requests the hot-match data again for the
	 * current channel.
	 */
	@Override
	public synchronized void getNewDataSilent(boolean bGettingHistory) {
		MatchDetailDataLoader.requestHomeHotMatch(this,
				mChannel);
	}

	@Override
	public void onHttpRecvOK(DLHttpDataRequest dlHttpDataRequest, String data) {
		// Only replies tagged "sports_home_hot_match_list" are handled; all others are ignored.
		if(data != null && dlHttpDataRequest != null && "sports_home_hot_match_list".equals(dlHttpDataRequest.getTag())) {
			homeData = (HomeHotMatchColumnPO) MatchDetailDataLoader.parseHomeHotMatch(data);
			// The header is refreshed before the cache is saved and before the callback, so the
			// list is notified only after the header has its new content and height.
			refreshHeaders();
			
			saveCache();

			if (mCallback!=null) {
				mCallback.onDataSetChange();
			}

		}
		
	}

	/**
	 * Errors and cancellations keep the current homeData and header as they are.
	 */
	@Override
	public void onHttpRecvError(DLHttpDataRequest request, DLHttpCode code,
			String msg) {

	}

	@Override
	public void onHttpRecvCancelled(DLHttpDataRequest request) {
		
	}

	/**
	 * Sends the match and column lists to whichever headers exist. A null list leaves that
	 * header's earlier list in place, and showing the header afterwards recomputes its height from
	 * the data it now holds. Must run on the UI thread.
	 */
	final void refreshHeaders() {

		if (homeData != null) {
			SportsLog.debug(TAG, "match count="
					+ (homeData.getMatchList() == null ? "NULL" : homeData
							.getMatchList().size())
					+ ", column count="
					+ (homeData.getColumnList() == null ? "NULL" : homeData
							.getColumnList().size()));
			
			if(homeData.getMatchList() != null) {
				matchList = homeData.getMatchList();
				if(sportsHeader != null) {
					sportsHeader.updateMatchList(matchList);
				}
				if(nbaHeader != null) {
					nbaHeader.updateMatchInfo(matchList);
				}
			}
			if(homeData.getColumnList() != null) {
				columnList = homeData.getColumnList();
				if(sportsHeader != null) {
					sportsHeader.updateColumnList2(columnList);
				}
				if(nbaHeader != null) {
					nbaHeader.updateColumnInfo2(columnList);
				}
			}
			if(sportsHeader != null) {	
				sportsHeader.showHeaderView3();
			}
			if(nbaHeader != null) {
				nbaHeader.showHeaderView2();
			}
		}

	}

	@Override
	public void applyTheme() {
		if (sportsHeader != null) {
			sportsHeader.applyTheme();
		}
		if(nbaHeader != null) {
			nbaHeader.applyTheme();
		}
	}

	@Override
	public void onDestroyView() {
		// Drops only the header views and keeps homeData, so the next createChannelSelfView can
		// fill new headers immediately.
		sportsHeader = null;
		nbaHeader = null;
	}

}
