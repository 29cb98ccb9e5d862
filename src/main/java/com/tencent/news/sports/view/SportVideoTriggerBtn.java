/*
 * A status button for live match coverage, made of an inflated text label and an icon. Three entry
 * points restyle it for different screens. setBtnStatus maps a match id, status string and room
 * type to visibility, label, color, icon and background. setTeamBtnStatus maps a match period for
 * a team page. setRmdBtnStatus derives label, color and icon from a MatchInfo through
 * getStatusText and getIconResource. Each call sets only what its branch touches, so anything left
 * unset keeps the value from an earlier call.
 */
package com.tencent.news.sports.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.sports.data.MatchInfo;
import com.tencent.news.sports.utils.SportsUtils;
import com.tencent.news.vertical.portfolio.R;

/**
 * 进入视频直播 按钮
 *
 */
public class SportVideoTriggerBtn extends LinearLayout{

    private TextView statusText = null;
    private ImageView iconView = null;

    private DLThemeSettingsHelper themeHelper = DLThemeSettingsHelper.getInstance();

	public SportVideoTriggerBtn(Context context) {
		super(context);
        initView(context);
	}

    @SuppressLint("NewApi")
    public SportVideoTriggerBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public SportVideoTriggerBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both children are found right after inflation with attachToRoot true, and every setter below
     * relies on them.
     */
    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.portfolio_search_list_item, this,true);
        statusText = (TextView) findViewById(R.color.imgtxtliveactivity_layout_color);
        iconView = (ImageView) findViewById(R.color.imgtxtlive_title_color);
    }

    /**
     * setBackground exists from API level 16, so older devices get the same drawable through the
     * deprecated setBackgroundDrawable.
     */
    @SuppressLint("NewApi")
	public void setBtnBackground(Drawable background) {
        if (Build.VERSION.SDK_INT < 16) {
            setBackgroundDrawable(background);
        } else {
            setBackground(background);
        }
    }

    public void setText(String text) {
        statusText.setText(text);
    }

    public void setTextColor(int color) {
        statusText.setTextColor(color);
    }

    /**
     * Hands out the label so callers can style it beyond text and color.
     */
    public TextView getTextView(){
    	return statusText;
    }
    /**
     * 设置 直播按钮 的状态
     * @param matchId 比赛的id
     * @param status 比赛的状态 （1：准备直播；2：正在直播，3：回顾看直播）
     * @param roomType 房间类型 （2：图文直播房间；其他：视频直播房间）
     */
    public void setBtnStatus(String matchId, String status, int roomType) {
        // Visibility is decided first. When the button is hidden, nothing else changes, so the
        // previous label and icon return the next time it is shown.
        if (SportsUtils.shouldShowLiveBtn(matchId,status)) {
            setVisibility(View.VISIBLE);
            // The constant is on the left, so a null status picks no branch here. A visible button
            // with a status other than "1", "2" or "3" keeps whatever look it had before.
            if ("1".equals(status)) {
                // Before the match the icon is hidden, and only the label text depends on the room
                // type.
                iconView.setVisibility(View.GONE);
                setBackgroundResource(2130837641);
                statusText.setTextColor(getContext().getResources().getColor(2131165957));
                if(roomType == 2){  //图文 直播
                	statusText.setText("图文直播");
                }else{ //常规直播
                	statusText.setText("视频直播");
                }
            } else if ("2".equals(status)) {
                // During and after the match the icon shows, and its image depends on the room
                // type. Both states share one background resource but use different text colors.
                iconView.setVisibility(View.VISIBLE);
                if(roomType == 2){  //图文直播
                	iconView.setImageResource(R.drawable.global_btn_blue_small);
                }else{
                	iconView.setImageResource(2130837662);
                }
                setBackgroundResource(2130837642);
                statusText.setTextColor(getContext().getResources().getColor(2131165956));
                if(roomType == 2){  //图文直播
                	statusText.setText("图文直播");
                }else{
                	 statusText.setText("视频直播");
                }
            } else if ("3".equals(status)) {
                iconView.setVisibility(View.VISIBLE);
                if(roomType == 2){  //图文直播
                	iconView.setImageResource(R.drawable.global_btn_blue_small_press);
                }else{
                	iconView.setImageResource(2130837663);
                }
                
                setBackgroundResource(2130837642);
                statusText.setTextColor(getContext().getResources().getColor(2131165955));
                // Replays switch to review wording: room type 2 gives "图文回顾", and any other room
                // type gives "视频回顾".
                if(roomType == 2){  //图文直播
                	statusText.setText("图文回顾");
                }else{
                	statusText.setText("视频回顾");
                }
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * 设置 球队页 直播按钮 的状态
     * @param status
     */
    public void setTeamBtnStatus(int status) {
        // Text size comes from a pixel dimension, while padding and icon margins are raw pixel
        // values that are not scaled for density. The margins are written into the icon's existing
        // layout parameters object.
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(2131034694) );
        statusText.setPadding(9, 2, 0, 2);
        LayoutParams params = (LayoutParams) iconView.getLayoutParams();
        params.setMargins(5, 2, 8, 2);
        // A status outside the three handled periods leaves text, color, icon and background
        // unchanged; only the size, padding and margins above are applied.
        switch (status) {
        case MatchInfo.MATCH_PERIOD_PRESTART:
            statusText.setText("未开始");
            statusText.setTextColor(getContext().getResources().getColor(2131165753));
            // In night mode the background is replaced and the first text color stays. In day mode
            // the color is overridden and the background is left as it was.
            if (themeHelper.isNightTheme()) {
                iconView.setImageResource(2130837654);
                setBtnBackground(getContext().getResources().getDrawable(R.drawable.night_news_loading_icon));
            } else {
                iconView.setImageResource(2130837653);
                statusText.setTextColor(getContext().getResources().getColor(2131165951));
            }
            break;
        case MatchInfo.MATCH_PERIOD_ONGOING:
            statusText.setText("直播中");
            statusText.setTextColor(getContext().getResources().getColor(2131165960));
            iconView.setImageResource(2130837650);
            // Only night mode swaps the background here; in day mode the earlier background
            // remains.
            if (themeHelper.isNightTheme()) {
                setBtnBackground(getContext().getResources().getDrawable(R.drawable.night_news_item_top_bottom_bg_selector));
            }
            break;
        case MatchInfo.MATCH_PERIOD_FINISHED:
            statusText.setText("已结束");
            statusText.setTextColor(getContext().getResources().getColor(2131165954));
            iconView.setImageResource(2130837652);
            if (themeHelper.isNightTheme()) {
                setBtnBackground(getContext().getResources().getDrawable(R.drawable.night_news_item_bg_selector));
            }
            break;
        }
    }
    
    /**
     * 直播页面 数据刷新流程 中按键状态显示
     * @param matchInfo
     */
	public void setRmdBtnStatus(MatchInfo matchInfo) {
	    // A null matchInfo is allowed: the label falls back to "已结束", the non-live color is used
	    // and the icon is hidden.
	    statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(2131034694) );
	    statusText.setText(getStatusText(matchInfo));
	    if (matchInfo != null && matchInfo.getMatchPeriod() == MatchInfo.MATCH_PERIOD_ONGOING) {
	        statusText.setTextColor(getContext().getResources().getColor(2131165979));
        } else {
            statusText.setTextColor(getContext().getResources().getColor(2131165978));
        }
        // Any result above zero is a drawable to show. Both 0 (no icon for this live type) and -1
        // (unknown live type) hide the icon with INVISIBLE, which keeps its space in the row.
        if (getIconResource(matchInfo) > 0) {
            iconView.setImageResource(getIconResource(matchInfo));
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.INVISIBLE);
        }
	}

    /**
     * Returns 0 when matchInfo is null or the live type has no icon for the period, and -1 when
     * the live type matches none of the listed constants.
     */
    private int getIconResource(MatchInfo matchInfo) {
        int resId = 0;
        if (matchInfo != null) {
            int liveType = matchInfo.getLiveType();
            switch (matchInfo.getMatchPeriod()) {
                case MatchInfo.MATCH_PERIOD_ONGOING:  // 直播中
                    switch (liveType) {
                        case MatchInfo.LIVE_TYPE_PIC_WORD:
                        // Audio shares the picture-and-text icon only while live or before the
                        // start. In the postponed, cancelled and default periods, audio falls into
                        // the default branch and yields -1.
                        case MatchInfo.LIVE_TYPE_AUDIO:
                            resId = R.drawable.night_portfolio_list_divider;
                            break;
                        case MatchInfo.LIVE_TYPE_VIDEO:
                            resId = R.drawable.night_portfolio_stock_list_header2_price;
                            break;
                        case MatchInfo.LIVE_TYPE_NONE:
                        case MatchInfo.LIVE_TYPE_COLLECTION:
                            break;
                        default:
                            resId = -1;
                            break;
                    }
                    break;
                case MatchInfo.MATCH_PERIOD_PRESTART:   // 未开始
                    switch (liveType) {
                        case MatchInfo.LIVE_TYPE_PIC_WORD:
                        case MatchInfo.LIVE_TYPE_AUDIO:
                            resId = R.drawable.night_portfolia_searche_clear;
                            break;
                        case MatchInfo.LIVE_TYPE_VIDEO:
                            resId = R.drawable.night_portfolio_search_btn;
                            break;
                        case MatchInfo.LIVE_TYPE_NONE:
                        case MatchInfo.LIVE_TYPE_COLLECTION:
                            break;
                        default:
                            resId = -1;
                            break;
                    }
                    break;
                case MatchInfo.MATCH_PERIOD_POSTPONED_PRE_MATCH:
                case MatchInfo.MATCH_PERIOD_POSTPONED_IN_MATCH:   // 延期
                    switch (liveType) {
                        case MatchInfo.LIVE_TYPE_PIC_WORD:
                            resId = R.drawable.night_portfolia_searche_edit_bg;
                            break;
                        case MatchInfo.LIVE_TYPE_VIDEO:
                            resId = R.drawable.night_portfolio_searche_icon;
                            break;
                        case MatchInfo.LIVE_TYPE_NONE:
                        case MatchInfo.LIVE_TYPE_COLLECTION:
                            break;
                        default:
                            resId = -1;
                            break;
                    }
                    break;
                case MatchInfo.MATCH_PERIOD_CANCEL:   // 取消
                    switch (liveType) {
                        case MatchInfo.LIVE_TYPE_PIC_WORD:
                            resId = R.drawable.night_portfolia_searche_bg;
                            break;
                        case MatchInfo.LIVE_TYPE_VIDEO:
                            resId = R.drawable.night_portfolio_mrk_name_bg;
                            break;
                        case MatchInfo.LIVE_TYPE_NONE:
                        case MatchInfo.LIVE_TYPE_COLLECTION:
                            break;
                        default:
                            resId = -1;
                            break;
                    }
                    break;
                // Periods not listed above, finished among them, take this branch, where a
                // collection gets the same icon as a video.
                default:
                    switch (liveType) {
                        case MatchInfo.LIVE_TYPE_PIC_WORD:
                            resId = R.drawable.night_portfolia_searche_icon;
                            break;
                        case MatchInfo.LIVE_TYPE_VIDEO:
                            resId = R.drawable.night_portfolio_stock_list_header2_name;
                            break;
                        case MatchInfo.LIVE_TYPE_NONE:
                            break;
                        case MatchInfo.LIVE_TYPE_COLLECTION:
                            resId = R.drawable.night_portfolio_stock_list_header2_name;
                            break;
                        default:
                            resId = -1;
                            break;
                    }
                    break;
            }
        }
        return resId;
    }

    /**
     * A null matchInfo or an unlisted period keeps the default "已结束". Only the pre-start period
     * looks at the live type: audio reads as "图文直播", none and collection read as "未开始", and an
     * unknown live type gives an empty label.
     */
    private String getStatusText(MatchInfo matchInfo) {
        String statusStr = "已结束";
        if (matchInfo != null) {
            int liveType = matchInfo.getLiveType();
            switch (matchInfo.getMatchPeriod()) {
                case MatchInfo.MATCH_PERIOD_PRESTART:   // 未开始
                    switch (liveType) {
                        case MatchInfo.LIVE_TYPE_PIC_WORD:
                            statusStr = "图文直播";
                            break;
                        case MatchInfo.LIVE_TYPE_VIDEO:
                            statusStr = "视频直播";
                            break;
                        case MatchInfo.LIVE_TYPE_AUDIO:
                            statusStr = "图文直播";
                            break;
                        case MatchInfo.LIVE_TYPE_NONE:
                            statusStr = "未开始";
                            break;
                        case MatchInfo.LIVE_TYPE_COLLECTION:
                            statusStr = "未开始";
                            break;
                        default:
                            statusStr = "";
                            break;
                    }
                    break;
                case MatchInfo.MATCH_PERIOD_POSTPONED_PRE_MATCH:
                case MatchInfo.MATCH_PERIOD_POSTPONED_IN_MATCH:   // 延期
                    statusStr = "延期";
                    break;
                case MatchInfo.MATCH_PERIOD_CANCEL:   // 取消
                    statusStr = "取消";
                    break;
                case MatchInfo.MATCH_PERIOD_FINISHED:   // 已结束
                    statusStr = "已结束";
                    break;
                // A live match shows "正在直播" whatever its live type.
                case MatchInfo.MATCH_PERIOD_ONGOING:   // 直播中
                    statusStr = "正在直播";
                    break;
            }
        }
        return statusStr;
    }

}
