package com.tencent.news.vertical.portfolio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view of the older market page, which takes a pull-to-refresh listener.
 */
public class RefreshScrollView extends ScrollView {
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Only the (Context, AttributeSet) constructor exists, so this view is made through layout
     * inflation or with an explicit attrs argument.
     */
    public RefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
