/*
 * Shows one match as a compact card, either as a two-team block (names, badges, score, quarter or
 * start time) or as a live-event block (description, title, status). init inflates the layout,
 * finds the child views and loads colors for the current day or night theme. setMatchInfo chooses
 * which block is visible, fills its text, then calls refreshTheme, which colors the text by match
 * state. Colors are reloaded on every refreshTheme, so a theme switch only needs a refreshTheme
 * call.
 */
package com.tencent.news.sports.view.home;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.image.DLAsyncImageViewProxy;
import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.sports.data.MatchInfo;
import com.tencent.news.sports.utils.SportsUtils;
import com.tencent.news.vertical.portfolio.R;

public class SportsHeaderMatchInfoView extends RelativeLayout {
	
	private static final String TAG= SportsHeaderMatchInfoView.class.getSimpleName();
	
	/**
	 * Kept so loadColors can reach resources after construction.
	 */
	private Context context = null;
	/**
	 * Match shown last; refreshTheme colors text only while this is non-null.
	 */
	private MatchInfo matchInfo = null;
	
	private View leftContainer = null;
	private TextView leftNameText = null;
	private ImageView leftBadgeImage = null;
	private DLAsyncImageViewProxy leftBadgeProxy = null;
	private TextView leftGoalText = null;
	private TextView quarterText = null;
	private TextView vsText = null;
	
	private TextView rightNameText = null;
	private ImageView rightBadgeImage = null;
	private DLAsyncImageViewProxy rightBadgeProxy = null;
	private TextView rightGoalText = null;
	
	private View liveContainer = null;
	private TextView liveDescText = null;
	private TextView liveTitleText = null;
	private TextView liveStatusText = null;
	
	private DLThemeSettingsHelper themeHelper = DLThemeSettingsHelper.getInstance();
	
	/**
	 * Filled by loadColors: ongoingColor highlights an ongoing match or live event, textColor is
	 * the default text color and liveTitleColor is used for the live title.
	 */
	private int ongoingColor = 0;
	private int liveTitleColor = 0;
	private int textColor = 0;
	
	
	public SportsHeaderMatchInfoView(Context context) {
		super(context);
		
		init(context);
	}

	public SportsHeaderMatchInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context);
	}

	public SportsHeaderMatchInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context);
	}
	
	/**
	 * loadColors must run first, because the score and separator texts below are given textColor
	 * as soon as they are found.
	 */
	private void init(Context c) {
		context = c;
		
		loadColors();
		
		// 加载layout
		LayoutInflater.from(context).inflate(R.layout.portfolio_market_list_layout, this, true);
		
		if(themeHelper.isNightTheme()) {
			setBackgroundResource(R.drawable.night_default_small_logo);
		}else {
			setBackgroundResource(R.drawable.list_item_focus);
		}
		
		// 获取控件句柄
		leftContainer = findViewById(R.color.focus_empty_text_font);
		leftNameText = (TextView) findViewById(R.color.focus_list_empty_text);
		leftBadgeImage = (ImageView) findViewById(R.color.focus_relate_tag_bg);
		// CENTER_INSIDE scales a badge down to fit the image view and never scales it up.
		leftBadgeProxy = new DLAsyncImageViewProxy(c, leftBadgeImage, ImageView.ScaleType.CENTER_INSIDE);
		leftGoalText = (TextView) findViewById(R.color.focus_title_background);
		quarterText = (TextView) findViewById(R.color.focus_title_txt_color);
		vsText = (TextView) findViewById(R.color.focus_title_bg);
		rightNameText = (TextView) findViewById(R.color.focus_success_bg);
		rightBadgeImage = (ImageView) findViewById(R.color.focus_success_text2);
		rightBadgeProxy = new DLAsyncImageViewProxy(c, rightBadgeImage, ImageView.ScaleType.CENTER_INSIDE);
		rightGoalText = (TextView) findViewById(R.color.focus_title_text);
		rightGoalText.setTextColor(textColor);
		leftGoalText.setTextColor(textColor);
		vsText.setTextColor(textColor);
		
		liveContainer = findViewById(R.color.gallery_user_help_bg_color);
		liveDescText = (TextView) findViewById(R.color.gif_click_txt);
		liveTitleText = (TextView) findViewById(R.color.gif_size_txt);
		liveStatusText = (TextView) findViewById(R.color.gif_click_txt_bg);
		
	}
	
	/**
	 * A null info leaves the old content on screen but clears matchInfo, so later refreshTheme
	 * calls skip the text colors.
	 */
	public void setMatchInfo(MatchInfo info) {
		matchInfo = info;
		
		if(matchInfo != null) {
			
			// A non-VS match hides the team block and shows the live block instead, so only one
			// is visible at a time.
			if(matchInfo.getMatchType() == MatchInfo.MATCH_TYPE_NON_VS) {  // 直播
				leftContainer.setVisibility(View.GONE);
				liveContainer.setVisibility(View.VISIBLE);
				
				liveDescText.setText(matchInfo.getMatchDesc());
				liveTitleText.setText(matchInfo.getTitle());
				
				if(matchInfo.isLiveOngoing()) {
					liveStatusText.setText("正在直播");
				}else {
					liveStatusText.setText(getDateString());
				}
				
			}else { // 双方对阵
				leftContainer.setVisibility(View.VISIBLE);
				liveContainer.setVisibility(View.GONE);
				
				leftNameText.setText(matchInfo.leftName);
				rightNameText.setText(matchInfo.rightName);
				leftBadgeProxy.setUrl(matchInfo.leftBadge, ImageType.SMALL_IMAGE, R.drawable.arrow_red_up);
				rightBadgeProxy.setUrl(matchInfo.rightBadge, ImageType.SMALL_IMAGE, R.drawable.arrow_red_up);
				
				// All three are hidden first and each branch shows only what it needs, so no score
				// left over from an earlier match stays visible.
				leftGoalText.setVisibility(View.GONE);
				rightGoalText.setVisibility(View.GONE);
				vsText.setVisibility(View.GONE);
				// An ongoing match shows "left : right" with the quarter, a finished match shows
				// the same score with its start date, and any other state shows only "VS" with the
				// start date.
				if(matchInfo.isMatchOngoing()) {
					leftGoalText.setVisibility(View.VISIBLE);
					rightGoalText.setVisibility(View.VISIBLE);
					vsText.setVisibility(View.VISIBLE);
					
					leftGoalText.setText(matchInfo.leftGoal);
					rightGoalText.setText(matchInfo.rightGoal);
					vsText.setText(":");
					quarterText.setText(matchInfo.quarter);
				}else if(matchInfo.isMatchFinished()) {
					leftGoalText.setVisibility(View.VISIBLE);
					rightGoalText.setVisibility(View.VISIBLE);
					vsText.setVisibility(View.VISIBLE);
					
					leftGoalText.setText(matchInfo.leftGoal);
					rightGoalText.setText(matchInfo.rightGoal);
					vsText.setText(":");
					
					quarterText.setText(this.getDateString());
				}else {
					vsText.setVisibility(View.VISIBLE);
					vsText.setText("VS");
					quarterText.setText(getDateString());
				}
			}
			
			refreshTheme();
			
		}
		
	}
	
	/**
	 * Asks SportsUtils.formatTime for a display string from the start time. When that comes back
	 * empty, it converts the start time, read as "yyyy-MM-dd HH:mm:ss", into month-day and
	 * hour-minute form. It needs matchInfo to be non-null, which setMatchInfo checks before
	 * calling it.
	 */
	private String getDateString() {
		String dateStr = SportsUtils.formatTime(matchInfo.getStartTime(), "yyyy-MM-dd HH:mm:ss");
		if(TextUtils.isEmpty(dateStr)) {
			dateStr = SportsUtils.convertTime(matchInfo.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm");
		}
		
		return dateStr;
	}
	
	/**
	 * Only liveTitleColor differs between night and day; textColor comes from the same resource in
	 * both themes.
	 */
	private void loadColors() {
		Resources r = context.getResources();
		ongoingColor = r.getColor(R.color.selected);
		if(themeHelper.isNightTheme()) {
			liveTitleColor = r.getColor(R.color.night_new_list_txt_color_black);
			textColor = r.getColor(2131165954);
		}else {
			liveTitleColor = r.getColor(R.color.new_list_txt_color_black_d);
			textColor = r.getColor(2131165954);
		}	
	}
	
	/**
	 * Reloads colors first so that a theme change takes effect. A live event uses isLiveOngoing
	 * and a two-team match uses isMatchOngoing to choose ongoingColor; finished and upcoming
	 * matches both get textColor. The background is chosen again by theme, the same way as in
	 * init.
	 */
	public void refreshTheme() {
		loadColors();
		
		if(matchInfo != null) {
			if(matchInfo.getMatchType() == MatchInfo.MATCH_TYPE_NON_VS) {  // 直播
				liveDescText.setTextColor(textColor);
				liveTitleText.setTextColor(liveTitleColor);
				if(matchInfo.isLiveOngoing()) {
					liveStatusText.setTextColor(ongoingColor);
				}else {
					liveStatusText.setTextColor(textColor);
				}
			}else {
				if(matchInfo.isMatchOngoing()) {
					leftGoalText.setTextColor(ongoingColor);
					rightGoalText.setTextColor(ongoingColor);
					vsText.setTextColor(ongoingColor);
					quarterText.setTextColor(ongoingColor);
				}else {
					rightGoalText.setTextColor(textColor);
					leftGoalText.setTextColor(textColor);
					vsText.setTextColor(textColor);
					quarterText.setTextColor(textColor);
				}
			}
			
		}
		
		if(themeHelper.isNightTheme()) {
			setBackgroundResource(R.drawable.night_default_small_logo);
		}else {
			setBackgroundResource(R.drawable.list_item_focus);
		}
	}

}
