package com.tencent.news.vertical.portfolio.copy;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base of the newer screens: rows come from data. The context is public because
 * the row listeners read it.
 */
public abstract class BasePortfolioAdapter<T> extends BaseAdapter {
    public Context context;
    protected ListView listView;
    protected List<T> data = new ArrayList<T>();
    protected DLThemeSettingsHelper themeHelper = DLThemeSettingsHelper.getInstance();

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not follow an item when the list changes.
        return position;
    }

    public void setData(List<T> data) {
        // Keeps the given list itself, not a copy; callers still call notifyDataSetChanged, and a
        // null list makes getCount throw.
        this.data = data;
    }
}
