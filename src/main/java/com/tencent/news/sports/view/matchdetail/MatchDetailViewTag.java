package com.tencent.news.sports.view.matchdetail;

import android.view.View;

/**
 * A match page row that takes horizontal gestures itself; it is its view's tag, so that the page
 * lets such a row have them.
 */
public abstract class MatchDetailViewTag {
    protected final View view;

    protected MatchDetailViewTag(View view) {
        this.view = view;
        // The view's tag must stay this object; replacing it removes the row's hold on horizontal
        // gestures.
        view.setTag(this);
    }

    public View getView() {
        return view;
    }

    /**
     * Package-private, so only rows in this package can implement it.
     */
    abstract void updateView();
}
