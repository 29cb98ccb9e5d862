package com.tencent.news.sports.utils.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The plug-in's name for the support library's RecyclerView. Its nested Adapter and ViewHolder
 * are the support library's.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
