/*
 * Binds a list of PortfolioData entries to watchlist rows for a list view. getView reuses rows
 * through a ViewHolder stored as the view tag. It writes a shortened name, a market-suffixed
 * symbol, either a price or a trading-status label, and a signed percentage change whose color
 * comes from TextViewUtil. Row colors then follow the night or day theme, and the last row is
 * flagged to the shared list-item styling. The backing list is held by reference and can be
 * swapped with setDatas.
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
import com.tencent.news.vertical.portfolio.copy.AbsListAdapter;
import com.tencent.news.vertical.portfolio.model.PortfolioData;

import java.text.DecimalFormat;
import java.util.List;

public class PersonalListAdapter extends AbsListAdapter<PortfolioData> {

    /**
     * Held by reference and must be non-null, because getCount, getItem and the last-row check all
     * read it.
     */
    private List<PortfolioData> datas;
    private Context mContext;
    private LayoutInflater mInflater;

    public PersonalListAdapter(List<PortfolioData> datas, Context context) {
        this.mContext = context;
        this.datas = datas;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public PortfolioData getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the data changes.
        return position;
    }

    public void setDatas(List<PortfolioData> datas) {
        // Only swaps the reference; nothing here refreshes the list view.
        this.datas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered, and its child lookups are
        // cached in the tag so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.portfolio_list_item, null);
            holder = new ViewHolder();
            holder.layout = (LinearLayout) convertView.findViewById(R.id.marketTitle);
            holder.stockName = (TextView) convertView.findViewById(R.id.sotck_name);
            holder.stockCode = (TextView) convertView.findViewById(R.id.stock_code);
            holder.stockZDF = (TextView) convertView.findViewById(R.id.stock_zdf);
            holder.stockZXJ = (TextView) convertView.findViewById(R.id.stock_zxj);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PortfolioData item = getItem(position);
        if (item != null) {
            // Names longer than six characters are cut to their first six, and an empty name shows
            // a two-dash placeholder.
            if (item.name.length() > 6) {
                String name = item.name.substring(0, 6);
                holder.stockName.setText(name);
            } else if (item.name.equals("")) {
                holder.stockName.setText("--");
            } else {
                holder.stockName.setText(item.name);
            }

            // Codes with the hk prefix get a .HK suffix on the displayed symbol.
            if (item.code.startsWith("hk")) {
                holder.stockCode.setText(item.symbol + ".HK");
            } else {
                holder.stockCode.setText(item.symbol);
            }

            // States D, S and U replace the price with a fixed status label; any other state, or
            // none, shows zxj.
            if (item.state != null) {
                if (item.state.equals("D")) {
                    holder.stockZXJ.setText("退市");
                } else if (item.state.equals("S")) {
                    holder.stockZXJ.setText("停牌");
                } else if (item.state.equals("U")) {
                    holder.stockZXJ.setText("未上市");
                } else {
                    holder.stockZXJ.setText(item.zxj);
                }
            } else {
                holder.stockZXJ.setText(item.zxj);
            }

            // Non-negative changes are normalised to two decimals and written back into the item,
            // so later reads see the formatted text. For example 1.5 becomes 1.50 and shows as
            // +1.50%, while 0.004 rounds to 0.00 and gets no plus sign. Negative values are shown
            // unchanged.
            if (!item.zdf.startsWith("-")) {
                item.zdf = toTwoDecimalString(item.zdf);
                if ("0.00".equals(item.zdf)) {
                    holder.stockZDF.setText(item.zdf + "%");
                } else {
                    holder.stockZDF.setText("+" + item.zdf + "%");
                }
            } else {
                holder.stockZDF.setText(item.zdf + "%");
            }
            // The color helper checks only for a leading minus and the exact text 0.00, which is
            // why the normalisation above has to run first.
            TextViewUtil.updateColorByValue(holder.stockZDF, item.zdf);
        }

        // Night theme puts the name and price in the lighter gray on a dark background; day theme
        // swaps the two grays on a light background.
        if (themeSettingsHelper.isNightTheme()) {
            holder.layout.setBackgroundColor(Color.rgb(24, 26, 29));
            holder.stockName.setTextColor(Color.rgb(165, 167, 170));
            holder.stockCode.setTextColor(Color.rgb(95, 98, 100));
            holder.stockZXJ.setTextColor(Color.rgb(165, 167, 170));
        } else {
            holder.layout.setBackgroundColor(0xfff0f0f0);
            holder.stockName.setTextColor(Color.rgb(95, 98, 100));
            holder.stockCode.setTextColor(Color.rgb(165, 167, 170));
            holder.stockZXJ.setTextColor(Color.rgb(95, 98, 100));

        }
        // The last argument is true only for the final row.
        themeSettingsHelper.setListItemCommonStyle(convertView, position, position == datas.size() - 1);
        return convertView;
    }

    private class ViewHolder {
        TextView stockCode;
        TextView stockName;
        TextView stockZDF;
        TextView stockZXJ;
        LinearLayout layout;
    }

    /**
     * DecimalFormat rounds half-even by default, and text that does not parse as a double throws
     * NumberFormatException.
     */
    private String toTwoDecimalString(String value) {
        DecimalFormat df = new DecimalFormat("0.00");
        Double number = Double.parseDouble(value);
        return df.format(number);
    }


}
