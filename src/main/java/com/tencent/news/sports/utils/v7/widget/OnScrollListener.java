package com.tencent.news.sports.utils.v7.widget;

/** The plug-in's name for the support library's RecyclerView scroll listener. */
public abstract class OnScrollListener extends androidx.recyclerview.widget.RecyclerView.OnScrollListener {
}
