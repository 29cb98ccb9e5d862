/*
 * Shows three tappable column entries, each with a name and a round-cornered logo that loads in
 * the background. updateColumns fills all three from a list of at least three columns and keeps
 * that list. A tap maps the tapped view to index 0, 1 or 2, opens that column's URL in a web view
 * and logs a custom event with the index. applyTheme sets text colors, entry backgrounds and
 * divider colors for the day or night theme.
 */
package com.tencent.news.sports.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.dynamicload.bridge.image.DLAsyncImageViewProxy;
import com.tencent.news.dynamicload.bridge.image.DLDecodeOption;
import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.vertical.portfolio.copy.Application;
import com.tencent.news.vertical.portfolio.copy.PropertiesSafeWrapper;
import com.tencent.news.sports.copy.SportsLog;
import com.tencent.news.sports.data.ColumnInfo;
import com.tencent.news.sports.utils.SportsUtils;
import com.tencent.news.vertical.portfolio.R;

import java.util.List;
import java.util.Properties;

/*
 * 顶部专栏模块
 */
public class NBAPageThreeColumnNavBar extends LinearLayout {
	
	private static final String logTag = NBAPageThreeColumnNavBar.class.getSimpleName();
	
	// 专栏图片的解码选项（圆角）
	private DLDecodeOption decodeOption = null;                   
	
	// 专栏列表
	private List<ColumnInfo> columnInfoList = null;
	
	// 主题
	private DLThemeSettingsHelper themeHelper = DLThemeSettingsHelper.getInstance();

	// Context
	private Context context = null;
	
	// Three column's views
	View firstColumnView = null;
	View thirdColumnView = null;
	View secondColumnView = null;
	
	private View dividerLeft = null;
	private View dividerRight = null;
	
	// Three column name
	private TextView firstColumnName = null;
	private TextView secondColumnName = null;
	private TextView thirdColumnName = null;
	
	// Three column logo pictures
	private ImageView firstColumnLogo = null;
	private ImageView secondColumnLogo = null;
	private ImageView thirdColumnLogo = null;
	
	// Three column's logo loader
	private DLAsyncImageViewProxy firstLogoLoader = null;
	private DLAsyncImageViewProxy secondLogoLoader = null;
	private DLAsyncImageViewProxy thirdLogoLoader = null;
	
	public NBAPageThreeColumnNavBar(Context context) {
		super(context);
		initViews(context);
	}

	public NBAPageThreeColumnNavBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	private void initViews(Context context) {
		
		this.context = context;
		
		LayoutInflater inflater = LayoutInflater.from(this.context);
		inflater.inflate(R.layout.sport_pull_out_column_nav_bar, this, true);
		
		// 第一个专栏
		firstColumnView = findViewById(R.id.first_nba_column);
		// clickListener is a field initializer, which runs before the constructor body calls
		// initViews, so it is not null here.
		firstColumnView.setOnClickListener(clickListener);
		
		firstColumnLogo = (ImageView) findViewById(R.id.first_nba_column_logo);
		firstColumnName = (TextView) findViewById(R.id.first_nba_column_name);
		
		secondColumnView = findViewById(R.id.second_nba_column);
		secondColumnView.setOnClickListener(clickListener);
		
		thirdColumnLogo = (ImageView) findViewById(R.id.third_nba_column_logo);
		thirdColumnName = (TextView) findViewById(R.id.third_nba_column_name);
		
		thirdColumnView = findViewById(R.id.third_nba_column);
		thirdColumnView.setOnClickListener(clickListener);
		
		secondColumnLogo = (ImageView) findViewById(R.id.second_nba_column_logo);
		secondColumnName = (TextView) findViewById(R.id.second_nba_column_name);
		
		dividerLeft = findViewById(R.id.sports_notification_bar_left_separaote);
		dividerRight = findViewById(R.id.sports_notification_bar_right_separaote);
		
		decodeOption = new DLDecodeOption();
		decodeOption.isRoundCorner = true;
		decodeOption.isRoundInBitmap = true;
		
		// Each loader is tied to one logo ImageView; setUrl on a loader fills that view.
		firstLogoLoader = new DLAsyncImageViewProxy(context, firstColumnLogo, null);
		secondLogoLoader = new DLAsyncImageViewProxy(context, secondColumnLogo, null);
		thirdLogoLoader = new DLAsyncImageViewProxy(context, thirdColumnLogo, null);
		
		firstLogoLoader.setDecodeOption(decodeOption);
		secondLogoLoader.setDecodeOption(decodeOption);
		thirdLogoLoader.setDecodeOption(decodeOption);
	}
	
	public void updateColumns(List<ColumnInfo> list) {
		
		// A short or null list returns before anything changes, so the names, logos and stored
		// list from the last valid call remain.
		if(list == null || list.size() < 3) {
			// 少于三个专栏，就不显示
			return;
		}
		
		columnInfoList = list;
		
		if(list.size() > 0) {
			firstColumnName.setText(list.get(0).getName());
			// Each slot gets its own placeholder drawable, shown while its logo loads.
			firstLogoLoader.setUrl(list.get(0).getLogo(), ImageType.SMALL_IMAGE, R.drawable.sports_column);
		}
		
		if(list.size() > 1) {
			secondColumnName.setText(list.get(1).getName());
			secondLogoLoader.setUrl(list.get(1).getLogo(), ImageType.SMALL_IMAGE, R.drawable.genaral_press_5);
		}
		
		if(list.size() > 2) {
			thirdColumnName.setText(list.get(2).getName());
			thirdLogoLoader.setUrl(list.get(2).getLogo(), ImageType.SMALL_IMAGE, R.drawable.sports_news_more);
		}
	}
	
	// 按钮单击监听器
	OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {

			// Maps the tapped view's id to column index 0, 1 or 2; any other id does nothing.
			switch(view.getId()) {
			case R.id.first_nba_column:{
				jumpToWebView(0);	
				break;
			}
			case R.id.second_nba_column:{
				jumpToWebView(1);	
				break;
			}
			case R.id.third_nba_column:{
				jumpToWebView(2);	
				break;
			}	
			}
		}
	};
	
	
	private void jumpToWebView(int columnIndex) {
		SportsLog.log(logTag, "-->jump2WebView(), columnIndex=" + columnIndex);
		
		// Returns without doing anything when no list is stored or the index is out of range.
		if(columnInfoList != null && columnIndex >= 0 && columnInfoList.size() > 0) {
			if(columnInfoList.size() > columnIndex) {
				ColumnInfo columnInfo = columnInfoList.get(columnIndex);
				
				String titleText = columnInfo.getH5Title();
				// Uses the column name as the page title when the H5 title is empty.
				if (TextUtils.isEmpty(titleText)) {
					titleText = columnInfo.getName();
				}
				SportsUtils.openWebView(context, columnInfo.getUrl(), titleText);
				Properties properties = new PropertiesSafeWrapper();
				// The column index is logged as a string under the property h5_index.
				properties.setProperty("h5_index", String.valueOf(columnIndex));
				DLBoss.trackCustomEvent(Application.getInstance(), "boss_nba_home_special_click", properties);
			}
		}
	}
	
	public void applyTheme() {
		
		int textColor = 0;
		// Assigned in both branches, then applied to all three entry views below.
		final int backGround;
		if (themeHelper.isNightTheme()) {
			textColor = context.getResources().getColor(R.color.news_list_title_color);
			backGround = R.drawable.night_default_small_logo;
			dividerLeft.setBackgroundColor(context.getResources().getColor(R.color.title_bar_bg_color));
			dividerRight.setBackgroundColor(context.getResources().getColor(R.color.title_bar_bg_color));
		} else {

			textColor = context.getResources().getColor(R.color.group_detail_title_color);
			backGround = R.drawable.list_item_focus;
			dividerLeft.setBackgroundColor(context.getResources().getColor(R.color.support_bg_color));
			dividerRight.setBackgroundColor(context.getResources().getColor(R.color.support_bg_color));
		}
		
		firstColumnName.setTextColor(textColor);
		secondColumnName.setTextColor(textColor);
		thirdColumnName.setTextColor(textColor);
		
		thirdColumnView.setBackgroundResource(backGround);
		firstColumnView.setBackgroundResource(backGround);
		secondColumnView.setBackgroundResource(backGround);
	}
}
