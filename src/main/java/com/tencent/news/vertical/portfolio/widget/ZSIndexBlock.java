/*
 * Builds a vertical, horizontally centred stack of three text views for one market index and fills
 * them from a MarketZSItem, colouring the value and change lines from the item's change text.
 */
package com.tencent.news.vertical.portfolio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.vertical.portfolio.data.ui.PortfolioTextUtil;
import com.tencent.news.vertical.portfolio.model.MarketZSItem;

/**
 * One market index: its name, latest value, and change and change % coloured by their sign.
 */
public class ZSIndexBlock extends LinearLayout {
    private final TextView nameView;
    private final TextView valueView;
    private final TextView changeView;

    public ZSIndexBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The order of these addText calls fixes the child order: name first, then value, then
        // change.
        nameView = addText(14);
        valueView = addText(18);
        changeView = addText(12);
    }

    /**
     * Creates a text view at the given size in sp, appends it as the last child and returns it, so
     * the constructor can keep a reference to it.
     */
    private TextView addText(int sp) {
        TextView view = new TextView(getContext());
        view.setTextSize(sp);
        addView(view);
        return view;
    }

    /**
     * The colour of both the value and the change line is chosen from item.zd alone, so the value
     * line follows the change rather than its own text.
     */
    public void setIndexItem(MarketZSItem item) {
        nameView.setText(item.name);
        valueView.setText(item.zxj);
        // Two spaces separate the change from its percentage, and the percent sign is added here;
        // for example, zd "1.2" and zdf "0.5" give "1.2  0.5%".
        changeView.setText(item.zd + "  " + item.zdf + "%");
        PortfolioTextUtil.setChangeColorByText(valueView, item.zd);
        PortfolioTextUtil.setChangeColorByText(changeView, item.zd);
    }
}
