/*
 * Footer for a list that shows a loading indicator while more items are fetched. A state value
 * tracks idle (0), loading (1) and no more data (2). showLoading and setNoMoreData move between
 * these states, and only state 1 makes the indicator visible. getViewHeight reports a height
 * computed once from dimension resources, and updateBackground picks a color for the current
 * theme.
 */
package com.tencent.news.sports.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.sports.copy.SportsLog;
import com.tencent.news.vertical.portfolio.R;

/**
 * 自定义底部加载更多view (下拉时加载更多)
 * 
 */
public class PullLoadMoreView extends RelativeLayout {

    private RelativeLayout rootLayout;
    private View loadingView;
    private int state = 0;
    /**
     * Fallback in pixels, kept only when no Resources object is available.
     */
    private int viewHeight = 50;
    private DLThemeSettingsHelper themeHelper = DLThemeSettingsHelper.getInstance();
    private Context context;

    public PullLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public PullLoadMoreView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        rootLayout = (RelativeLayout) layoutInflater.inflate(R.layout.portfolio_personl_stock_list_layout, this, true);
        loadingView = rootLayout.findViewById(R.color.goto_rank_color);
        // Because state starts at 0, this call returns early and leaves the indicator as the
        // layout declares it.
        setState(0);
        Resources r = context.getResources();
        if (r != null) {
            // The height is one dimension plus twice another; for example, 40px and 5px give 40 +
            // 5 * 2 = 50.
            viewHeight = r.getDimensionPixelSize(2131034980);
            viewHeight += r.getDimensionPixelSize(2131034979) * 2;
        }
    }

    private void setState(int _newState) {
        // A call with the current state does nothing, so only real changes are logged and applied.
        if (state != _newState) {
            SportsLog.log("PullLoadMoreView", "-->setState(), tState=" + _newState);
            switch (_newState) {
                case 0:
                    loadingView.setVisibility(View.GONE);
                    break;

                case 1:
                    loadingView.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    loadingView.setVisibility(View.GONE);
                    break;
            }
            state = _newState;
        }
    }

    public boolean isLoading() {
        return (state == 1);
    }

    public void showLoading() {
        setState(1);
    }

    public void setNoMoreData(boolean isNoMore) {
        if (isNoMore) {
            setState(2);
        } else {
            setState(0);
        }
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void updateBackground() {
        Resources r = context.getResources();
        if (themeHelper.isNightTheme()) {
            rootLayout.setBackgroundColor(r.getColor(2131165763));
        } else {
            rootLayout.setBackgroundColor(r.getColor(2131165985));
        }
    }

}
