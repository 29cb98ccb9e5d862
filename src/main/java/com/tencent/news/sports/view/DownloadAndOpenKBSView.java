/*
 * Shows a row that opens the sports client if it is installed, or otherwise helps the user get it.
 * Construction inflates the layout, finds the child views, attaches one shared click handler to
 * both the action button and the row, and calls updateState to set labels and theme colors. On
 * click, an installed client is opened. Otherwise the config decides between launching a page
 * through another package and reporting a click before starting a download. setContentBackground
 * stores a background that later updateState calls reuse.
 */
package com.tencent.news.sports.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.vertical.portfolio.copy.PropertiesSafeWrapper;
import com.tencent.news.sports.utils.SportsUtils;
import com.tencent.news.vertical.portfolio.R;

import java.util.Properties;

/**
 * 下载/打开客户端 的条目
 */
public class DownloadAndOpenKBSView extends RelativeLayout {
    /**
     * Set by every constructor before initView runs, because initView, the click handler and the
     * event report all read it.
     */
    Context context;
    private View rootView = null;
    private ImageView iconView = null;
    private TextView detailText = null;
    private TextView titleText = null;
    Button actionButton = null;

    /**
     * Installation is checked on each click, not cached, so the action follows the current state
     * even if the labels from updateState are stale.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (SportsUtils.isSportsClientInstalled()) {
                SportsUtils.openSportsClient(context, Jump2WhichPage.SPORTS_FLY);
            } else {                                 // 打开无线体育
                SportsConfig sportsConfig = SportsConfig.getSportsConfig();
                // With automatic download off, the package, domain and id from the config open a
                // page instead of downloading. Only the download branch reports an event.
                if (!sportsConfig.isAutoDLEnable()) {
                    SportsUtils.launchSportsPageWithPkgName(context, sportsConfig.getWXQQPackageName(), sportsConfig.getSportsClientDomain(), sportsConfig.getSportsClientID());
                } else {
                    reportDownloadClick();
                    SportsUtils.downloadSportsClient(context, sportsConfig.getWXQQPackageName());
                }
            }
        }
    };

    private DLThemeSettingsHelper themeHelper = DLThemeSettingsHelper.getInstance();
    /**
     * -1 means no custom background. updateState then uses a fixed color, while any non-negative
     * value set through setContentBackground is applied as a resource in both themes.
     */
    private int contentBackground = -1;
    private boolean nightThemeOff = false;

    /**
     * 使在Button上时只有Button有反应
     */
    private OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true for the down event makes the row take the rest of the gesture. Every
            // later action returns false and goes on to the view's own touch handling.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                return true;
            }
            return false;
        }
    };

    public DownloadAndOpenKBSView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public DownloadAndOpenKBSView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public DownloadAndOpenKBSView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * The lookups must follow an inflate with attachToRoot true, because they search this view's
     * own subtree.
     */
    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.portfolio_market_content, this, true);
        rootView = findViewById(R.color.comment_list_channel_color);
        iconView = (ImageView) findViewById(R.color.comment_list_title_color);
        detailText = (TextView) findViewById(R.color.comment_text_color);
        titleText = (TextView) findViewById(R.color.comment_text_pressed_color);
        actionButton = (Button) findViewById(R.color.comment_up_num_color);
        actionButton.setOnClickListener(clickListener);
        rootView.setOnClickListener(clickListener);
        rootView.setOnTouchListener(touchListener);
        updateState();
    }

    /**
     * 汇报下载事件
     */
    final void reportDownloadClick() {
        // The "from" value is the simple class name of the hosting context; for example, a context
        // of class MainActivity reports from=MainActivity.
        String fromData = context.getClass().getSimpleName();
        Properties properties = new PropertiesSafeWrapper();
        properties.put("from", fromData);
        DLBoss.trackCustomEvent(context, "boss_sports_download_btn_click", properties);
    }

    /**
     * Reads install state and theme at call time, so it must be called again after either changes.
     * Night styling applies only when the theme is night and nightThemeOff is false.
     */
    public void updateState() {
        boolean isClientInstalled = SportsUtils.isSportsClientInstalled();
        if (isClientInstalled) {
            titleText.setText("打开腾讯体育");
            actionButton.setText("打开");
        } else {
            titleText.setText("下载腾讯体育");
            actionButton.setText("下载");
        }

        if (themeHelper.isNightTheme() && !nightThemeOff) {
            if (contentBackground >= 0) {
                rootView.setBackgroundResource(contentBackground);
            } else {
                rootView.setBackgroundColor(getResources().getColor(2131165950));
            }
            if (isClientInstalled) {
            	actionButton.setBackgroundResource(R.drawable.night_list_bg_first_last);
            } else {
                actionButton.setBackgroundResource(R.drawable.night_focus_head);
            }
            actionButton.setTextColor(0xFFCBCCCC);

            detailText.setTextColor(0xFFCDCDCD);
            titleText.setTextColor(0xFFCDCDCD);
        } else {
            if (contentBackground >= 0) {
                rootView.setBackgroundResource(contentBackground);
            } else {
                rootView.setBackgroundColor(getResources().getColor(2131165965));
            }
            if (isClientInstalled) {
                actionButton.setBackgroundResource(R.drawable.video_live);
            } else {
                actionButton.setBackgroundResource(R.drawable.portfolia_market_hangye_right_bg);
            }
            actionButton.setTextColor(0xFFFFFFFF);

            detailText.setTextColor(0xFF3B3B3B);
            titleText.setTextColor(0xFF3B3B3B);
        }
    }

    public void setContentBackground(int contentBackground) {
        this.contentBackground = contentBackground;
        rootView.setBackgroundResource(contentBackground);
    }

    /**
     * Replaces the built-in open/download handler on both the button and the row. The layout
     * itself gets no listener, so the handler fires only from those two children.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
        actionButton.setOnClickListener(clickListener);
        rootView.setOnClickListener(clickListener);
    }
}
