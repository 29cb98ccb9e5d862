/*
 * Builds each row of a stock-market overview list, with one card per market: Shanghai/Shenzhen,
 * Hong Kong or US. The item's TAG chooses which binder fills the shared card. A recycled row's
 * holder comes from the view tag. The row is re-themed for day or night, and then filled from the
 * item's index and industry or stock lists. Tapping an index block or a stock cell opens
 * PortfolioStockDetailActivity. Tapping an HS/HK industry cell goes through openBKListActivity to
 * PortfolioListActivity. The card layout, the holder and the click targets are all shared, so each
 * binder must set visibility for its own sections.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.vertical.portfolio.R;
import com.tencent.news.vertical.portfolio.copy.AbsListAdapter;
import com.tencent.news.vertical.portfolio.model.MarketZSItem;
import com.tencent.news.vertical.portfolio.model.PortfolioMarketInfoItem;
import com.tencent.news.vertical.portfolio.widget.ZSIndexBlock;

/**
 * List adapter over PortfolioMarketInfoItem rows. mContext, mListView, mDataList and
 * themeSettingsHelper are not declared here, so they come from AbsListAdapter. mContext is used
 * for inflating, for colour lookups and for starting activities. A single row layout serves every
 * market, and the binders only switch sections on or off.
 */
public class PortfolioMarketInfoAdapter extends AbsListAdapter<PortfolioMarketInfoItem> {
    private String mMarkName;

    /**
     * Caches every view the binders and theme methods touch, so findViewById runs once per
     * inflated row. The holder is stored as the row's tag and fetched again when the row is
     * recycled. The rm_hy_* fields are the four HS/HK industry cells. The us_kjg_* and us_zgg_*
     * fields are the two columns of three US stock cells.
     */
    protected static class PortfolioMarketInfoHolder {
        LinearLayout layout;
        LinearLayout titleLayout;
        TextView title;
        ZSIndexBlock mBlockLeft;
        ZSIndexBlock mBlockRight;
        LinearLayout mZcount_content;
        TextView mZcount;
        TextView mPcount;
        TextView mDcount;
        TextView hangye_title;
        
        /**
         * Container for the four industry cells. HS and HK make it visible, and US sets it to
         * GONE.
         */
        LinearLayout hshk_content;
        TextView rm_hy_1_name;
        TextView rm_hy_1_price;
        TextView rm_hy_2_name;
        TextView rm_hy_2_price;
        TextView rm_hy_3_name;
        TextView rm_hy_3_price;
        TextView rm_hy_4_name;
        TextView rm_hy_4_price;
        RelativeLayout rm_hy_1_content;
        RelativeLayout rm_hy_2_content;
        RelativeLayout rm_hy_3_content;
        RelativeLayout rm_hy_4_content;
        
        /**
         * Container for the six US stock cells. Only the US binder makes it visible.
         */
        LinearLayout us_content;
        
        LinearLayout us_zgg_1_content;
        TextView us_zgg_1_name;
        TextView us_zgg_1_zxj;
        TextView us_zgg_1_code;
        TextView us_zgg_1_zdf;

        LinearLayout us_zgg_2_content;
        TextView us_zgg_2_name;
        TextView us_zgg_2_zxj;
        TextView us_zgg_2_code;
        TextView us_zgg_2_zdf;

        LinearLayout us_zgg_3_content;
        TextView us_zgg_3_name;
        TextView us_zgg_3_zxj;
        TextView us_zgg_3_code;
        TextView us_zgg_3_zdf;
        
        LinearLayout us_kjg_1_content;
        TextView us_kjg_1_name;
        TextView us_kjg_1_zxj;
        TextView us_kjg_1_code;
        TextView us_kjg_1_zdf;

        LinearLayout us_kjg_2_content;
        TextView us_kjg_2_name;
        TextView us_kjg_2_zxj;
        TextView us_kjg_2_code;
        TextView us_kjg_2_zdf;
        
        LinearLayout us_kjg_3_content;
        TextView us_kjg_3_name;
        TextView us_kjg_3_zxj;
        TextView us_kjg_3_code;
        TextView us_kjg_3_zdf;
        
        TextView us_hangye_name_1;
        TextView us_hangye_name_2;
        /**
         * Parent of the two index blocks. Both theme methods colour it.
         */
        LinearLayout ZSIndexBlockLayout;
    }
    /**
     * 构造方法
     */
    public PortfolioMarketInfoAdapter(Context context, ListView list) {
        // Only the context and list are stored. The data list is not passed in, so mDataList must
        // be filled through the base class before getView runs.
        this.mContext = context;
        this.mListView = list;
    }

    /**
     * Returning false here, and from isEnabled, makes no row selectable as a list item. Taps are
     * handled only by the click listeners the binders attach to child views.
     */
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Holds for every position, matching areAllItemsEnabled.
     */
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both locals start as null. setImageMode creates or fetches the real holder, so passing a
        // null holder in is expected.
        View itemView = null;
        PortfolioMarketInfoHolder holder = null;
            // All work is delegated. The returned view is either convertView reused or a freshly
            // inflated row.
            itemView = setImageMode(convertView, position, holder);
        return itemView;
    }
    
    /**
     * Gets a holder, by inflating and caching or by reading the tag. It then themes the row and
     * finally binds the data. Theme must come before data, because binding sets some text colours
     * (the price cells) that the theme methods never reset. Reversing the order would let the
     * theme overwrite only the cells it knows about.
     */
    private View setImageMode(View convertView, int position, PortfolioMarketInfoHolder holder) {


        // A null convertView means the ListView has no view to recycle, so a new row is inflated
        // and every child is looked up once.
        if (convertView == null) {
            holder = new PortfolioMarketInfoHolder();
            // Inflating with a null root means the layout's root layout-params are not resolved
            // against a parent. The row relies on the ListView to supply its own layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.portfolio_market_info_item, null);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.portfolio_market_layout);
            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.portfolio_market_title_layout);
            holder.title = (TextView)convertView.findViewById(R.id.portfolio_market_title);
            holder.mBlockLeft = (ZSIndexBlock) convertView.findViewById(R.id.portfolio_market_block_left);
            holder.mBlockRight = (ZSIndexBlock) convertView.findViewById(R.id.portfolio_market_block_right);
            
            holder.mZcount_content = (LinearLayout)convertView.findViewById(R.id.portfolio_market_z_count_content);
            holder.mZcount = (TextView)convertView.findViewById(R.id.portfolio_market_z_count);
            holder.mPcount = (TextView)convertView.findViewById(R.id.portfolio_market_p_count);
            holder.mDcount = (TextView)convertView.findViewById(R.id.portfolio_market_d_count);
            
            holder.hangye_title = (TextView)convertView.findViewById(R.id.hangye_title);
            
            holder.hshk_content = (LinearLayout)convertView.findViewById(R.id.hshk_content);
            holder.rm_hy_1_name = (TextView)convertView.findViewById(R.id.rm_hy_1_name);
            holder.rm_hy_1_price = (TextView)convertView.findViewById(R.id.rm_hy_1_price);
            holder.rm_hy_2_name = (TextView)convertView.findViewById(R.id.rm_hy_2_name);
            holder.rm_hy_2_price = (TextView)convertView.findViewById(R.id.rm_hy_2_price);
            holder.rm_hy_3_name = (TextView)convertView.findViewById(R.id.rm_hy_3_name);
            holder.rm_hy_3_price = (TextView)convertView.findViewById(R.id.rm_hy_3_price);
            holder.rm_hy_4_name = (TextView)convertView.findViewById(R.id.rm_hy_4_name);
            holder.rm_hy_4_price = (TextView)convertView.findViewById(R.id.rm_hy_4_price);
            holder.rm_hy_1_content  = (RelativeLayout)convertView.findViewById(R.id.rm_hy_1_content);
            holder.rm_hy_2_content  = (RelativeLayout)convertView.findViewById(R.id.rm_hy_2_content);
            holder.rm_hy_3_content  = (RelativeLayout)convertView.findViewById(R.id.rm_hy_3_content);
            holder.rm_hy_4_content  = (RelativeLayout)convertView.findViewById(R.id.rm_hy_4_content);
            
            holder.us_content = (LinearLayout)convertView.findViewById(R.id.us_content);
            
            holder.us_kjg_1_name  = (TextView)convertView.findViewById(R.id.us_kjg_1_name);
            holder.us_kjg_1_zxj  = (TextView)convertView.findViewById(R.id.us_kjg_1_zxj);
            holder.us_kjg_1_code  = (TextView)convertView.findViewById(R.id.us_kjg_1_code);
            holder.us_kjg_1_zdf  = (TextView)convertView.findViewById(R.id.us_kjg_1_zdf);
            
            holder.us_kjg_2_name  = (TextView)convertView.findViewById(R.id.us_kjg_2_name);
            holder.us_kjg_2_zxj  = (TextView)convertView.findViewById(R.id.us_kjg_2_zxj);
            holder.us_kjg_2_code  = (TextView)convertView.findViewById(R.id.us_kjg_2_code);
            holder.us_kjg_2_zdf  = (TextView)convertView.findViewById(R.id.us_kjg_2_zdf);
            
            holder.us_kjg_3_name  = (TextView)convertView.findViewById(R.id.us_kjg_3_name);
            holder.us_kjg_3_zxj  = (TextView)convertView.findViewById(R.id.us_kjg_3_zxj);
            holder.us_kjg_3_code  = (TextView)convertView.findViewById(R.id.us_kjg_3_code);
            holder.us_kjg_3_zdf  = (TextView)convertView.findViewById(R.id.us_kjg_3_zdf);
            
            holder.us_zgg_1_name  = (TextView)convertView.findViewById(R.id.us_zgg_1_name);
            holder.us_zgg_1_zxj  = (TextView)convertView.findViewById(R.id.us_zgg_1_zxj);
            holder.us_zgg_1_code  = (TextView)convertView.findViewById(R.id.us_zgg_1_code);
            holder.us_zgg_1_zdf  = (TextView)convertView.findViewById(R.id.us_zgg_1_zdf);
            
            holder.us_zgg_2_name  = (TextView)convertView.findViewById(R.id.us_zgg_2_name);
            holder.us_zgg_2_zxj  = (TextView)convertView.findViewById(R.id.us_zgg_2_zxj);
            holder.us_zgg_2_code  = (TextView)convertView.findViewById(R.id.us_zgg_2_code);
            holder.us_zgg_2_zdf  = (TextView)convertView.findViewById(R.id.us_zgg_2_zdf);
            
            holder.us_zgg_3_name  = (TextView)convertView.findViewById(R.id.us_zgg_3_name);
            holder.us_zgg_3_zxj  = (TextView)convertView.findViewById(R.id.us_zgg_3_zxj);
            holder.us_zgg_3_code  = (TextView)convertView.findViewById(R.id.us_zgg_3_code);
            holder.us_zgg_3_zdf  = (TextView)convertView.findViewById(R.id.us_zgg_3_zdf);
            
            holder.us_zgg_1_content  = (LinearLayout)convertView.findViewById(R.id.us_zgg_1_content);
            holder.us_zgg_2_content  = (LinearLayout)convertView.findViewById(R.id.us_zgg_2_content);
            holder.us_zgg_3_content  = (LinearLayout)convertView.findViewById(R.id.us_zgg_3_content);
            
            holder.us_kjg_1_content  = (LinearLayout)convertView.findViewById(R.id.us_kjg_1_content);
            holder.us_kjg_2_content  = (LinearLayout)convertView.findViewById(R.id.us_kjg_2_content);
            holder.us_kjg_3_content  = (LinearLayout)convertView.findViewById(R.id.us_kjg_3_content);
            
            holder.us_hangye_name_1  = (TextView)convertView.findViewById(R.id.us_hangye_name_1);
            holder.us_hangye_name_2  = (TextView)convertView.findViewById(R.id.us_hangye_name_2);
            
            holder.ZSIndexBlockLayout = (LinearLayout)convertView.findViewById(R.id.ZSIndexBlockLayout);

            // The holder is stored on the row so that the else branch below can recover it when
            // this view is recycled for another position.
            convertView.setTag(holder);

        } else {
            // The cast assumes every recycled view came from this method. A view carrying a
            // different tag would throw ClassCastException here.
            holder = (PortfolioMarketInfoHolder) convertView.getTag();
        }
        // The theme is applied on every bind, not just at inflation. A recycled row may still
        // carry the other theme's colours and drawables, and the user may switch themes between
        // binds.
        if (!this.themeSettingsHelper.isNightTheme()) {
            applyDayTheme(holder);
        }else{
            applyNightTheme(holder);
        }

        // The position must be a valid index into mDataList. A list shorter than the count the
        // ListView was given throws IndexOutOfBoundsException.
        final PortfolioMarketInfoItem mItem = mDataList.get(position);
        // A null item, or one without a TAG, binds nothing. The row then shows whatever the
        // recycled view last displayed.
        initData(mItem, holder);

        return convertView;
    }

    /**
     * Day theme: sets light backgrounds and dark title text on the shared containers and both
     * index blocks, and resets the labels and cells that the night theme colours.
     */
    public void applyDayTheme(PortfolioMarketInfoHolder holder){
        // Every holder field is dereferenced without its own check. Each view id looked up in
        // setImageMode must therefore exist in the inflated layout, or a NullPointerException
        // follows.
        if(holder != null ){
            // The outer layout and title strip get the same light grey as their 0xAARRGGBB value.
            holder.layout.setBackgroundColor(0xfff0f0f0);
            holder.titleLayout.setBackgroundColor(0xfff0f0f0);
            // The title gets black text on a slightly darker grey than its strip, so the heading
            // stands apart from the body.
            holder.title.setTextColor(Color.BLACK);
            holder.title.setBackgroundColor(Color.rgb(230, 230, 230));
            holder.hshk_content.setBackgroundColor(Color.rgb(240, 240, 240));
            holder.us_content.setBackgroundColor(Color.rgb(240, 240, 240));
            holder.mZcount_content.setBackgroundColor(Color.rgb(240, 240, 240));
            holder.ZSIndexBlockLayout.setBackgroundColor(Color.rgb(240, 240, 240));
            holder.mBlockLeft.setBackgroundColor(Color.rgb(240, 240, 240));
            holder.mBlockRight.setBackgroundColor(Color.rgb(240, 240, 240));
            // Only name, code and change cells are reset to black. The price cells (rm_hy_*_price
            // and us_*_zxj) are left alone because the data binders colour them by value.
            holder.hangye_title.setTextColor(Color.BLACK);
            holder.us_kjg_1_name.setTextColor(Color.BLACK);
            holder.us_kjg_1_code.setTextColor(Color.BLACK);
            holder.us_kjg_1_zdf.setTextColor(Color.BLACK);
            holder.us_kjg_2_name.setTextColor(Color.BLACK);
            holder.us_kjg_2_code.setTextColor(Color.BLACK);
            holder.us_kjg_2_zdf.setTextColor(Color.BLACK);
            holder.us_kjg_3_name.setTextColor(Color.BLACK);
            holder.us_kjg_3_code.setTextColor(Color.BLACK);
            holder.us_kjg_3_zdf.setTextColor(Color.BLACK);
            holder.us_zgg_1_name.setTextColor(Color.BLACK);
            holder.us_zgg_1_code.setTextColor(Color.BLACK);
            holder.us_zgg_1_zdf.setTextColor(Color.BLACK);
            holder.us_zgg_2_name.setTextColor(Color.BLACK);
            holder.us_zgg_2_code.setTextColor(Color.BLACK);
            holder.us_zgg_2_zdf.setTextColor(Color.BLACK);
            holder.us_zgg_3_name.setTextColor(Color.BLACK);
            holder.us_zgg_3_code.setTextColor(Color.BLACK);
            holder.us_zgg_3_zdf.setTextColor(Color.BLACK);
            holder.us_hangye_name_1.setTextColor(Color.BLACK);
            holder.us_hangye_name_2.setTextColor(Color.BLACK);
            holder.rm_hy_1_name.setTextColor(Color.BLACK);
            holder.rm_hy_2_name.setTextColor(Color.BLACK);
            holder.rm_hy_3_name.setTextColor(Color.BLACK);
            holder.rm_hy_4_name.setTextColor(Color.BLACK);
            // The night cell drawables are taken off again.
            holder.rm_hy_1_content.setBackgroundResource(0);
            holder.rm_hy_2_content.setBackgroundResource(0);
            holder.rm_hy_3_content.setBackgroundResource(0);
            holder.rm_hy_4_content.setBackgroundResource(0);
            holder.us_zgg_1_content.setBackgroundResource(0);
            holder.us_zgg_2_content.setBackgroundResource(0);
            holder.us_zgg_3_content.setBackgroundResource(0);
            holder.us_kjg_1_content.setBackgroundResource(0);
            holder.us_kjg_2_content.setBackgroundResource(0);
            holder.us_kjg_3_content.setBackgroundResource(0);
        }
    }
    
    /**
     * Night theme: dark backgrounds, resource text colours and night drawables for every industry
     * and stock cell.
     */
    public void applyNightTheme(PortfolioMarketInfoHolder holder){
        // Mirrors applyDayTheme field for field, so switching themes on a recycled row leaves no
        // stale colours behind on any of these views.
        if(holder != null ){
            holder.layout.setBackgroundColor(Color.rgb(24, 26, 29));
            // The title background is one step lighter than the page background (24,26,29), which
            // keeps the heading visible in the dark layout.
            holder.title.setBackgroundColor(Color.rgb(33, 34, 37));
            // This colour is overwritten later in the same method by the night title resource
            // colour, so that later value is what shows.
            holder.title.setTextColor(Color.rgb(119, 122, 125));
            holder.titleLayout.setBackgroundColor(Color.rgb(24, 26, 29));
            holder.hshk_content.setBackgroundColor(Color.rgb(24, 26, 29));
            holder.us_content.setBackgroundColor(Color.rgb(24, 26, 29));
            holder.mZcount_content.setBackgroundColor(Color.rgb(24, 26, 29));
            holder.ZSIndexBlockLayout.setBackgroundColor(Color.rgb(24, 26, 29));
            holder.mBlockLeft.setBackgroundColor(Color.rgb(24, 26, 29));
            holder.mBlockRight.setBackgroundColor(Color.rgb(24, 26, 29));
            // Each call resolves the colour resource again through the context's Resources. Every
            // name, code and change text shares this one night colour.
            holder.hangye_title.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.us_kjg_1_name.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.us_kjg_1_code.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.us_kjg_1_zdf.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.us_kjg_2_name.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.us_kjg_2_code.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.us_kjg_2_zdf.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.us_kjg_3_name.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.us_kjg_3_code.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.us_kjg_3_zdf.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.us_zgg_1_name.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.us_zgg_1_code.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.us_zgg_1_zdf.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.us_zgg_2_name.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.us_zgg_2_code.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.us_zgg_2_zdf.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.us_zgg_3_name.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.us_zgg_3_code.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.us_zgg_3_zdf.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.us_hangye_name_1.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.us_hangye_name_2.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            // This repeats the background set a few lines above, with the same value.
            holder.ZSIndexBlockLayout.setBackgroundColor(Color.rgb(24, 26, 29));
            // The title's final night text colour comes from this resource and replaces the RGB
            // value set earlier in this method.
            holder.title.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_title_color));
            holder.rm_hy_1_name.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.rm_hy_2_name.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.rm_hy_3_name.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.rm_hy_4_name.setTextColor(mContext.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            // Cells 1 and 3 get the left-edge drawable and cells 2 and 4 the right-edge one, so
            // the four industry cells read as a two-column grid.
            holder.rm_hy_1_content.setBackgroundResource(R.drawable.night_portfolia_market_hangye_left_bg);
            holder.rm_hy_3_content.setBackgroundResource(R.drawable.night_portfolia_market_hangye_left_bg);
            holder.rm_hy_2_content.setBackgroundResource(R.drawable.night_portfolia_market_hangye_right_bg);
            holder.rm_hy_4_content.setBackgroundResource(R.drawable.night_portfolia_market_hangye_right_bg);

            // The zgg cells take the left-column drawable and the kjg cells the right-column one.
            // The six US cells are thus laid out as two columns of three.
            holder.us_zgg_1_content.setBackgroundResource(R.drawable.night_portfolia_market_hangye_left_bg);
            holder.us_zgg_2_content.setBackgroundResource(R.drawable.night_portfolia_market_hangye_left_bg);
            holder.us_zgg_3_content.setBackgroundResource(R.drawable.night_portfolia_market_hangye_left_bg);
            holder.us_kjg_1_content.setBackgroundResource(R.drawable.night_portfolia_market_hangye_right_bg);

            holder.us_kjg_2_content.setBackgroundResource(R.drawable.night_portfolia_market_hangye_right_bg);
            holder.us_kjg_3_content.setBackgroundResource(R.drawable.night_portfolia_market_hangye_right_bg);
        }
    }
    /**
     * Chooses a binder from the item's TAG string. Each binder writes into the same shared holder
     * and shows or hides sections for its market.
     */
    private void initData(PortfolioMarketInfoItem mItem, PortfolioMarketInfoHolder mHolder) {
        // A null item or a null TAG skips binding entirely and does not throw.
        if (mItem != null && mItem.getTAG() != null) {
            String mTag = mItem.getTAG();
            // The comparison is exact and case-sensitive, unlike the equalsIgnoreCase checks on
            // index codes in the binders.
            if (mTag.equals("PORTFOLIO_GET_HS_MARKET_INFOS")) {
                initDataByHS(mItem, mHolder);
            } else if (mTag.equals("PORTFOLIO_GET_HK_MARKET_INFOS")) {
                initDataByHK(mItem, mHolder);
            } else {
                // Any TAG that is neither the HS nor the HK constant, an unrecognised one
                // included, is bound as the US market.
                initDataByUS(mItem, mHolder);
            }
        }
        
    }
    
    /**
     * Fills the Shanghai/Shenzhen card. It shows the industry grid, hides the US section, places
     * two indices in the blocks and fills up to four industry cells from averatio_0.
     */
    private void initDataByHS(final PortfolioMarketInfoItem mItem,final PortfolioMarketInfoHolder mHolder) {
        // The title is a literal label, not taken from the item.
        mHolder.title.setText("沪深");
        mHolder.hshk_content.setVisibility(View.VISIBLE);
        mHolder.hangye_title.setVisibility(View.VISIBLE);
        mHolder.us_content.setVisibility(View.GONE);
        // This is the only binder that turns title clicks off. HK and US leave the title's
        // clickable state as it is.
        mHolder.title.setClickable(false);
        // If the HS payload or its index list is null, only the title and visibility are set. The
        // blocks and cells keep their previous content and listeners.
        if (mItem != null && mItem.getmMarketInfoHs()!= null && mItem.getmMarketInfoHs().zs != null){
            // Each zs entry must have a non-null code, because equalsIgnoreCase is called on it.
            // Codes other than the two matched ones are passed over.
            for (MarketZSItem zs : mItem.getmMarketInfoHs().zs){
                // The block's position is fixed by code, not by list order. This code always fills
                // the left block. If it is missing, the left block keeps what a previous bind put
                // there.
                if (zs.code.equalsIgnoreCase("sh000001")){
                    mHolder.mBlockLeft.setIndexItem(zs);
                    final String zsName = zs.name;
                    final String zsCode = zs.code;
                    // Name and code are copied into final locals at bind time, so the click opens
                    // the index that was bound even if the item's list changes later.
                    mHolder.mBlockLeft.setOnClickListener(new OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(mContext, PortfolioStockDetailActivity.class);
                            i.putExtra("portfolio_web_stock_name", zsName);
                            i.putExtra("portfolio_web_stock_code", zsCode);
                            mContext.startActivity(i);
                        }
                    });
                }else if (zs.code.equalsIgnoreCase("sz399001")){
                    mHolder.mBlockRight.setIndexItem(zs);
                    final String zsName = zs.name;
                    final String zsCode = zs.code;
                    mHolder.mBlockRight.setOnClickListener(new OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(mContext, PortfolioStockDetailActivity.class);
                            i.putExtra("portfolio_web_stock_name", zsName);
                            i.putExtra("portfolio_web_stock_code", zsCode);
                            mContext.startActivity(i);
                        }
                    });
                }
            }
            // A cell is filled only when the list has an entry at its index. With two entries,
            // cells 1 and 2 are filled and cells 3 and 4 keep their earlier text.
            if (mItem.getmMarketInfoHs().averatio_0 != null && mItem.getmMarketInfoHs().averatio_0.size() > 0){
                mHolder.rm_hy_1_name.setText(mItem.getmMarketInfoHs().averatio_0.get(0).bd_name);
                // The change value is a string. Anything not starting with "-" gets a "+" prefix
                // and a "%" suffix, so "1.25" becomes "+1.25%" and "-0.8" becomes "-0.8%". bd_zdf
                // must not be null.
                if (!mItem.getmMarketInfoHs().averatio_0.get(0).bd_zdf.startsWith("-")){
                    mHolder.rm_hy_1_price.setText("+" + mItem.getmMarketInfoHs().averatio_0.get(0).bd_zdf + "%");
                }else{
                    mHolder.rm_hy_1_price.setText(mItem.getmMarketInfoHs().averatio_0.get(0).bd_zdf + "%");
                }
                // The colour is derived from the final displayed text, sign included, not from the
                // raw bd_zdf field.
                TextViewUtil.updateColorByValue(mHolder.rm_hy_1_price, mHolder.rm_hy_1_price.getText().toString());
                
            }
            // The listener is attached whether or not the cell was filled. It reads mItem again at
            // click time and re-checks the list size, so a tap on an unfilled cell does nothing.
            mHolder.rm_hy_1_content.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if(null != mItem.getmMarketInfoHs().averatio_0 && mItem.getmMarketInfoHs().averatio_0.size() > 0){
                        // Argument order maps bd_name to the "portfolio_market_name" extra and
                        // bd_code to the "portfolio_industry" extra. The first argument tags the
                        // market as "hs".
                        openBKListActivity("hs",mItem.getmMarketInfoHs().averatio_0.get(0).bd_name,mItem.getmMarketInfoHs().averatio_0.get(0).bd_code);
                    }
                }
            });
            // Same pattern as the first cell, one index higher. This one requires at least two
            // entries.
            if (mItem.getmMarketInfoHs().averatio_0 != null && mItem.getmMarketInfoHs().averatio_0.size() > 1){
                mHolder.rm_hy_2_name.setText(mItem.getmMarketInfoHs().averatio_0.get(1).bd_name);
                if (!mItem.getmMarketInfoHs().averatio_0.get(1).bd_zdf.startsWith("-")){
                    mHolder.rm_hy_2_price.setText("+" + mItem.getmMarketInfoHs().averatio_0.get(1).bd_zdf + "%");
                }else{
                    mHolder.rm_hy_2_price.setText(mItem.getmMarketInfoHs().averatio_0.get(1).bd_zdf + "%");
                }
                TextViewUtil.updateColorByValue(mHolder.rm_hy_2_price, mHolder.rm_hy_2_price.getText().toString());
                
            }
            mHolder.rm_hy_2_content.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if(null != mItem.getmMarketInfoHs().averatio_0 && mItem.getmMarketInfoHs().averatio_0.size() > 1){
                        openBKListActivity("hs",mItem.getmMarketInfoHs().averatio_0.get(1).bd_name,mItem.getmMarketInfoHs().averatio_0.get(1).bd_code);
                    }
                    
                }
            });
            // The third cell needs at least three entries in averatio_0.
            if (mItem.getmMarketInfoHs().averatio_0 != null && mItem.getmMarketInfoHs().averatio_0.size() > 2){
                mHolder.rm_hy_3_name.setText(mItem.getmMarketInfoHs().averatio_0.get(2).bd_name);
                if (!mItem.getmMarketInfoHs().averatio_0.get(2).bd_zdf.startsWith("-")){
                    mHolder.rm_hy_3_price.setText("+" + mItem.getmMarketInfoHs().averatio_0.get(2).bd_zdf + "%");
                }else{
                    mHolder.rm_hy_3_price.setText(mItem.getmMarketInfoHs().averatio_0.get(2).bd_zdf + "%");
                }
                TextViewUtil.updateColorByValue(mHolder.rm_hy_3_price, mHolder.rm_hy_3_price.getText().toString());
                
            }
            mHolder.rm_hy_3_content.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if(null != mItem.getmMarketInfoHs().averatio_0 && mItem.getmMarketInfoHs().averatio_0.size() > 2){
                        openBKListActivity("hs",mItem.getmMarketInfoHs().averatio_0.get(2).bd_name,mItem.getmMarketInfoHs().averatio_0.get(2).bd_code);
                    }
                    
                }
            });
            // The fourth cell needs at least four entries. Entries past index 3 are never shown.
            if (mItem.getmMarketInfoHs().averatio_0 != null && mItem.getmMarketInfoHs().averatio_0.size() > 3){
                mHolder.rm_hy_4_name.setText(mItem.getmMarketInfoHs().averatio_0.get(3).bd_name);
                if (!mItem.getmMarketInfoHs().averatio_0.get(3).bd_zdf.startsWith("-")){
                    mHolder.rm_hy_4_price.setText("+" + mItem.getmMarketInfoHs().averatio_0.get(3).bd_zdf + "%");
                }else{
                    mHolder.rm_hy_4_price.setText(mItem.getmMarketInfoHs().averatio_0.get(3).bd_zdf + "%");
                }
                TextViewUtil.updateColorByValue(mHolder.rm_hy_4_price, mHolder.rm_hy_4_price.getText().toString());
                
            }
            // As with the other cells, the size check inside the click handler stops the get(3)
            // from throwing when the list is short.
            mHolder.rm_hy_4_content.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if(null != mItem.getmMarketInfoHs().averatio_0 && mItem.getmMarketInfoHs().averatio_0.size() > 3){
                        openBKListActivity("hs",mItem.getmMarketInfoHs().averatio_0.get(3).bd_name,mItem.getmMarketInfoHs().averatio_0.get(3).bd_code);
                    }
                    
                }
            });
        }
    }

    /**
     * Fills the Hong Kong card the same way as HS, but reads getmMarketInfoHk. Its industry cells
     * come from hk_industry_list and open the list screen with market "hk".
     */
    private void initDataByHK(final PortfolioMarketInfoItem mItem,final PortfolioMarketInfoHolder mHolder) {
        // Unlike the HS binder, this one does not call setClickable on the title.
        mHolder.title.setText("港股");
        mHolder.hshk_content.setVisibility(View.VISIBLE);
        mHolder.hangye_title.setVisibility(View.VISIBLE);
        mHolder.us_content.setVisibility(View.GONE);
        // If the HK payload or its index list is null, nothing past the visibility settings is
        // bound.
        if (mItem != null && mItem.getmMarketInfoHk()!= null && mItem.getmMarketInfoHk().zs != null){

            for (MarketZSItem zs : mItem.getmMarketInfoHk().zs){
                // The two index codes are matched ignoring case and are fixed to the left and
                // right blocks in that order. An unmatched code leaves its block unchanged.
                if (zs.code.equalsIgnoreCase("hkHSI")){
                    mHolder.mBlockLeft.setIndexItem(zs);
                    final String zsName = zs.name;
                    final String zsCode = zs.code;
                    mHolder.mBlockLeft.setOnClickListener(new OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(mContext, PortfolioStockDetailActivity.class);
                            i.putExtra("portfolio_web_stock_name", zsName);
                            i.putExtra("portfolio_web_stock_code", zsCode);
                            mContext.startActivity(i);
                        }
                    });
                }else if (zs.code.equalsIgnoreCase("hkHSCEI")){
                    mHolder.mBlockRight.setIndexItem(zs);
                    final String zsName = zs.name;
                    final String zsCode = zs.code;
                    mHolder.mBlockRight.setOnClickListener(new OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(mContext, PortfolioStockDetailActivity.class);
                            i.putExtra("portfolio_web_stock_name", zsName);
                            i.putExtra("portfolio_web_stock_code", zsCode);
                            mContext.startActivity(i);
                        }
                    });
                }
            }
            
            // Up to four industry entries fill the four cells in list order. A list with fewer
            // entries leaves the remaining cells with their earlier content.
            if (mItem.getmMarketInfoHk().hk_industry_list != null && mItem.getmMarketInfoHk().hk_industry_list.size() > 0){
                mHolder.rm_hy_1_name.setText(mItem.getmMarketInfoHk().hk_industry_list.get(0).bd_name);
                // The same sign rule as HS applies: for example "0.5" is shown as "+0.5%", while
                // "-2.1" is shown as "-2.1%".
                if (!mItem.getmMarketInfoHk().hk_industry_list.get(0).bd_zdf.startsWith("-")){
                    mHolder.rm_hy_1_price.setText("+" + mItem.getmMarketInfoHk().hk_industry_list.get(0).bd_zdf + "%");
                }else{
                    mHolder.rm_hy_1_price.setText(mItem.getmMarketInfoHk().hk_industry_list.get(0).bd_zdf + "%");
                }
                TextViewUtil.updateColorByValue(mHolder.rm_hy_1_price, mHolder.rm_hy_1_price.getText().toString());
                
            }
            // The click handler reads hk_industry_list from the item when tapped and does nothing
            // if the list no longer has an entry at index 0.
            mHolder.rm_hy_1_content.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if(null != mItem.getmMarketInfoHk().hk_industry_list && mItem.getmMarketInfoHk().hk_industry_list.size() > 0){
                        openBKListActivity("hk",mItem.getmMarketInfoHk().hk_industry_list.get(0).bd_name,mItem.getmMarketInfoHk().hk_industry_list.get(0).bd_code);
                    }
                }
            });
            if (mItem.getmMarketInfoHk().hk_industry_list != null && mItem.getmMarketInfoHk().hk_industry_list.size() > 1){
                mHolder.rm_hy_2_name.setText(mItem.getmMarketInfoHk().hk_industry_list.get(1).bd_name);
                if (!mItem.getmMarketInfoHk().hk_industry_list.get(1).bd_zdf.startsWith("-")){
                    mHolder.rm_hy_2_price.setText("+" + mItem.getmMarketInfoHk().hk_industry_list.get(1).bd_zdf + "%");
                }else{
                    mHolder.rm_hy_2_price.setText(mItem.getmMarketInfoHk().hk_industry_list.get(1).bd_zdf + "%");
                }
                TextViewUtil.updateColorByValue(mHolder.rm_hy_2_price, mHolder.rm_hy_2_price.getText().toString());
                
            }
            mHolder.rm_hy_2_content.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if(null != mItem.getmMarketInfoHk().hk_industry_list && mItem.getmMarketInfoHk().hk_industry_list.size() > 1){
                        openBKListActivity("hk",mItem.getmMarketInfoHk().hk_industry_list.get(1).bd_name,mItem.getmMarketInfoHk().hk_industry_list.get(1).bd_code);
                    }
                    
                }
            });
            if (mItem.getmMarketInfoHk().hk_industry_list != null && mItem.getmMarketInfoHk().hk_industry_list.size() > 2){
                mHolder.rm_hy_3_name.setText(mItem.getmMarketInfoHk().hk_industry_list.get(2).bd_name);
                if (!mItem.getmMarketInfoHk().hk_industry_list.get(2).bd_zdf.startsWith("-")){
                    mHolder.rm_hy_3_price.setText("+" + mItem.getmMarketInfoHk().hk_industry_list.get(2).bd_zdf + "%");
                }else{
                    mHolder.rm_hy_3_price.setText(mItem.getmMarketInfoHk().hk_industry_list.get(2).bd_zdf + "%");
                }
                TextViewUtil.updateColorByValue(mHolder.rm_hy_3_price, mHolder.rm_hy_3_price.getText().toString());
                
            }
            mHolder.rm_hy_3_content.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if(null != mItem.getmMarketInfoHk().hk_industry_list && mItem.getmMarketInfoHk().hk_industry_list.size() > 2){
                        openBKListActivity("hk",mItem.getmMarketInfoHk().hk_industry_list.get(2).bd_name,mItem.getmMarketInfoHk().hk_industry_list.get(2).bd_code);
                    }
                    
                }
            });
            // This fills the last cell, which needs at least four entries.
            if (mItem.getmMarketInfoHk().hk_industry_list != null && mItem.getmMarketInfoHk().hk_industry_list.size() > 3){
                mHolder.rm_hy_4_name.setText(mItem.getmMarketInfoHk().hk_industry_list.get(3).bd_name);
                if (!mItem.getmMarketInfoHk().hk_industry_list.get(3).bd_zdf.startsWith("-")){
                    mHolder.rm_hy_4_price.setText("+" + mItem.getmMarketInfoHk().hk_industry_list.get(3).bd_zdf + "%");
                }else{
                    mHolder.rm_hy_4_price.setText(mItem.getmMarketInfoHk().hk_industry_list.get(3).bd_zdf + "%");
                }
                TextViewUtil.updateColorByValue(mHolder.rm_hy_4_price, mHolder.rm_hy_4_price.getText().toString());
                
            }
            mHolder.rm_hy_4_content.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if(null != mItem.getmMarketInfoHk().hk_industry_list && mItem.getmMarketInfoHk().hk_industry_list.size() > 3){
                        openBKListActivity("hk",mItem.getmMarketInfoHk().hk_industry_list.get(3).bd_name,mItem.getmMarketInfoHk().hk_industry_list.get(3).bd_code);
                    }
                    
                }
            });
            
            
        }
    }

    /**
     * Fills the US card. It hides the industry grid and its heading, shows the US section, places
     * two indices in the blocks, and fills up to three stock cells each from ustec (kjg column)
     * and zgg (zgg column).
     */
    private void initDataByUS(final PortfolioMarketInfoItem mItem,final PortfolioMarketInfoHolder mHolder) {
        mHolder.title.setText("美股");
        // This binder sets the HS/HK section and its heading to GONE. On a recycled row they would
        // otherwise stay visible from an earlier HS or HK bind.
        mHolder.hshk_content.setVisibility(View.GONE);
        mHolder.hangye_title.setVisibility(View.GONE);
        mHolder.us_content.setVisibility(View.VISIBLE);
        // If the US payload or its index list is null, the six stock cells and their listeners are
        // not touched.
        if (mItem != null && mItem.getmMarketInfoUs()!= null && mItem.getmMarketInfoUs().zs != null){
            for (MarketZSItem zs : mItem.getmMarketInfoUs().zs){
                // The left block takes the index whose code matches ignoring case, and the right
                // block the second matched code below.
                if (zs.code.equalsIgnoreCase("us.DJI")){
                    mHolder.mBlockLeft.setIndexItem(zs);
                    final String zsName = zs.name;
                    final String zsCode = zs.code;
                    mHolder.mBlockLeft.setOnClickListener(new OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(mContext, PortfolioStockDetailActivity.class);
                            i.putExtra("portfolio_web_stock_name", zsName);
                            i.putExtra("portfolio_web_stock_code", zsCode);
                            mContext.startActivity(i);
                        }
                    });
                }else if (zs.code.equalsIgnoreCase("us.IXIC")){
                    mHolder.mBlockRight.setIndexItem(zs);
                    final String zsName = zs.name;
                    final String zsCode = zs.code;
                    mHolder.mBlockRight.setOnClickListener(new OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(mContext, PortfolioStockDetailActivity.class);
                            i.putExtra("portfolio_web_stock_name", zsName);
                            i.putExtra("portfolio_web_stock_code", zsCode);
                            mContext.startActivity(i);
                        }
                    });
                }
            }
            
            // ustec feeds the kjg column, one entry per cell, up to three.
            if (mItem.getmMarketInfoUs().ustec != null && mItem.getmMarketInfoUs().ustec.size() > 0){
                // Splitting on "us" strips a market prefix. "usABC" gives ["", "ABC"], whose
                // length is 2. A code that ends in "us" or is exactly "us" gives fewer than two
                // parts, so the cell is left unfilled.
                String[] us_kjg_codes = mItem.getmMarketInfoUs().ustec.get(0).code.split("us");
                if( us_kjg_codes.length > 1 ) {
                    mHolder.us_kjg_1_name.setText(mItem.getmMarketInfoUs().ustec.get(0).name);
                    // Here the price text (zxj) is what gets coloured by value. The zdf change
                    // text keeps the theme's colour.
                    mHolder.us_kjg_1_zxj.setText(mItem.getmMarketInfoUs().ustec.get(0).zxj);
                    TextViewUtil.updateColorByValue(mHolder.us_kjg_1_zxj, mHolder.us_kjg_1_zxj.getText().toString());
                    // Only the piece between the first and second "us" is shown. "usXusY" would
                    // display "X", not "XusY".
                    mHolder.us_kjg_1_code.setText(mItem.getmMarketInfoUs().ustec.get(0).code.split("us")[1]);
                    // The sign rule matches the industry cells: "3.4" becomes "+3.4%", and a value
                    // with a leading "-" only gains "%".
                    if (!mItem.getmMarketInfoUs().ustec.get(0).zdf.startsWith("-")) {
                        mHolder.us_kjg_1_zdf.setText("+" + mItem.getmMarketInfoUs().ustec.get(0).zdf + "%");
                    } else {
                        mHolder.us_kjg_1_zdf.setText(mItem.getmMarketInfoUs().ustec.get(0).zdf + "%");
                    }
                }
            }
            
            // The click handler passes the full code, prefix included, to the detail screen, not
            // the shortened text shown in the cell.
            mHolder.us_kjg_1_content.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // The size check is done at click time, so a tap after the list has emptied
                    // starts nothing.
                    if(null != mItem.getmMarketInfoUs().ustec && mItem.getmMarketInfoUs().ustec.size()!=0){
                        Intent i = new Intent(mContext, PortfolioStockDetailActivity.class);
                        i.putExtra("portfolio_web_stock_name", mItem.getmMarketInfoUs().ustec.get(0).name);
                        i.putExtra("portfolio_web_stock_code", mItem.getmMarketInfoUs().ustec.get(0).code);
                        mContext.startActivity(i);
                    }
                }
            });
            
            // The first zgg cell is filled only when the list has an entry whose code contains "us".
            if (mItem.getmMarketInfoUs().zgg != null && mItem.getmMarketInfoUs().zgg.size() > 0 && mItem.getmMarketInfoUs().zgg.get(0).code.split("us").length > 1){
                // Name and price are written before the code split is repeated, and the condition
                // above already guarantees that index 1 exists.
                mHolder.us_zgg_1_name.setText(mItem.getmMarketInfoUs().zgg.get(0).name);
                mHolder.us_zgg_1_zxj.setText(mItem.getmMarketInfoUs().zgg.get(0).zxj);
                TextViewUtil.updateColorByValue(mHolder.us_zgg_1_zxj, mHolder.us_zgg_1_zxj.getText().toString());
                mHolder.us_zgg_1_code.setText(mItem.getmMarketInfoUs().zgg.get(0).code.split("us")[1]);
                if (!mItem.getmMarketInfoUs().zgg.get(0).zdf.startsWith("-")){
                    mHolder.us_zgg_1_zdf.setText("+" + mItem.getmMarketInfoUs().zgg.get(0).zdf + "%");
                }else{
                    mHolder.us_zgg_1_zdf.setText(mItem.getmMarketInfoUs().zgg.get(0).zdf + "%");
                }

            }
            // The listener is attached even when the cell above was not filled. With an empty zgg
            // list it does nothing.
            mHolder.us_zgg_1_content.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if(null != mItem.getmMarketInfoUs().zgg && mItem.getmMarketInfoUs().zgg.size()!=0){
                        Intent i = new Intent(mContext, PortfolioStockDetailActivity.class);
                        i.putExtra("portfolio_web_stock_name", mItem.getmMarketInfoUs().zgg.get(0).name);
                        i.putExtra("portfolio_web_stock_code", mItem.getmMarketInfoUs().zgg.get(0).code);
                        mContext.startActivity(i);
                    }
                }
            });
            // Cells are filled row by row, alternating between the two lists: kjg 1, zgg 1, kjg 2,
            // zgg 2, kjg 3, zgg 3. Each cell's check is independent, so one list can fill while
            // the other stays empty.
            if (mItem.getmMarketInfoUs().ustec != null && mItem.getmMarketInfoUs().ustec.size() > 1 && mItem.getmMarketInfoUs().ustec.get(1).code.split("us").length > 1){
                mHolder.us_kjg_2_name.setText(mItem.getmMarketInfoUs().ustec.get(1).name);
                mHolder.us_kjg_2_zxj.setText(mItem.getmMarketInfoUs().ustec.get(1).zxj);
                TextViewUtil.updateColorByValue(mHolder.us_kjg_2_zxj, mHolder.us_kjg_2_zxj.getText().toString());
                mHolder.us_kjg_2_code.setText(mItem.getmMarketInfoUs().ustec.get(1).code.split("us")[1]);
                if (!mItem.getmMarketInfoUs().ustec.get(1).zdf.startsWith("-")){
                    mHolder.us_kjg_2_zdf.setText("+" + mItem.getmMarketInfoUs().ustec.get(1).zdf + "%");
                }else{
                    mHolder.us_kjg_2_zdf.setText(mItem.getmMarketInfoUs().ustec.get(1).zdf + "%");
                }

            }
            // This handler opens the second ustec entry.
            mHolder.us_kjg_2_content.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // ">= 2" here is the same bound as "> 1" in the fill check above. A tap only
                    // acts when index 1 exists.
                    if(null != mItem.getmMarketInfoUs().ustec && mItem.getmMarketInfoUs().ustec.size() >= 2 ){
                        Intent i = new Intent(mContext, PortfolioStockDetailActivity.class);
                        i.putExtra("portfolio_web_stock_name", mItem.getmMarketInfoUs().ustec.get(1).name);
                        i.putExtra("portfolio_web_stock_code", mItem.getmMarketInfoUs().ustec.get(1).code);
                        mContext.startActivity(i);
                    }
                }
            });
            // The second zgg cell needs two entries and a second entry whose code splits into at
            // least two parts on "us".
            if (mItem.getmMarketInfoUs().zgg != null && mItem.getmMarketInfoUs().zgg.size() > 1 && mItem.getmMarketInfoUs().zgg.get(1).code.split("us").length > 1){
                mHolder.us_zgg_2_name.setText(mItem.getmMarketInfoUs().zgg.get(1).name);
                mHolder.us_zgg_2_zxj.setText(mItem.getmMarketInfoUs().zgg.get(1).zxj);
                TextViewUtil.updateColorByValue(mHolder.us_zgg_2_zxj, mHolder.us_zgg_2_zxj.getText().toString());
                mHolder.us_zgg_2_code.setText(mItem.getmMarketInfoUs().zgg.get(1).code.split("us")[1]);
                if (!mItem.getmMarketInfoUs().zgg.get(1).zdf.startsWith("-")){
                    mHolder.us_zgg_2_zdf.setText("+" + mItem.getmMarketInfoUs().zgg.get(1).zdf + "%");
                }else{
                    mHolder.us_zgg_2_zdf.setText(mItem.getmMarketInfoUs().zgg.get(1).zdf + "%");
                }

            }
            mHolder.us_zgg_2_content.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // The handler requires at least two zgg entries before it reads index 1.
                    if(null != mItem.getmMarketInfoUs().zgg && mItem.getmMarketInfoUs().zgg.size() >= 2 ){
                        Intent i = new Intent(mContext, PortfolioStockDetailActivity.class);
                        i.putExtra("portfolio_web_stock_name", mItem.getmMarketInfoUs().zgg.get(1).name);
                        i.putExtra("portfolio_web_stock_code", mItem.getmMarketInfoUs().zgg.get(1).code);
                        mContext.startActivity(i);
                    }
                }
            });
            // The third kjg cell is the last one. ustec entries past index 2 are not displayed.
            if (mItem.getmMarketInfoUs().ustec != null && mItem.getmMarketInfoUs().ustec.size() > 2 && mItem.getmMarketInfoUs().ustec.get(2).code.split("us").length > 1){
                mHolder.us_kjg_3_name.setText(mItem.getmMarketInfoUs().ustec.get(2).name);
                mHolder.us_kjg_3_zxj.setText(mItem.getmMarketInfoUs().ustec.get(2).zxj);
                TextViewUtil.updateColorByValue(mHolder.us_kjg_3_zxj, mHolder.us_kjg_3_zxj.getText().toString());
                mHolder.us_kjg_3_code.setText(mItem.getmMarketInfoUs().ustec.get(2).code.split("us")[1]);
                if (!mItem.getmMarketInfoUs().ustec.get(2).zdf.startsWith("-")){
                    mHolder.us_kjg_3_zdf.setText("+" + mItem.getmMarketInfoUs().ustec.get(2).zdf + "%");
                }else{
                    mHolder.us_kjg_3_zdf.setText(mItem.getmMarketInfoUs().ustec.get(2).zdf + "%");
                }

            }
            mHolder.us_kjg_3_content.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if(null != mItem.getmMarketInfoUs().ustec && mItem.getmMarketInfoUs().ustec.size() >= 3){
                        Intent i = new Intent(mContext, PortfolioStockDetailActivity.class);
                        i.putExtra("portfolio_web_stock_name", mItem.getmMarketInfoUs().ustec.get(2).name);
                        i.putExtra("portfolio_web_stock_code", mItem.getmMarketInfoUs().ustec.get(2).code);
                        mContext.startActivity(i);
                    }
                }
            });
            // The third zgg cell is likewise the last one. zgg entries past index 2 are not
            // displayed.
            if (mItem.getmMarketInfoUs().zgg != null && mItem.getmMarketInfoUs().zgg.size() > 2 && mItem.getmMarketInfoUs().zgg.get(2).code.split("us").length > 1){
                mHolder.us_zgg_3_name.setText(mItem.getmMarketInfoUs().zgg.get(2).name);
                mHolder.us_zgg_3_zxj.setText(mItem.getmMarketInfoUs().zgg.get(2).zxj);
                TextViewUtil.updateColorByValue(mHolder.us_zgg_3_zxj, mHolder.us_zgg_3_zxj.getText().toString());
                mHolder.us_zgg_3_code.setText(mItem.getmMarketInfoUs().zgg.get(2).code.split("us")[1]);
                if (!mItem.getmMarketInfoUs().zgg.get(2).zdf.startsWith("-")){
                    mHolder.us_zgg_3_zdf.setText("+" + mItem.getmMarketInfoUs().zgg.get(2).zdf + "%");
                }else{
                    mHolder.us_zgg_3_zdf.setText(mItem.getmMarketInfoUs().zgg.get(2).zdf + "%");
                }

            }
            // The handler opens the third zgg entry with its full code, and only if at least three
            // entries exist when tapped.
            mHolder.us_zgg_3_content.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if(null != mItem.getmMarketInfoUs().zgg && mItem.getmMarketInfoUs().zgg.size() >= 3 ){
                        Intent i = new Intent(mContext, PortfolioStockDetailActivity.class);
                        i.putExtra("portfolio_web_stock_name", mItem.getmMarketInfoUs().zgg.get(2).name);
                        i.putExtra("portfolio_web_stock_code", mItem.getmMarketInfoUs().zgg.get(2).code);
                        mContext.startActivity(i);
                    }
                }
            });
            
        }
    }
    
    /**
     * Opens the industry list screen. It does nothing unless all three strings are non-null and
     * non-empty, so a row whose industry data lacks a name or code produces no navigation.
     */
    private void openBKListActivity(String market, String marketName, String industry) {
        // The literal "" is compared with each argument, so a null argument is caught by the
        // earlier null checks rather than throwing.
        if(market != null  && marketName != null && industry != null
                && !"".equals(market) && !"".equals(marketName) && !"".equals(industry)) {
            // The extras carry the market tag ("hs" or "hk"), the industry name and the industry
            // code, under the keys the list screen reads.
            Intent i = new Intent(mContext, PortfolioListActivity.class);
            i.putExtra("portfolio_market_name", marketName);
            i.putExtra("portfolio_market", market);
            i.putExtra("portfolio_industry", industry);
            mContext.startActivity(i);
        }
    }
}
