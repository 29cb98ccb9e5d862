package com.tencent.news.sports.utils.v7.widget;

import android.content.Context;

/** The plug-in's name for the support library's LinearLayoutManager; a_10 sets the orientation. */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    public LinearLayoutManager(Context context) {
        super(context);
    }

    public void a_10(int orientation) {
        setOrientation(orientation);
    }
}
