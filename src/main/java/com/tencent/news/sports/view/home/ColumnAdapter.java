/*
 * Binds ColumnInfo entries to the column cells of the header strip. Each new cell gets the same
 * click listener, and ColumnViewHolder.bind stores the cell's ColumnInfo as the view tag, which
 * the listener reads on a tap.
 */
package com.tencent.news.sports.view.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.news.sports.data.ColumnInfo;
import androidx.recyclerview.widget.RecyclerView;
import com.tencent.news.vertical.portfolio.R;

import java.util.List;

/**
 * The columns of the sports header's strip; a column's view carries its ColumnInfo as its tag
 * for the click listener.
 */
class ColumnAdapter extends RecyclerView.Adapter<ColumnViewHolder> {
    private final Context context;
    private List<ColumnInfo> dataList;
    private final View.OnClickListener clickListener;

    ColumnAdapter(Context context, List<ColumnInfo> dataList, View.OnClickListener clickListener) {
        this.context = context;
        this.dataList = dataList;
        this.clickListener = clickListener;
    }

    /**
     * Replaces the list without calling a notify method, so the strip shows the new list only
     * after one of RecyclerView's notify methods runs.
     */
    void setDataList(List<ColumnInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public ColumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sports_column_item, parent, false);
        // One listener serves every cell; it tells the cells apart by the tag that bind sets.
        view.setOnClickListener(clickListener);
        return new ColumnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ColumnViewHolder holder, int position) {
        holder.bind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
