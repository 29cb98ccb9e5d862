/*
 * Builds a list header with a recent-results link, two match summary views and a three-column
 * navigation bar. The header starts collapsed to a height of 1 pixel with AbsListView params, so
 * its parent is expected to be a list. Callers pass in data through updateMatchInfo and
 * updateColumnInfo2, then call showHeaderView2. That method adds up the height of each section
 * that has enough data, hides the sections that don't, and resizes the header only if the total
 * has changed. applyTheme sets day or night backgrounds and passes the theme on to the child
 * views.
 */
package com.tencent.news.sports.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.sports.copy.SportsLog;
import com.tencent.news.sports.data.ColumnInfo;
import com.tencent.news.sports.data.MatchInfo;
import com.tencent.news.sports.data.home.HomeHotMatchColumnPO;
import com.tencent.news.sports.utils.SportsUtils;
import com.tencent.news.vertical.portfolio.R;

import java.util.List;

/**
 * NBA Tab Header view<br>
 * 它包含了两个比赛信息view和NBAPageThreeColumnNavBar<br>
 * 如果顶部没有match也没有专题，这个view将隐藏<br>
 */
public class NBAHeaderView extends RelativeLayout {
	
	private static final String logTag = NBAHeaderView.class.getSimpleName();
	
	/**
	 * The mid of the first match last shown by updateMatchInfo.
	 */
	String currentMatchId;
	
	Context context = null;
	
	// Recent matches view
	private View matchesView = null;
	
	// First match summary view
	private SportsHeaderMatchInfoView firstMatchView = null;
	
	// Second match summary view
	private SportsHeaderMatchInfoView secondMatchView = null;
	
	// Column nav bar
	private NBAPageThreeColumnNavBar columnNavBar = null;
	
	private View topBackground = null;
	private View titleBackground = null;
	private int bgColor = 0;
	
	private List<ColumnInfo> columnInfoList = null;
	private List<HomeHotMatchColumnPO.HomeHotMatchInfo> matchList = null;
	
	/**
	 * The height last applied by showHeaderView2, or 0 while collapsed.
	 */
	private int headerMaxHeight = 0;
	
	private DLThemeSettingsHelper themeHelper = DLThemeSettingsHelper.getInstance();
	
	public NBAHeaderView(Context context) {
		super(context);
		initViews(context);
	}

	public NBAHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public NBAHeaderView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	private void initViews(Context context) {	
		
		this.context = context;
	    
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.pull_out_header, this, true);
		
		// 顶部的已完赛比分标题
		matchesView = findViewById(R.id.nba_recent_match_info_text);
		// clickListener is a field initializer, which runs before the constructor body, so it is
		// already set here.
		matchesView.setOnClickListener(clickListener);
		
		// 近期比赛总结
		firstMatchView = (SportsHeaderMatchInfoView) findViewById(R.id.first_match_info);
		secondMatchView = (SportsHeaderMatchInfoView) findViewById(R.id.second_match_info);
		
		columnNavBar = (NBAPageThreeColumnNavBar) findViewById(R.id.nba_column_navi_bar);
		topBackground = findViewById(R.id.top_background);
		titleBackground = findViewById(R.id.title_background);
		
		// 初始隐藏VIEW
		hideHeaderView2();
		
		// Runs after every findViewById above, because it sets colors on those views.
		applyTheme();
	}
	
	// 更新专栏新闻数据
	public void updateColumnInfo2(List<ColumnInfo> list) {
		
		// Stored even when it has fewer than 3 entries; showHeaderView2 uses the same 3-entry rule
		// to decide whether the nav bar is shown.
		columnInfoList = list;
		
		SportsLog.log(logTag, "-->updateColumnInfo(), dataList count=" + 
				(list == null? "NULL" : list.size()));

		// 更新数据
		columnNavBar.updateColumns(list);
	}
	
	// 更新比赛信息
	public void updateMatchInfo(List<HomeHotMatchColumnPO.HomeHotMatchInfo> matchList) {
		
		this.matchList = matchList;
		// Needs at least two matches. With fewer, the match views keep whatever they showed
		// before, and each null matchInfo is skipped by itself.
		if(matchList != null && matchList.size() > 1) {
			MatchInfo match1 = matchList.get(0).matchInfo;
			if (match1 != null) {
				firstMatchView.setMatchInfo(match1);
				currentMatchId = match1.mid;
			}
			
			MatchInfo match2 = matchList.get(1).matchInfo;
			if (match2 != null) {
				secondMatchView.setMatchInfo(match2);
			}
		}
	}
	
	// 隐藏头部
	private void hideHeaderView2() {	
		SportsLog.log(logTag, "-->hideHeaderView()");
		
		// 隐藏整个View
		AbsListView.LayoutParams headerParams = new AbsListView.LayoutParams(
				LayoutParams.MATCH_PARENT, 1);
		setLayoutParams(headerParams);
		
		// 隐藏后，将最大高度设为0
		this.headerMaxHeight = 0;
	}
	
	
	public void showHeaderView2() {
		
		SportsLog.log(logTag, "-->showHeaderView(), mHeaderMaxHeight=" + headerMaxHeight);

		// Example: if there are at least two matches and at least three columns, the height is the
		// top view height plus the column height. If neither is present it is 0.
		int originHeight = headerMaxHeight;
		headerMaxHeight = 0;
		
		if (matchList != null && matchList.size() > 1) {
			headerMaxHeight  += context.getResources().getDimensionPixelSize(R.dimen.sports_main_top_view_height);
			// 显示比分总结view
			matchesView.setVisibility(View.VISIBLE);
		} else {
			// 不存在就不显示
			matchesView.setVisibility(View.GONE);
		}
		
		if (columnInfoList != null && columnInfoList.size() >= 3) {
			headerMaxHeight += context.getResources().getDimensionPixelSize(R.dimen.sports_main_column_height);
			// 显示热点专栏新闻
			columnNavBar.setVisibility(View.VISIBLE);
		} else {
			// 不存在就不显示
			columnNavBar.setVisibility(View.GONE);
		}
		
		// 只在高度变化的时候更新布局
		if (originHeight != headerMaxHeight) {
			
			// Not null here, because hideHeaderView2 set params in the constructor.
			ViewGroup.LayoutParams headerParams = getLayoutParams();
			headerParams.height = headerMaxHeight;
			
			setLayoutParams(headerParams);
		}
	}
	
	OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
		
			switch(view.getId()) {
			case R.id.nba_recent_match_info_text: {
				// 跳入URL
				String url = Constants.NBA_CHANNEL_FIXTURE_URL;
		  				
				String titleText  = context.getResources().getText(R.string.recent_score).toString();
						
				// The web view opens only when the URL is not blank.
				if(url != null && url.trim().length() > 0) {
					SportsUtils.openWebView(context, url, titleText);
				}
				break;
			}
			}
		}
	};
	
	public void applyTheme() {
		
		// Picks the backgrounds by day or night theme, then passes the same theme to the match
		// views and the nav bar.
		if (themeHelper.isNightTheme()) {
			setBackgroundResource(R.drawable.load_list_error_icon);
			bgColor = context.getResources().getColor(R.color.title_bar_bg_color);
		} else {
			setBackgroundResource(R.drawable.list_divider_line);
			bgColor = context.getResources().getColor(R.color.support_bg_color);
		}
		
		topBackground.setBackgroundColor(bgColor);
		titleBackground.setBackgroundColor(bgColor);
		
		firstMatchView.refreshTheme();
		secondMatchView.refreshTheme();
		
		columnNavBar.applyTheme();
	}
}
