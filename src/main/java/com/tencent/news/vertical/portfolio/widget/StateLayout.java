package com.tencent.news.vertical.portfolio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one state of a screen at a time: its children, in order, are the content (state 1), the
 * error view with its retry (state 2) and the loading view (state 3).
 */
public class StateLayout extends FrameLayout {
    public static final int CONTENT = 1;
    public static final int ERROR = 2;
    public static final int LOADING = 3;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * States are 1-based and pick child state - 1, so ERROR shows child 1. Any state outside
     * 1..childCount hides every child.
     */
    public void showState(int state) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == state - 1 ? View.VISIBLE : View.GONE);
        }
    }
}
