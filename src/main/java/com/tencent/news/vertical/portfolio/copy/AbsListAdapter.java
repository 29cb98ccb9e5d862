/*
 * Base for list adapters whose rows live in mDataList. The count, item and id all read that list,
 * so a subclass only has to build the row views.
 */
package com.tencent.news.vertical.portfolio.copy;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base of the older screens: rows come from mDataList.
 */
public abstract class AbsListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected ListView mListView;
    protected List<T> mDataList = new ArrayList<T>();
    protected DLThemeSettingsHelper themeSettingsHelper = DLThemeSettingsHelper.getInstance();

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through. The ListView redraws only after notifyDataSetChanged.
     */
    public void setDataList(List<T> dataList) {
        this.mDataList = dataList;
    }
}
