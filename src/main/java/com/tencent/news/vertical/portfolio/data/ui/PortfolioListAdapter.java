/*
 * Binds a list of PortfolioData quotes to rows of portfolio_list_item. getView reuses a holder for
 * each row and fills in name, code, price and change text, then applies night or day colors and
 * the base adapter's common list style. The list passed to the constructor or to setData is kept
 * by reference, and getCount, getItemAt and the last-row check all read that same list.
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
import com.tencent.news.vertical.portfolio.model.PortfolioData;

import java.text.DecimalFormat;
import java.util.List;

public class PortfolioListAdapter extends BasePortfolioAdapter<PortfolioData> {

	private Context context;
	private List<PortfolioData> data;
	private LayoutInflater inflater;

	@Override
	public Object getItem(int position) {
		return this.getItemAt(position);
	}
	
    public PortfolioListAdapter(final List<PortfolioData> data, final Context context) {
    	this.context = context;
    	this.data = data;
    	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

	@Override
	public int getCount() {
		return this.data.size();
	}
	
	public PortfolioData getItemAt(int index) {
        return this.data.get(index);
    }

	@Override
	public long getItemId(int position) {
		return position;
	}
	
    /**
     * Only the reference is swapped, and nothing here tells the attached list that rows changed.
     */
    public void setData(List<PortfolioData> data) {
        this.data = data;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	PortfolioListViewHolder viewHolder;
        // A null convertView means there is no recycled row, so one is inflated and its child
        // views are cached in a holder stored as the tag, which lets later binds skip
        // findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.portfolio_list_item, null);
            viewHolder = new PortfolioListViewHolder();
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.marketTitle);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.sotck_name);
            viewHolder.codeView = (TextView) convertView.findViewById(R.id.stock_code);
            viewHolder.changeView = (TextView) convertView.findViewById(R.id.stock_zdf);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.stock_zxj);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PortfolioListViewHolder) convertView.getTag();
        }
        
        PortfolioData tempData = this.getItemAt(position);
        
        if (tempData != null) {
        	// Names longer than 6 characters are cut to their first 6, so a 9-character name shows
        	// 6 characters, and an empty name shows "--".
        	if (tempData.name.length() > 6) {
        		String shortName = tempData.name.substring(0, 6);
        		viewHolder.nameView.setText(shortName);
        	} else if (tempData.name.equals("")) {
        		viewHolder.nameView.setText("--");
        	} else {
        		viewHolder.nameView.setText(tempData.name);
        	}
        	// Codes that start with "hk" show the symbol with a ".HK" suffix, so symbol "00700"
        	// becomes "00700.HK"; other codes show the symbol alone.
        	if (tempData.code.startsWith("hk")) {
        		viewHolder.codeView.setText(tempData.symbol + ".HK");
        	} else {
        		viewHolder.codeView.setText(tempData.symbol);
        	}

        	// States "D", "S" and "U" replace the price with fixed text (delisted, suspended, not
        	// yet listed), and any other state or a null state shows zxj.
        	if (tempData.state != null) {
        		if (tempData.state.equals("D")) {
        			viewHolder.priceView.setText("退市");
        		} else if (tempData.state.equals("S")) {
        			viewHolder.priceView.setText("停牌");
        		} else if (tempData.state.equals("U")) {
        			viewHolder.priceView.setText("未上市");
        		} else {
        			viewHolder.priceView.setText(tempData.zxj);
        		}
        	} else {
        		viewHolder.priceView.setText(tempData.zxj);
        	}
        	
        	// Only values without a leading "-" are reformatted and written back into the item:
        	// "1.5" becomes "1.50" and shows "+1.50%", "0" becomes "0.00" and shows "0.00%" with
        	// no sign, and "-0.8" shows "-0.8%" unchanged.
        	if (!tempData.zdf.startsWith("-")) {
        		tempData.zdf = formatChange(tempData.zdf);
        		if ("0.00".equals(tempData.zdf)) {
        			viewHolder.changeView.setText(tempData.zdf + "%");
        		} else {
            		viewHolder.changeView.setText("+" + tempData.zdf + "%");        			
        		}
        	} else {
        		viewHolder.changeView.setText(tempData.zdf + "%");
        	}
        	PortfolioTextUtil.setChangeColorByText(viewHolder.changeView, tempData.zdf);
        }
        
        
    	// Colors are applied on every bind, not only when a row is inflated, so a recycled row
    	// always takes the current theme.
    	boolean bIsNightTheme = themeHelper.isNightTheme();
    	if (bIsNightTheme) {
        	// 设置背景
    		viewHolder.container.setBackgroundColor(Color.rgb(24, 26, 29));
        	// 设置文本颜色
    		viewHolder.nameView.setTextColor(Color.rgb(165, 167, 170));
    		viewHolder.codeView.setTextColor(Color.rgb(95, 98, 100));
    		viewHolder.priceView.setTextColor(Color.rgb(165, 167, 170));
    	} else {
        	// 设置背景
    		viewHolder.container.setBackgroundColor(0xfff0f0f0);
        	// 设置文本颜色
    		viewHolder.nameView.setTextColor(Color.rgb(95, 98, 100));
    		viewHolder.codeView.setTextColor(Color.rgb(165, 167, 170));
    		viewHolder.priceView.setTextColor(Color.rgb(95, 98, 100));
    	}        
    	// The last-row flag compares position with the current list size, so with 10 items only
    	// position 9 passes true.
    	themeHelper.setListItemCommonStyle(convertView, position, (position == data.size() - 1));
        return convertView;
	}
	
	private class PortfolioListViewHolder {
        LinearLayout container;
		TextView nameView;
		TextView codeView;
		TextView changeView;
		TextView priceView;
	}
	
	/**
	 * Double.parseDouble throws NumberFormatException on text that is not a number, so zdf must be
	 * numeric here; "12" becomes "12.00".
	 */
	private String formatChange(String mZdf) {
		return new DecimalFormat("0.00").format(Double.parseDouble(mZdf));
	}
}
