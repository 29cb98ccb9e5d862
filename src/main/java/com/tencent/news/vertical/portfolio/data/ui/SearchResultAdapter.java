/*
 * Shows search hints, each one a "^"-separated string, as rows of name and code, reading the list
 * the caller passes in.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.news.vertical.portfolio.R;

import java.util.List;

/**
 * The search results, each "code^name^type": a row shows the name and the code.
 */
class SearchResultAdapter extends BaseAdapter {
    /**
     * This is the caller's list object, not a copy, so the caller's edits show after
     * notifyDataSetChanged.
     */
    private final List<String> results;

    SearchResultAdapter(List<String> results) {
        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    String getItemAt(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and a new one is inflated only when the list has none to give.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.portfolio_search_row, parent, false);
        }
        // The caret is escaped because split takes a regular expression. "000001^ABC^X" splits
        // into the code "000001", the name "ABC" and the type "X"; the type is not shown.
        String[] fields = getItemAt(position).split("\\^");
        ((TextView) convertView.findViewById(R.id.portfolio_search_name)).setText(fields[1]);
        ((TextView) convertView.findViewById(R.id.portfolio_search_code)).setText(fields[0]);
        return convertView;
    }
}
