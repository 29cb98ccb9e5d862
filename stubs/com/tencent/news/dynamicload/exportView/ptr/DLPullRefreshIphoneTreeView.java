// Stand-in for the host's pull-to-refresh expandable list: a drag down from the top by more than
// 80dp, released, fires the refresh listener.
package com.tencent.news.dynamicload.exportView.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.news.dynamicload.exportView.ptr.interfaces.DLOnRefreshListener;

public class DLPullRefreshIphoneTreeView extends ExpandableListView {
    private PullToRefreshBase.OnRefreshListener<ExpandableListView> ptrListener;
    private DLOnRefreshListener refreshListener;
    private boolean interceptTouch = true;
    private boolean refreshing;
    private float downY = -1;

    public DLPullRefreshIphoneTreeView(Context context) {
        super(context);
    }

    public DLPullRefreshIphoneTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView(boolean withHeader) {
    }

    public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener<ExpandableListView> listener) {
        ptrListener = listener;
    }

    public void setOnRefreshListener(DLOnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }

    public void onRefreshComplete(boolean success) {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && interceptTouch && !refreshing && downY >= 0
                && ev.getY() - downY > 80 * getResources().getDisplayMetrics().density) {
            refreshing = true;
            if (ptrListener != null) {
                // Unlike the pull-to-refresh library, which hands onRefresh the view that is
                // refreshing, this stub passes null, so a listener that reads its argument gets
                // null here.
                ptrListener.onRefresh(null);
            }
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
        return super.onTouchEvent(ev);
    }
}
