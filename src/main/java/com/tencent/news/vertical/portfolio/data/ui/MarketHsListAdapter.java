/*
 * Binds a list of MarketHsItem rows to portfolio_list_item views, reusing inflated rows through a
 * view holder stored as each row's tag. getView sets night or day colors through themeHelper and
 * applies the shared list item style, flagging the last row. It then formats the name, code, price
 * and signed percentage text, and colors the percentage through PortfolioTextUtil. The same list
 * reference backs getCount, getItemAt and getView, and setItems replaces it.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.vertical.portfolio.R;
import com.tencent.news.vertical.portfolio.copy.BasePortfolioAdapter;
import com.tencent.news.vertical.portfolio.model.MarketHsItem;

import java.util.List;

public class MarketHsListAdapter extends BasePortfolioAdapter<MarketHsItem> {

    /**
     * Created once in the constructor from the context's system service and reused for every new
     * row.
     */
    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference, not copied. getCount, getItemAt and getView all read this list, so the
     * list must not be null before the first layout.
     */
    private List<MarketHsItem> items;

    public MarketHsListAdapter(List<MarketHsItem> items, Context context) {
        super();
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public MarketHsItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only swaps the reference. It does not notify the list view, so the caller must ask the view
     * to redraw.
     */
    public void setItems(List<MarketHsItem> items) {
        this.items = items;
    }

    /**
     * Caches the five child views of one row so a recycled row skips the findViewById lookups.
     */
    private class MarketHsViewHolder {
        LinearLayout titleLayout;
        TextView nameView;
        TextView codeView;
        TextView changeView;
        TextView priceView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MarketHsViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.portfolio_list_item, null);
            viewHolder = new MarketHsViewHolder();
            viewHolder.titleLayout = (LinearLayout) convertView
                    .findViewById(R.id.marketTitle);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.sotck_name);
            viewHolder.codeView = (TextView) convertView
                    .findViewById(R.id.stock_code);
            viewHolder.changeView = (TextView) convertView
                    .findViewById(R.id.stock_zdf);
            viewHolder.priceView = (TextView) convertView
                    .findViewById(R.id.stock_zxj);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MarketHsViewHolder) convertView.getTag();
        }
        //夜间模式适配
        if (themeHelper.isNightTheme()) {
            // Both branches set the same four views, so a recycled row never keeps colors from the
            // other theme. changeView is colored further down from its value instead.
            viewHolder.titleLayout.setBackgroundColor(Color.rgb(24, 26, 29));
            viewHolder.nameView.setTextColor(Color
                    .rgb(0xa5, 0xa7, 0xaa));
            viewHolder.codeView
                    .setTextColor(Color.rgb(0x5f, 0x62, 0x64));
            viewHolder.priceView.setTextColor(Color
                    .rgb(0xa5, 0xa7, 0xaa));
        } else {
            viewHolder.titleLayout.setBackgroundColor(0xfff0f0f0);
            viewHolder.nameView.setTextColor(Color.rgb(0x14, 0x14,
                    0x14));
            viewHolder.codeView.setTextColor(Color
                    .rgb(0x6e, 0x6f, 0x71));
            viewHolder.priceView.setTextColor(Color.rgb(0x14, 0x14,
                    0x14));
        }
        // True only for the final index; with 10 items, only position 9 gets the last-row style.
        boolean isLastItem = false;
        if (position == (items.size() - 1))
            isLastItem = true;
        themeHelper.setListItemCommonStyle(convertView, position, isLastItem);
        MarketHsItem item = getItemAt(position);
        if (item != null) {
            // Writes the space-stripped name back into the model item. For example "AB CDE"
            // becomes "ABCDE", which has length 5, so "ABCD" is shown. An empty name shows "--".
            item.name = item.name.replace(" ", "");
            if (item.name.length() > 4) {
                viewHolder.nameView.setText(item.name.substring(0, 4));
            } else if (item.name.equals("")) {
                // 名称为空时显示为--
                viewHolder.nameView.setText("--");
            } else {
                viewHolder.nameView.setText(item.name);
            }
            // The first two chars are always dropped. "hk00700" shows as "00700.HK", and
            // "sz000001" shows as "000001".
            if (item.code.startsWith("hk")) {
                viewHolder.codeView.setText(item.code.substring(2) + ".HK");
            } else {
                viewHolder.codeView.setText(item.code.substring(2));
            }
            viewHolder.priceView.setText(item.zxj);

            // Only exact "0.00" and a leading '-' skip the plus sign. "1.23" shows "+1.23%",
            // "0.00" shows "0.00%" and "-0.50" shows "-0.50%", while "0" would show "+0%".
            if (!item.zdf.startsWith("-")) {
                // 零情况，0.00
                if ("0.00".equals(item.zdf)) {
                    viewHolder.changeView.setText(item.zdf + "%");
                } else { // 正数情况，+x%
                    viewHolder.changeView.setText("+" + item.zdf + "%");
                }
            } else { // 负数情况，x%
                viewHolder.changeView.setText(item.zdf + "%");
            }
            // 设置涨跌颜色值
            PortfolioTextUtil.setChangeColorByText(viewHolder.changeView, item.zdf);
        }
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }
}
