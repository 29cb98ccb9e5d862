/*
 * Shows the header at the top of the sports channel list: a "more" button, two match cards and a
 * horizontally scrolling strip of columns with fade masks at its edges. It starts collapsed to 1
 * px. updateMatchList and updateColumnList2 store data, and showHeaderView3 then sizes the header
 * from the data present. Column taps go through ColumnClickListener to jumpToSpecialPage, and
 * strip scrolling goes to ColumnScrollListener. updateMasks shows a mask on each side where the
 * strip runs past the screen.
 */
package com.tencent.news.sports.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.OnScrollListener;

import com.tencent.news.dynamicload.bridge.HostJumpUtil;
import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.vertical.portfolio.copy.DimensionUtils;
import com.tencent.news.sports.copy.SportsLog;
import com.tencent.news.sports.data.ColumnInfo;
import com.tencent.news.sports.data.MatchInfo;
import com.tencent.news.sports.data.home.HomeHotMatchColumnPO.HomeHotMatchInfo;
import com.tencent.news.sports.utils.SportsUtils;
import com.tencent.news.vertical.portfolio.R;

import java.util.List;

public class SportsHeaderView extends RelativeLayout {
	
	static final String TAG = SportsHeaderView.class.getSimpleName();
	
	/**
	 * Match id of the first card, set by updateMatchList. It stays null until a list whose first
	 * entry has match info arrives.
	 */
	String matchId;
	
	/**
	 * Field initializers run before the constructor body, so this listener, moreClickListener and
	 * scrollListener all exist before init hands them to views.
	 */
	private OnClickListener clickListener = new ColumnClickListener(this);
	
	Context context = null;
	
	private View moreButton = null;
	private SportsHeaderMatchInfoView firstMatchView = null;
	private SportsHeaderMatchInfoView secondMatchView = null;
	private RecyclerView columnRecycler = null;
	private LinearLayoutManager layoutManager = null;
	private ColumnAdapter columnAdapter = null;
	private ImageView leftMask = null;
	private ImageView rightMask = null;
	private View topBackground = null;
	private View titleBackground = null;
	private int bgColor = 0;
	
	
	private List<ColumnInfo> columnList = null;
	private List<HomeHotMatchInfo> matchList = null;
	
	/**
	 * Header height last applied, in pixels; 0 while collapsed.
	 */
	private int headerHeight = 0;
	
	private DLThemeSettingsHelper themeHelper = DLThemeSettingsHelper.getInstance();

	public SportsHeaderView(Context context) {
		super(context);
		init(context);
	}

	public SportsHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context);
	}

	public SportsHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context);
	}
	
	private void init(Context c) {
		
		// Views must be found before setupRecycler and applyTheme, which use them. screenWidth is
		// set before any data can trigger updateMasks.
		context = c;
		
		// 加载layout
		LayoutInflater.from(context).inflate(R.layout.portfolio_market_info_layout_new, this, true);
		
		// 获取控件句柄
		moreButton = findViewById(R.color.car_enquiry_text_color);
		moreButton.setOnClickListener(moreClickListener);
		firstMatchView = (SportsHeaderMatchInfoView) findViewById(R.color.car_find_level_color);
		secondMatchView = (SportsHeaderMatchInfoView) findViewById(R.color.car_find_level_selected_color);
		columnRecycler = (RecyclerView) findViewById(R.color.focus_dlg_right_button_bg);
		
		leftMask = (ImageView) findViewById(R.color.focus_dlg_right_button_text);
		rightMask = (ImageView) findViewById(R.color.focus_dlg_text);
		
		topBackground = findViewById(R.color.car_enquiry_top_bg_color);
		titleBackground = findViewById(R.color.car_group_title_bg_color);
		
		setupRecycler();
		hideHeaderView3();
		
		screenWidth = DimensionUtils.getScreenWidth();
		applyTheme();
	}
	
	private OnClickListener moreClickListener = new MoreClickListener(this);
	
	
	private void setupRecycler() {
		layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		columnRecycler.setLayoutManager(layoutManager);
		// The strip has a fixed height and is placed below the more button.
		LayoutParams lp2 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
				context.getResources().getDimensionPixelSize(2131035273));
		lp2.addRule(RelativeLayout.BELOW, R.color.car_enquiry_text_color);
		columnRecycler.setLayoutParams(lp2);
		
		// The adapter starts with a null data list, which updateColumnList2 replaces.
		columnAdapter = new ColumnAdapter(context, null, clickListener);
		columnRecycler.setAdapter(columnAdapter);
		columnRecycler.setOnScrollListener(scrollListener);
	}
	
	/**
	 * Number of delayed updateMasks attempts made since the last column list.
	 */
	private int retryCount = 0;
	private int screenWidth = 0;
	private OnScrollListener scrollListener = new ColumnScrollListener(this);
	
	/**
	 * Stores the list and pushes it into the adapter, then checks the edge masks, which may have
	 * to wait for layout.
	 */
	public void updateColumnList2(List<ColumnInfo> dataList) {
		columnList = dataList;
		
		SportsLog.debug(TAG, "-->updateColumnList(), dataList count="+(dataList == null ? "NULL" : dataList.size()));
		
		if(columnAdapter != null) {
			columnAdapter.setDataList(dataList);
			columnAdapter.notifyDataSetChanged();
		}
		
		retryCount = 0;
		updateMasks();
	}
	
	/**
	 * The first entry fills the first card and matchId, and the second entry fills the second
	 * card; any further entries are ignored. A null or empty list, or an entry without match info,
	 * leaves that card unchanged.
	 */
	public void updateMatchList(List<HomeHotMatchInfo> dataList) {
		matchList = dataList;
		
		if(matchList != null && matchList.size() > 0) {
			HomeHotMatchInfo info = matchList.get(0);
			MatchInfo mInfo = info.matchInfo;
			if(mInfo != null) {
				firstMatchView.setMatchInfo(mInfo);
				matchId = mInfo.mid;
			}
			
			if(matchList.size() > 1) {
				HomeHotMatchInfo info2 = matchList.get(1);
				MatchInfo mInfo2 = info2.matchInfo;
				if(mInfo2 != null) {
					secondMatchView.setMatchInfo(mInfo2);
				}
				
			}
		}
	}
	
	
	/**
	 * Sets AbsListView params at 1 px height, so the header sits in the list collapsed;
	 * headerHeight is reset to match.
	 */
	private void hideHeaderView3() {
		SportsLog.debug(TAG, "-->hideHeaderView()");
		setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
		headerHeight = 0;
	}
	
	/**
	 * Recomputes the height from scratch. The match area counts only when there are at least two
	 * matches, and the column strip counts when there is at least one column. For example, two
	 * matches and no columns give just the match area height with the strip gone, while one match
	 * alone gives 0. Layout params are set again only when the height changes. hideHeaderView3 has
	 * already set params during init, so getLayoutParams is non-null here.
	 */
	public void showHeaderView3() {
		SportsLog.debug(TAG, "-->showHeaderView(), mHeaderMaxHeight="+headerHeight);
		
		int orignHeight = headerHeight;
		headerHeight = 0;
		
		if(matchList != null && matchList.size() > 1) {
			headerHeight += context.getResources().getDimensionPixelSize(R.dimen.sports_home_header_header_height);
			moreButton.setVisibility(View.VISIBLE);
		}else {
			moreButton.setVisibility(View.GONE);
		}
		
		if(columnList != null && columnList.size() > 0) {
			headerHeight += context.getResources().getDimensionPixelSize(2131035235);
			columnRecycler.setVisibility(View.VISIBLE);
		}else {
			columnRecycler.setVisibility(View.GONE);
		}
		
		if(orignHeight != headerHeight) {
			ViewGroup.LayoutParams lp = getLayoutParams();
			lp.height = headerHeight;
			setLayoutParams(lp);
		}
		
	}
	
	/**
	 * Uses the column's own Item or a new one. It fills a missing id from the column's news id and
	 * missing thumbnails from the column logo, then opens the page itself when the article type is
	 * empty or "1201". Any other type goes to the host's dispatch page under the sports channel.
	 */
	void jumpToSpecialPage(ColumnInfo info) {
		if(info != null) {
			
			Item newsItem = info.getNewsItem();
			if(newsItem == null) {
				newsItem = new Item();
			}
			
			if(TextUtils.isEmpty(newsItem.getId())) {
				newsItem.setId(info.getNewsId());
			}
			
			if(newsItem.getThumbnails_qqnews() == null || newsItem.getThumbnails_qqnews().length == 0) {
				newsItem.setThumbnails_qqnews(new String[]{info.getLogo()});
			}
			
			SportsLog.debug(TAG, "jump2SpecialPage(), item index="+info.getItemIndex()+", articleType="+newsItem.getArticletype());
			
			if(TextUtils.isEmpty(newsItem.getArticletype()) || "1201".equals(newsItem.getArticletype())) {
				// 无文章类型或类型为1201时由插件自己打开
				SportsUtils.openNewsPage(context, newsItem, info.getName());
			}else {
				HostJumpUtil.gotoDispatchClassActivity(context, newsItem, "news_news_sports", 0, false);
			}
			
		}
	}
	
	/**
	 * Sets the masks, background and shared background color for the day or night theme, then
	 * updates both match cards. Visible column holders are updated directly, and the adapter is
	 * then notified so that every item is bound again.
	 */
	public void applyTheme() {
		
		if(themeHelper.isNightTheme()) {
			leftMask.setImageResource(R.drawable.night_global_list_item_bg_selector);
			rightMask.setImageResource(R.drawable.night_list_bg);
			bgColor = context.getResources().getColor(R.color.night_sports_home_header_bg);
			setBackgroundResource(R.drawable.night_default_big_logo);
			setBackgroundResource(R.drawable.load_list_error_icon);
		}else {
			leftMask.setImageResource(R.drawable.portfolio_download_btn_p);
			rightMask.setImageResource(R.drawable.portfolio_download_icon);
			bgColor = context.getResources().getColor(R.color.sports_home_header_bg);
			setBackgroundResource(R.drawable.list_divider_line);
			setBackgroundResource(R.drawable.flag_video_zhuanji);
		}
		
		firstMatchView.refreshTheme();
		secondMatchView.refreshTheme();
		
		topBackground.setBackgroundColor(bgColor);
		titleBackground.setBackgroundColor(bgColor);
		
		
		if(columnRecycler != null) {
			int childCount = columnRecycler.getChildCount();
			
			int count = columnAdapter.getItemCount();
			
			for(int i = 0; i < childCount; i++) {
				View cView = columnRecycler.getChildAt(i);
				RecyclerView.ViewHolder cHolder = columnRecycler.getChildViewHolder(cView);
				if(cHolder != null && cHolder instanceof ColumnViewHolder) {
					ColumnViewHolder holder = (ColumnViewHolder) cHolder;
					holder.refreshTheme();
				}
			}
			
			columnAdapter.notifyDataSetChanged();
		}
		
	}
	
	/**
	 * Compares the edges of the visible children with the strip edges. For example, with
	 * screenWidth 1080, a first child at left -30 shows the left mask and a last child ending at
	 * 1200 shows the right mask. The screen width is used as the right edge, not the width of the
	 * strip itself.
	 */
	final void updateMasks() {
		
		if(columnRecycler != null && columnRecycler.getChildCount() > 0) {
			
			View firstView = columnRecycler.getChildAt(0);
			View lastView = columnRecycler.getChildAt(columnRecycler.getChildCount() - 1);
			
			if(firstView != null && lastView != null) {
				int leftGap = firstView.getLeft();
				int rightGap = lastView.getRight();
				
				setLeftMaskVisible(leftGap < 0);
				setRightMaskVisible(rightGap > screenWidth);
			}else {
				setLeftMaskVisible(false);
				setRightMaskVisible(false);
			}
		}else {
			// Right after new data the recycler may not have laid out children yet, so this
			// retries every 200 ms, up to 10 times (about 2 s). Each new column list starts the
			// count again.
			if(retryCount++ < 10) {  // 延迟再次获取
				
				postDelayed(new Runnable() {
					@Override
					public void run() {
						updateMasks();
					}
				}, 200);
			}else {
				setLeftMaskVisible(false);
				setRightMaskVisible(false);
			}
		}
		
	}
	
	/**
	 * A hidden mask is set to GONE, not INVISIBLE.
	 */
	private void setLeftMaskVisible(boolean bVisible) {
		leftMask.setVisibility(bVisible ? View.VISIBLE : View.GONE);
	}
	
	private void setRightMaskVisible(boolean bVisible) {
		rightMask.setVisibility(bVisible ? View.VISIBLE : View.GONE);
	}

}
