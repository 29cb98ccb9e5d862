/*
 * Shows one column of the strip: its name and asynchronously loaded logo, with text colour and
 * background chosen by the day or night theme.
 */
package com.tencent.news.sports.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.image.DLAsyncImageViewProxy;
import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.sports.data.ColumnInfo;
import androidx.recyclerview.widget.RecyclerView;
import com.tencent.news.vertical.portfolio.R;

/**
 * A column of the strip: its logo and name, in the theme's colours.
 */
class ColumnViewHolder extends RecyclerView.ViewHolder {
    private final TextView nameView;
    private final DLAsyncImageViewProxy logoLoader;

    ColumnViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.sports_column_name);
        ImageView logoView = (ImageView) itemView.findViewById(R.id.sports_column_logo);
        logoLoader = new DLAsyncImageViewProxy(itemView.getContext(), logoView, ImageView.ScaleType.CENTER_INSIDE);
    }

    void bind(ColumnInfo info) {
        // The tag is set first, because ColumnClickListener reads it to learn which column was
        // tapped. A recycled view gets the new column's tag here.
        itemView.setTag(info);
        nameView.setText(info.getName());
        logoLoader.setUrl(info.getLogo(), ImageType.SMALL_IMAGE, R.drawable.sports_column);
        refreshTheme();
    }

    /**
     * bind calls this every time, so a recycled cell always takes the theme current at bind time
     * rather than the one from its earlier use.
     */
    void refreshTheme() {
        boolean night = DLThemeSettingsHelper.getInstance().isNightTheme();
        nameView.setTextColor(itemView.getResources().getColor(night ? R.color.news_list_title_color : R.color.group_detail_title_color));
        itemView.setBackgroundResource(night ? R.drawable.night_default_small_logo : R.drawable.list_item_focus);
    }
}
