/*
 * Builds the rows of a market summary list, one row per PortfolioMarketInfoItem, and picks
 * Shanghai/Shenzhen (沪深), Hong Kong (港股) or US (美股) content from the item's tag. getView inflates
 * a row or reuses a recycled one, keeping its subviews in a ViewHolder stored as the view's tag.
 * It then applies day or night colors based on the inherited themeHelper, and binds the item taken
 * from the inherited data list. Binding fills two index blocks chosen by index code. It then fills
 * up to four industry rows (沪深/港股), or three tech rows and three zgg rows (美股), and attaches click
 * listeners that receive this adapter plus the item or an index's name and code. openPortfolioList
 * opens PortfolioListActivity, and every row reports itself disabled, so taps reach only the
 * listeners set on child views.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.vertical.portfolio.R;
import com.tencent.news.vertical.portfolio.copy.BasePortfolioAdapter;
import com.tencent.news.vertical.portfolio.model.MarketZSItem;
import com.tencent.news.vertical.portfolio.model.PortfolioMarketInfoItem;
import com.tencent.news.vertical.portfolio.widget.ZSIndexBlock;

/**
 * Adapter over PortfolioMarketInfoItem rows. It reads the fields context, listView, data and
 * themeHelper, which are declared in BasePortfolioAdapter rather than here.
 */
public class MarketInfoAdapter extends BasePortfolioAdapter<PortfolioMarketInfoItem> {

    /**
     * Stores the context and list in the inherited fields. The context is used for inflation,
     * night color lookups and starting activities, so it must be set before the first getView
     * call.
     */
    public MarketInfoAdapter(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
    }


    /**
     * Delegates to renderView with no holder argument; the view it returns is what ListView shows
     * and may later hand back as convertView for another position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return renderView(convertView, position, null);
    }

    /**
     * Runs three steps in a fixed order: get a holder (inflate and look up views, or read the
     * tag), apply the current theme, then bind data. Theme and data are applied on every call,
     * because a recycled row still carries whatever colors and texts its previous position left
     * behind.
     */
    private View renderView(View convertView, int position,
                            ViewHolder holderTmp) {
        ViewHolder holder;
        // A null convertView means a fresh row, so the findViewById lookups run once per inflated
        // row and not once per bind. findViewById returns null for an id missing from
        // portfolio_market_info_item. The theme and bind methods call methods on these fields
        // directly, so every id here must exist in that layout or a later call throws
        // NullPointerException.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.portfolio_market_info_item, null);
            holder.marketLayout = (LinearLayout) convertView.findViewById(R.id.portfolio_market_layout);
            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.portfolio_market_title_layout);
            holder.titleView = (TextView) convertView.findViewById(R.id.portfolio_market_title);
            holder.leftIndexBlock = (ZSIndexBlock) convertView.findViewById(R.id.portfolio_market_block_left);
            holder.rightIndexBlock = (ZSIndexBlock) convertView.findViewById(R.id.portfolio_market_block_right);
            holder.zCountLayout = (LinearLayout) convertView.findViewById(R.id.portfolio_market_z_count_content);
            holder.zCountView = (TextView) convertView.findViewById(R.id.portfolio_market_z_count);
            holder.pCountView = (TextView) convertView.findViewById(R.id.portfolio_market_p_count);
            holder.dCountView = (TextView) convertView.findViewById(R.id.portfolio_market_d_count);

            holder.industryTitleView = (TextView) convertView.findViewById(R.id.hangye_title);
            holder.hshkLayout = (LinearLayout) convertView.findViewById(R.id.hshk_content);
            holder.industry1NameView = (TextView) convertView.findViewById(R.id.rm_hy_1_name);
            holder.industry1PriceView = (TextView) convertView.findViewById(R.id.rm_hy_1_price);
            holder.industry2NameView = (TextView) convertView.findViewById(R.id.rm_hy_2_name);
            holder.industry2PriceView = (TextView) convertView.findViewById(R.id.rm_hy_2_price);
            holder.industry3NameView = (TextView) convertView.findViewById(R.id.rm_hy_3_name);
            holder.industry3PriceView = (TextView) convertView.findViewById(R.id.rm_hy_3_price);
            holder.industry4NameView = (TextView) convertView.findViewById(R.id.rm_hy_4_name);
            holder.industry4PriceView = (TextView) convertView.findViewById(R.id.rm_hy_4_price);
            holder.industry1Layout = (RelativeLayout) convertView.findViewById(R.id.rm_hy_1_content);
            holder.industry2Layout = (RelativeLayout) convertView.findViewById(R.id.rm_hy_2_content);
            holder.industry3Layout = (RelativeLayout) convertView.findViewById(R.id.rm_hy_3_content);
            holder.industry4Layout = (RelativeLayout) convertView.findViewById(R.id.rm_hy_4_content);
            holder.usLayout = (LinearLayout) convertView.findViewById(R.id.us_content);
            holder.usKjg1NameView = (TextView) convertView.findViewById(R.id.us_kjg_1_name);
            holder.usKjg1PriceView = (TextView) convertView.findViewById(R.id.us_kjg_1_zxj);
            holder.usKjg1CodeView = (TextView) convertView.findViewById(R.id.us_kjg_1_code);
            holder.usKjg1ChangeView = (TextView) convertView.findViewById(R.id.us_kjg_1_zdf);
            holder.usKjg2NameView = (TextView) convertView.findViewById(R.id.us_kjg_2_name);
            holder.usKjg2PriceView = (TextView) convertView.findViewById(R.id.us_kjg_2_zxj);
            holder.usKjg2CodeView = (TextView) convertView.findViewById(R.id.us_kjg_2_code);
            holder.usKjg2ChangeView = (TextView) convertView.findViewById(R.id.us_kjg_2_zdf);
            holder.usKjg3NameView = (TextView) convertView.findViewById(R.id.us_kjg_3_name);
            holder.usKjg3PriceView = (TextView) convertView.findViewById(R.id.us_kjg_3_zxj);
            holder.usKjg3CodeView = (TextView) convertView.findViewById(R.id.us_kjg_3_code);
            holder.usKjg3ChangeView = (TextView) convertView.findViewById(R.id.us_kjg_3_zdf);
            holder.usZgg1NameView = (TextView) convertView.findViewById(R.id.us_zgg_1_name);
            holder.usZgg1PriceView = (TextView) convertView.findViewById(R.id.us_zgg_1_zxj);
            holder.usZgg1CodeView = (TextView) convertView.findViewById(R.id.us_zgg_1_code);
            holder.usZgg1ChangeView = (TextView) convertView.findViewById(R.id.us_zgg_1_zdf);
            holder.usZgg2NameView = (TextView) convertView.findViewById(R.id.us_zgg_2_name);
            holder.usZgg2PriceView = (TextView) convertView.findViewById(R.id.us_zgg_2_zxj);
            holder.usZgg2CodeView = (TextView) convertView.findViewById(R.id.us_zgg_2_code);
            holder.usZgg2ChangeView = (TextView) convertView.findViewById(R.id.us_zgg_2_zdf);
            holder.usZgg3NameView = (TextView) convertView.findViewById(R.id.us_zgg_3_name);
            holder.usZgg3PriceView = (TextView) convertView.findViewById(R.id.us_zgg_3_zxj);
            holder.usZgg3CodeView = (TextView) convertView.findViewById(R.id.us_zgg_3_code);
            holder.usZgg3ChangeView = (TextView) convertView.findViewById(R.id.us_zgg_3_zdf);
            holder.usZgg1Layout = (LinearLayout) convertView.findViewById(R.id.us_zgg_1_content);
            holder.usZgg2Layout = (LinearLayout) convertView.findViewById(R.id.us_zgg_2_content);
            holder.usZgg3Layout = (LinearLayout) convertView.findViewById(R.id.us_zgg_3_content);
            holder.usKjg1Layout = (LinearLayout) convertView.findViewById(R.id.us_kjg_1_content);
            holder.usKjg2Layout = (LinearLayout) convertView.findViewById(R.id.us_kjg_2_content);
            holder.usKjg3Layout = (LinearLayout) convertView.findViewById(R.id.us_kjg_3_content);
            holder.usHangye1NameView = (TextView) convertView.findViewById(R.id.us_hangye_name_1);
            holder.usHangye2NameView = (TextView) convertView.findViewById(R.id.us_hangye_name_2);
            holder.zsLayout = (LinearLayout) convertView.findViewById(R.id.ZSIndexBlockLayout);


            // The holder is kept as the view's tag so the else branch can get it back without
            // repeating the lookups. The cast there assumes nothing else ever replaces this tag.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The theme is read on every render, so a theme change reaches a row only when getView
        // runs for it again. Each theme method resets the colors and backgrounds the other one
        // sets, so a recycled row never mixes the two.
        if (themeHelper.isNightTheme()) {
            applyNightTheme(holder);
        } else {
            applyDayTheme(holder);
        }

        // position indexes the inherited data list. A null entry is passed on to bindItem, which
        // then returns early and leaves the row showing its previous texts.
        PortfolioMarketInfoItem item = data.get(position);

        // Binding runs after theming. The price views that binding colors through
        // PortfolioTextUtil are not touched by either theme method, so those colors survive; the
        // US name, code and change views keep the theme's text color.
        bindItem(item, holder);

        return convertView;
    }


    /**
     * 白天主题切换
     */
    public void applyDayTheme(ViewHolder holder) {
        // A null holder is ignored. 0xfff0f0f0 is opaque rgb(240, 240, 240), since 0xf0 = 240, so
        // the outer layout matches the panel colors set with Color.rgb below. The title gets a
        // slightly darker rgb(230, 230, 230) strip, and 0xff000000 is opaque black for all text
        // set here.
        if (holder != null) {
            holder.marketLayout.setBackgroundColor(0xfff0f0f0);
            holder.titleLayout.setBackgroundColor(0xfff0f0f0);
            holder.titleView.setTextColor(0xff000000);
            holder.titleView.setBackgroundColor(Color.rgb(230, 230, 230));
            holder.hshkLayout.setBackgroundColor(Color.rgb(240, 240, 240));
            holder.usLayout.setBackgroundColor(Color.rgb(240, 240, 240));
            holder.zCountLayout.setBackgroundColor(Color.rgb(240, 240, 240));
            holder.zsLayout.setBackgroundColor(Color.rgb(240, 240, 240));
            holder.leftIndexBlock.setBackgroundColor(Color.rgb(240, 240, 240));
            holder.rightIndexBlock.setBackgroundColor(Color.rgb(240, 240, 240));
            holder.industryTitleView.setTextColor(0xff000000);
            holder.usKjg1NameView.setTextColor(0xff000000);
            holder.usKjg1CodeView.setTextColor(0xff000000);
            holder.usKjg1ChangeView.setTextColor(0xff000000);
            holder.usKjg2NameView.setTextColor(0xff000000);
            holder.usKjg2CodeView.setTextColor(0xff000000);
            holder.usKjg2ChangeView.setTextColor(0xff000000);
            holder.usKjg3NameView.setTextColor(0xff000000);
            holder.usKjg3CodeView.setTextColor(0xff000000);
            holder.usKjg3ChangeView.setTextColor(0xff000000);
            holder.usZgg1NameView.setTextColor(0xff000000);
            holder.usZgg1CodeView.setTextColor(0xff000000);
            holder.usZgg1ChangeView.setTextColor(0xff000000);
            holder.usZgg2NameView.setTextColor(0xff000000);
            holder.usZgg2CodeView.setTextColor(0xff000000);
            holder.usZgg2ChangeView.setTextColor(0xff000000);
            holder.usZgg3NameView.setTextColor(0xff000000);
            holder.usZgg3CodeView.setTextColor(0xff000000);
            holder.usZgg3ChangeView.setTextColor(0xff000000);
            holder.usHangye1NameView.setTextColor(0xff000000);
            holder.usHangye2NameView.setTextColor(0xff000000);
            holder.industry1NameView.setTextColor(0xff000000);
            holder.industry2NameView.setTextColor(0xff000000);
            holder.industry3NameView.setTextColor(0xff000000);
            holder.industry4NameView.setTextColor(0xff000000);
            //白天热门行业与美股：去掉夜间背景
            holder.industry1Layout.setBackgroundResource(0);
            holder.industry2Layout.setBackgroundResource(0);
            holder.industry3Layout.setBackgroundResource(0);
            holder.industry4Layout.setBackgroundResource(0);
            // The six US row layouts are cleared as well. Without these calls, a row last drawn in
            // night mode would keep the night drawables when it is reused in day mode.
            holder.usZgg1Layout.setBackgroundResource(0);
            holder.usZgg2Layout.setBackgroundResource(0);
            holder.usZgg3Layout.setBackgroundResource(0);
            holder.usKjg1Layout.setBackgroundResource(0);
            holder.usKjg2Layout.setBackgroundResource(0);
            holder.usKjg3Layout.setBackgroundResource(0);
        }
    }

    /**
     * 夜间主题切换  关注市场信息
     */
    public void applyNightTheme(ViewHolder holder) {
        // A null holder is ignored. Panels get dark rgb(24, 26, 29) and the title strip rgb(33,
        // 34, 37), while most text takes the night_portfolio_market_info_zs_color resource, looked
        // up from the context on each call.
        if (holder != null) {
            holder.marketLayout.setBackgroundColor(Color.rgb(24, 26, 29));
            holder.titleView.setBackgroundColor(Color.rgb(33, 34, 37));
            // This text color does not last: later in this method the title's color is set again
            // from night_portfolio_market_info_title_color, and that resource is what shows.
            holder.titleView.setTextColor(Color.rgb(119, 122, 125));
            holder.titleLayout.setBackgroundColor(Color.rgb(24, 26, 29));
            holder.hshkLayout.setBackgroundColor(Color.rgb(24, 26, 29));
            holder.usLayout.setBackgroundColor(Color.rgb(24, 26, 29));
            holder.zCountLayout.setBackgroundColor(Color.rgb(24, 26, 29));
            holder.zsLayout.setBackgroundColor(Color.rgb(24, 26, 29));
            holder.leftIndexBlock.setBackgroundColor(Color.rgb(24, 26, 29));
            holder.rightIndexBlock.setBackgroundColor(Color.rgb(24, 26, 29));
            holder.industryTitleView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.usKjg1NameView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.usKjg1CodeView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.usKjg1ChangeView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.usKjg2NameView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.usKjg2CodeView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.usKjg2ChangeView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.usKjg3NameView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.usKjg3CodeView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.usKjg3ChangeView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.usZgg1NameView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.usZgg1CodeView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.usZgg1ChangeView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.usZgg2NameView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.usZgg2CodeView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.usZgg2ChangeView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.usZgg3NameView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.usZgg3CodeView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.usZgg3ChangeView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.usHangye1NameView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.usHangye2NameView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            // zsLayout already got this color above; setting it again changes nothing visible.
            holder.zsLayout.setBackgroundColor(Color.rgb(24, 26, 29));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_title_color));
            //夜间热门行业
            holder.industry1NameView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.industry2NameView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.industry3NameView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));
            holder.industry4NameView.setTextColor(context.getResources().getColor(R.color.night_portfolio_market_info_zs_color));

            // Industry rows 1 and 3 get the left-side drawable and rows 2 and 4 the right-side
            // one. applyDayTheme clears all four with resource 0.
            holder.industry1Layout.setBackgroundResource(R.drawable.night_portfolia_market_hangye_left_bg);
            holder.industry3Layout.setBackgroundResource(R.drawable.night_portfolia_market_hangye_left_bg);
            holder.industry2Layout.setBackgroundResource(R.drawable.night_portfolia_market_hangye_right_bg);
            holder.industry4Layout.setBackgroundResource(R.drawable.night_portfolia_market_hangye_right_bg);
            //夜间美股
            holder.usZgg1Layout.setBackgroundResource(R.drawable.night_portfolia_market_hangye_left_bg);
            holder.usZgg2Layout.setBackgroundResource(R.drawable.night_portfolia_market_hangye_left_bg);
            holder.usZgg3Layout.setBackgroundResource(R.drawable.night_portfolia_market_hangye_left_bg);
            // All three zgg rows get the left drawable and all three kjg rows the right drawable,
            // the same pairing used for the industry rows.
            holder.usKjg1Layout.setBackgroundResource(R.drawable.night_portfolia_market_hangye_right_bg);
            holder.usKjg2Layout.setBackgroundResource(R.drawable.night_portfolia_market_hangye_right_bg);
            holder.usKjg3Layout.setBackgroundResource(R.drawable.night_portfolia_market_hangye_right_bg);
        }
    }

    /**
     * Holds the subviews of one inflated row; one instance exists per inflated view and is stored
     * as its tag. The fields have package access so renderView, the theme methods and the bind
     * methods fill and read them directly.
     */
    protected static class ViewHolder {
        LinearLayout marketLayout;
        LinearLayout titleLayout;
        TextView titleView;
        LinearLayout zCountLayout;
        LinearLayout hshkLayout;//沪深、港股
        LinearLayout usLayout;//美股
        LinearLayout zsLayout;//指数
        TextView zCountView;
        TextView pCountView;
        TextView dCountView;
        /**
         * The two index blocks are filled through setIndexItem with the matching index and get a
         * click listener carrying that index's name and code.
         */
        ZSIndexBlock leftIndexBlock;
        ZSIndexBlock rightIndexBlock;
        //沪深、港股
        TextView industryTitleView;//热门行业
        /**
         * Industry rows 1 to 4 show list entries 0 to 3 of the 沪深 averatio_0 list or the 港股
         * hk_industry_list. Name views get bd_name and Price views get bd_zdf with a sign and a
         * percent sign.
         */
        TextView industry1NameView;
        TextView industry1PriceView;
        TextView industry2NameView;
        TextView industry2PriceView;
        TextView industry3NameView;
        TextView industry3PriceView;
        TextView industry4NameView;
        TextView industry4PriceView;
        RelativeLayout industry1Layout;
        RelativeLayout industry2Layout;
        RelativeLayout industry3Layout;
        RelativeLayout industry4Layout;

        //美股
        TextView usKjg1NameView;
        /**
         * Kjg rows 1 to 3 show ustec entries 0 to 2 and Zgg rows 1 to 3 show zgg entries 0 to 2.
         * Price views get zxj, Code views the part of the code after the "us" split, and Change
         * views zdf with a sign and a percent sign.
         */
        TextView usKjg1PriceView;
        TextView usKjg1CodeView;
        TextView usKjg1ChangeView;
        TextView usKjg2NameView;
        TextView usKjg2PriceView;
        TextView usKjg2CodeView;
        TextView usKjg2ChangeView;
        TextView usKjg3NameView;
        TextView usKjg3PriceView;
        TextView usKjg3CodeView;
        TextView usKjg3ChangeView;
        TextView usZgg1NameView;
        TextView usZgg1PriceView;
        TextView usZgg1CodeView;
        TextView usZgg1ChangeView;
        TextView usZgg2NameView;
        TextView usZgg2PriceView;
        TextView usZgg2CodeView;
        TextView usZgg2ChangeView;
        TextView usZgg3NameView;
        TextView usZgg3PriceView;
        TextView usZgg3CodeView;
        TextView usZgg3ChangeView;
        /**
         * These two name views are only colored by the theme methods; nothing in this adapter sets
         * their text.
         */
        TextView usHangye1NameView;
        TextView usHangye2NameView;
        /**
         * The six US row layouts carry the per-row click listeners and the night-theme background
         * drawables.
         */
        LinearLayout usZgg1Layout;
        LinearLayout usZgg2Layout;
        LinearLayout usZgg3Layout;
        LinearLayout usKjg1Layout;
        LinearLayout usKjg2Layout;
        LinearLayout usKjg3Layout;
    }

    /**
     * Returns before touching any view when the item or its tag is null, so a recycled row keeps
     * its previous market's content.
     */
    private void bindItem(PortfolioMarketInfoItem item, ViewHolder holder) {
        if (item == null || item.getTAG() == null) {
            return;
        }
        // The tag comparison is exact and case-sensitive. Only the two strings below pick 沪深 or
        // 港股; any other tag, including unknown ones, is bound as US data.
        String TAG = item.getTAG();
        if (TAG.equals("PORTFOLIO_GET_HS_MARKET_INFOS")) {
            bindHsMarketInfo(item, holder);
        } else if (TAG.equals("PORTFOLIO_GET_HK_MARKET_INFOS")) {
            bindHkMarketInfo(item, holder);
        } else {
            bindUsMarketInfo(item, holder);
        }
    }

    /**
     * 绑定沪深市场信息
     */
    private void bindHsMarketInfo(PortfolioMarketInfoItem item,
                                  final ViewHolder holder) {
        // Shows the shared 沪深/港股 panel and the industry title and hides the US panel. This must
        // happen before the data guard, because a recycled row may still have the US layout
        // showing.
        holder.titleView.setText("沪深");
        holder.hshkLayout.setVisibility(View.VISIBLE);
        holder.industryTitleView.setVisibility(View.VISIBLE);
        holder.usLayout.setVisibility(View.GONE);
        // Only this market makes the title non-clickable. The 港股 and 美股 binds leave the title's
        // clickable state as a recycled row had it.
        holder.titleView.setClickable(false);

        // Without 沪深 data or its zs list, binding stops here. The index blocks, industry texts and
        // listeners then keep whatever the reused row last showed.
        if (item != null && item.getmMarketInfoHs() != null && item.getmMarketInfoHs().zs != null) {
            // Each zs entry is compared case-insensitively against the two index codes, and
            // entries matching neither are skipped. If two entries share a code, the later one
            // wins, because both setIndexItem and setOnClickListener run again.
            for (MarketZSItem zsItem : item.getmMarketInfoHs().zs) {
                if (zsItem.code.equalsIgnoreCase("sh000001")) {
                    holder.leftIndexBlock.setIndexItem(zsItem);
                    String name = zsItem.name;
                    String code = zsItem.code;
                    // The listener gets this adapter plus the name and code read at bind time, so
                    // a tap uses the values of the data that was last bound.
                    holder.leftIndexBlock.setOnClickListener(new HsLeftIndexClickListener(this, name, code));
                } else if (zsItem.code.equalsIgnoreCase("sz399001")) {
                    holder.rightIndexBlock.setIndexItem(zsItem);
                    String name = zsItem.name;
                    String code = zsItem.code;
                    holder.rightIndexBlock.setOnClickListener(new HsRightIndexClickListener(this, name, code));
                }
            }

            // The size check guards get(0). Entry 0 fills industry row 1 only when the list exists
            // and is non-empty.
            if (item.getmMarketInfoHs().averatio_0 != null && item.getmMarketInfoHs().averatio_0.size() > 0) {
                holder.industry1NameView.setText(item.getmMarketInfoHs().averatio_0.get(0).bd_name);
                // A value not starting with "-" gets a leading "+": "1.25" becomes "+1.25%",
                // "0.00" becomes "+0.00%", and "-0.80" stays "-0.80%".
                if (!item.getmMarketInfoHs().averatio_0.get(0).bd_zdf.startsWith("-")) {
                    holder.industry1PriceView.setText("+" + item.getmMarketInfoHs().averatio_0.get(0).bd_zdf + "%");
                } else {
                    holder.industry1PriceView.setText(item.getmMarketInfoHs().averatio_0.get(0).bd_zdf + "%");
                }
                // The color helper is passed the displayed text, including the added sign and
                // percent sign, not the raw bd_zdf value.
                PortfolioTextUtil.setChangeColorByText(holder.industry1PriceView, holder.industry1PriceView.getText().toString());//设置文字颜色
            }

            // The listener is attached even when the list is empty or missing. It gets the whole
            // item rather than the row's entry.
            holder.industry1Layout.setOnClickListener(new HsIndustry0ClickListener(this, item));

            // Rows 2 to 4 repeat the pattern with size checks of more than 1, 2 and 3. For
            // example, a 2-entry list fills rows 1 and 2, while rows 3 and 4 keep the texts from
            // the recycled row or the layout's defaults.
            if (item.getmMarketInfoHs().averatio_0 != null && item.getmMarketInfoHs().averatio_0.size() > 1) {
                holder.industry2NameView.setText(item.getmMarketInfoHs().averatio_0.get(1).bd_name);
                if (!item.getmMarketInfoHs().averatio_0.get(1).bd_zdf.startsWith("-")) {
                    holder.industry2PriceView.setText("+" + item.getmMarketInfoHs().averatio_0.get(1).bd_zdf + "%");
                } else {
                    holder.industry2PriceView.setText(item.getmMarketInfoHs().averatio_0.get(1).bd_zdf + "%");
                }
                PortfolioTextUtil.setChangeColorByText(holder.industry2PriceView, holder.industry2PriceView.getText().toString());//设置文字颜色
            }

            holder.industry2Layout.setOnClickListener(new HsIndustry1ClickListener(this, item));
            if (item.getmMarketInfoHs().averatio_0 != null && item.getmMarketInfoHs().averatio_0.size() > 2) {
                holder.industry3NameView.setText(item.getmMarketInfoHs().averatio_0.get(2).bd_name);
                if (!item.getmMarketInfoHs().averatio_0.get(2).bd_zdf.startsWith("-")) {
                    holder.industry3PriceView.setText("+" + item.getmMarketInfoHs().averatio_0.get(2).bd_zdf + "%");
                } else {
                    holder.industry3PriceView.setText(item.getmMarketInfoHs().averatio_0.get(2).bd_zdf + "%");
                }
                PortfolioTextUtil.setChangeColorByText(holder.industry3PriceView, holder.industry3PriceView.getText().toString());//设置文字颜色
            }

            holder.industry3Layout.setOnClickListener(new HsIndustry2ClickListener(this, item));
            if (item.getmMarketInfoHs().averatio_0 != null && item.getmMarketInfoHs().averatio_0.size() > 3) {
                holder.industry4NameView.setText(item.getmMarketInfoHs().averatio_0.get(3).bd_name);
                if (!item.getmMarketInfoHs().averatio_0.get(3).bd_zdf.startsWith("-")) {
                    holder.industry4PriceView.setText("+" + item.getmMarketInfoHs().averatio_0.get(3).bd_zdf + "%");
                } else {
                    holder.industry4PriceView.setText(item.getmMarketInfoHs().averatio_0.get(3).bd_zdf + "%");
                }
                PortfolioTextUtil.setChangeColorByText(holder.industry4PriceView, holder.industry4PriceView.getText().toString());//设置文字颜色
            }
            holder.industry4Layout.setOnClickListener(new HsIndustry3ClickListener(this, item));
        }
    }

    /**
     * 绑定港股市场信息
     */
    private void bindHkMarketInfo(PortfolioMarketInfoItem item,
                                  final ViewHolder holder) {
        // Uses the same panel setup as 沪深 but does not change the title's clickable state.
        holder.titleView.setText("港股");
        holder.hshkLayout.setVisibility(View.VISIBLE);
        holder.industryTitleView.setVisibility(View.VISIBLE);
        holder.usLayout.setVisibility(View.GONE);

        // Without 港股 data or its zs list, binding stops, and the blocks, rows and listeners keep
        // their previous content.
        if (item != null && item.getmMarketInfoHk() != null && item.getmMarketInfoHk().zs != null) {
            for (MarketZSItem zsItem : item.getmMarketInfoHk().zs) {
                // The codes are matched case-insensitively. The first code goes to the left block
                // and the second to the right block, and a later duplicate replaces an earlier
                // match.
                if (zsItem.code.equalsIgnoreCase("hkHSI")) {
                    holder.leftIndexBlock.setIndexItem(zsItem);
                    String name = zsItem.name;
                    String code = zsItem.code;
                    holder.leftIndexBlock.setOnClickListener(new HkLeftIndexClickListener(this, name, code));
                } else if (zsItem.code.equalsIgnoreCase("hkHSCEI")) {
                    holder.rightIndexBlock.setIndexItem(zsItem);
                    String name = zsItem.name;
                    String code = zsItem.code;
                    holder.rightIndexBlock.setOnClickListener(new HkRightIndexClickListener(this, name, code));
                }
            }

            // Industry rows come from hk_industry_list and follow the same size checks, sign rule
            // and color call as the 沪深 rows.
            if (item.getmMarketInfoHk().hk_industry_list != null && item.getmMarketInfoHk().hk_industry_list.size() > 0) {
                holder.industry1NameView.setText(item.getmMarketInfoHk().hk_industry_list.get(0).bd_name);
                if (!item.getmMarketInfoHk().hk_industry_list.get(0).bd_zdf.startsWith("-")) {
                    holder.industry1PriceView.setText("+" + item.getmMarketInfoHk().hk_industry_list.get(0).bd_zdf + "%");
                } else {
                    holder.industry1PriceView.setText(item.getmMarketInfoHk().hk_industry_list.get(0).bd_zdf + "%");
                }
                PortfolioTextUtil.setChangeColorByText(holder.industry1PriceView, holder.industry1PriceView.getText().toString());//设置文字颜色
            }

            // The listener is set whether or not entry 0 exists, and it gets the whole item.
            holder.industry1Layout.setOnClickListener(new HkIndustry0ClickListener(this, item));

            if (item.getmMarketInfoHk().hk_industry_list != null && item.getmMarketInfoHk().hk_industry_list.size() > 1) {
                holder.industry2NameView.setText(item.getmMarketInfoHk().hk_industry_list.get(1).bd_name);
                if (!item.getmMarketInfoHk().hk_industry_list.get(1).bd_zdf.startsWith("-")) {
                    holder.industry2PriceView.setText("+" + item.getmMarketInfoHk().hk_industry_list.get(1).bd_zdf + "%");
                } else {
                    holder.industry2PriceView.setText(item.getmMarketInfoHk().hk_industry_list.get(1).bd_zdf + "%");
                }
                PortfolioTextUtil.setChangeColorByText(holder.industry2PriceView, holder.industry2PriceView.getText().toString());//设置文字颜色
            }

            holder.industry2Layout.setOnClickListener(new HkIndustry1ClickListener(this, item));

            if (item.getmMarketInfoHk().hk_industry_list != null && item.getmMarketInfoHk().hk_industry_list.size() > 2) {
                holder.industry3NameView.setText(item.getmMarketInfoHk().hk_industry_list.get(2).bd_name);
                if (!item.getmMarketInfoHk().hk_industry_list.get(2).bd_zdf.startsWith("-")) {
                    holder.industry3PriceView.setText("+" + item.getmMarketInfoHk().hk_industry_list.get(2).bd_zdf + "%");
                } else {
                    holder.industry3PriceView.setText(item.getmMarketInfoHk().hk_industry_list.get(2).bd_zdf + "%");
                }
                PortfolioTextUtil.setChangeColorByText(holder.industry3PriceView, holder.industry3PriceView.getText().toString());//设置文字颜色
            }
            holder.industry3Layout.setOnClickListener(new HkIndustry2ClickListener(this, item));

            // The fourth row needs at least four entries; with fewer, its name and change text
            // stay as they were before this bind.
            if (item.getmMarketInfoHk().hk_industry_list != null && item.getmMarketInfoHk().hk_industry_list.size() > 3) {
                holder.industry4NameView.setText(item.getmMarketInfoHk().hk_industry_list.get(3).bd_name);
                if (!item.getmMarketInfoHk().hk_industry_list.get(3).bd_zdf.startsWith("-")) {
                    holder.industry4PriceView.setText("+" + item.getmMarketInfoHk().hk_industry_list.get(3).bd_zdf + "%");
                } else {
                    holder.industry4PriceView.setText(item.getmMarketInfoHk().hk_industry_list.get(3).bd_zdf + "%");
                }
                PortfolioTextUtil.setChangeColorByText(holder.industry4PriceView, holder.industry4PriceView.getText().toString());//设置文字颜色
            }
            holder.industry4Layout.setOnClickListener(new HkIndustry3ClickListener(this, item));
        }
    }

    /**
     * 绑定美股市场信息
     */
    private void bindUsMarketInfo(PortfolioMarketInfoItem item,
                                  final ViewHolder holder) {
        // Hides the 沪深/港股 panel and the industry title and shows the US panel. This runs for every
        // tag that is not one of the two 沪深/港股 tags.
        holder.titleView.setText("美股");
        holder.hshkLayout.setVisibility(View.GONE);
        holder.industryTitleView.setVisibility(View.GONE);
        holder.usLayout.setVisibility(View.VISIBLE);
        // Without US data or its zs list, nothing else is bound and the reused row keeps its
        // earlier content.
        if (item != null && item.getmMarketInfoUs() != null && item.getmMarketInfoUs().zs != null) {
            for (MarketZSItem zsItem : item.getmMarketInfoUs().zs) {
                // The two US index codes are matched case-insensitively into the left and right
                // blocks; other zs entries are ignored.
                if (zsItem.code.equalsIgnoreCase("us.DJI")) {
                    holder.leftIndexBlock.setIndexItem(zsItem);
                    String name = zsItem.name;
                    String code = zsItem.code;
                    holder.leftIndexBlock.setOnClickListener(new UsLeftIndexClickListener(this, name, code));
                } else if (zsItem.code.equalsIgnoreCase("us.IXIC")) {
                    holder.rightIndexBlock.setIndexItem(zsItem);
                    String name = zsItem.name;
                    String code = zsItem.code;
                    holder.rightIndexBlock.setOnClickListener(new UsRightIndexClickListener(this, name, code));
                }
            }

            // Tech entry 0 fills kjg row 1 only if the list is non-empty and the code passes the
            // split check below. This row uses nested ifs; the other US rows use one combined
            // condition with the same effect.
            if (item.getmMarketInfoUs().ustec != null && item.getmMarketInfoUs().ustec.size() > 0) {
                // split takes "us" as a regular expression. "usABC" gives ["", "ABC"], length 2,
                // so the row is bound, while "ABC" gives ["ABC"], length 1, so the row is skipped
                // and keeps its old text.
                if (item.getmMarketInfoUs().ustec.get(0).code.split("us").length > 1) {//保证数据正确
                    holder.usKjg1NameView.setText(item.getmMarketInfoUs().ustec.get(0).name);
                    holder.usKjg1PriceView.setText(item.getmMarketInfoUs().ustec.get(0).zxj);
                    // The color helper is passed the price text zxj as shown, with no sign or
                    // percent sign added.
                    PortfolioTextUtil.setChangeColorByText(holder.usKjg1PriceView, holder.usKjg1PriceView.getText().toString());//设置文字颜色
                    // Element 1 is the text between the first "us" and the next "us" or the end.
                    // For "usABC" that is "ABC".
                    holder.usKjg1CodeView.setText(item.getmMarketInfoUs().ustec.get(0).code.split("us")[1]);
                    // Same sign rule as the industry rows: "2.10" shows "+2.10%" and "-2.10" stays
                    // "-2.10%". No color helper runs on this view, so it keeps the theme's text
                    // color.
                    if (!item.getmMarketInfoUs().ustec.get(0).zdf.startsWith("-")) {
                        holder.usKjg1ChangeView.setText("+" + item.getmMarketInfoUs().ustec.get(0).zdf + "%");
                    } else {
                        holder.usKjg1ChangeView.setText(item.getmMarketInfoUs().ustec.get(0).zdf + "%");
                    }
                }
            }

            // The listener is attached even when entry 0 is missing or fails the check, and it
            // gets the whole item.
            holder.usKjg1Layout.setOnClickListener(new UsTec0ClickListener(this, item));

            // zgg entry 0 fills zgg row 1 when the list has at least one entry and its code passes
            // the same split check.
            if (item.getmMarketInfoUs().zgg != null && item.getmMarketInfoUs().zgg.size() > 0 && item.getmMarketInfoUs().zgg.get(0).code.split("us").length > 1) {
                holder.usZgg1NameView.setText(item.getmMarketInfoUs().zgg.get(0).name);
                holder.usZgg1PriceView.setText(item.getmMarketInfoUs().zgg.get(0).zxj);
                PortfolioTextUtil.setChangeColorByText(holder.usZgg1PriceView, holder.usZgg1PriceView.getText().toString());//设置文字颜色
                // Same code split and length check as the tech rows. Element 1 is the text after
                // the first "us" in the code.
                holder.usZgg1CodeView.setText(item.getmMarketInfoUs().zgg.get(0).code.split("us")[1]);
                if (!item.getmMarketInfoUs().zgg.get(0).zdf.startsWith("-")) {
                    holder.usZgg1ChangeView.setText("+" + item.getmMarketInfoUs().zgg.get(0).zdf + "%");
                } else {
                    holder.usZgg1ChangeView.setText(item.getmMarketInfoUs().zgg.get(0).zdf + "%");
                }
            }

            holder.usZgg1Layout.setOnClickListener(new UsZgg0ClickListener(this, item));

            // Tech entry 1 fills kjg row 2; the list needs at least two entries.
            if (item.getmMarketInfoUs().ustec != null && item.getmMarketInfoUs().ustec.size() > 1 && item.getmMarketInfoUs().ustec.get(1).code.split("us").length > 1) {
                holder.usKjg2NameView.setText(item.getmMarketInfoUs().ustec.get(1).name);
                holder.usKjg2PriceView.setText(item.getmMarketInfoUs().ustec.get(1).zxj);
                PortfolioTextUtil.setChangeColorByText(holder.usKjg2PriceView, holder.usKjg2PriceView.getText().toString());//设置文字颜色
                holder.usKjg2CodeView.setText(item.getmMarketInfoUs().ustec.get(1).code.split("us")[1]);
                if (!item.getmMarketInfoUs().ustec.get(1).zdf.startsWith("-")) {
                    holder.usKjg2ChangeView.setText("+" + item.getmMarketInfoUs().ustec.get(1).zdf + "%");
                } else {
                    holder.usKjg2ChangeView.setText(item.getmMarketInfoUs().ustec.get(1).zdf + "%");
                }
            }

            holder.usKjg2Layout.setOnClickListener(new UsTec1ClickListener(this, item));

            // zgg entry 1 fills zgg row 2; the list needs at least two entries.
            if (item.getmMarketInfoUs().zgg != null && item.getmMarketInfoUs().zgg.size() > 1 && item.getmMarketInfoUs().zgg.get(1).code.split("us").length > 1) {
                holder.usZgg2NameView.setText(item.getmMarketInfoUs().zgg.get(1).name);
                holder.usZgg2PriceView.setText(item.getmMarketInfoUs().zgg.get(1).zxj);
                PortfolioTextUtil.setChangeColorByText(holder.usZgg2PriceView, holder.usZgg2PriceView.getText().toString());//设置文字颜色
                holder.usZgg2CodeView.setText(item.getmMarketInfoUs().zgg.get(1).code.split("us")[1]);
                if (!item.getmMarketInfoUs().zgg.get(1).zdf.startsWith("-")) {
                    holder.usZgg2ChangeView.setText("+" + item.getmMarketInfoUs().zgg.get(1).zdf + "%");
                } else {
                    holder.usZgg2ChangeView.setText(item.getmMarketInfoUs().zgg.get(1).zdf + "%");
                }
            }
            holder.usZgg2Layout.setOnClickListener(new UsZgg1ClickListener(this, item));

            // Tech entry 2 fills kjg row 3; the list needs at least three entries, so a longer
            // ustec list shows only its first three.
            if (item.getmMarketInfoUs().ustec != null && item.getmMarketInfoUs().ustec.size() > 2 && item.getmMarketInfoUs().ustec.get(2).code.split("us").length > 1) {
                holder.usKjg3NameView.setText(item.getmMarketInfoUs().ustec.get(2).name);
                holder.usKjg3PriceView.setText(item.getmMarketInfoUs().ustec.get(2).zxj);
                PortfolioTextUtil.setChangeColorByText(holder.usKjg3PriceView, holder.usKjg3PriceView.getText().toString());//设置文字颜色
                holder.usKjg3CodeView.setText(item.getmMarketInfoUs().ustec.get(2).code.split("us")[1]);
                if (!item.getmMarketInfoUs().ustec.get(2).zdf.startsWith("-")) {
                    holder.usKjg3ChangeView.setText("+" + item.getmMarketInfoUs().ustec.get(2).zdf + "%");
                } else {
                    holder.usKjg3ChangeView.setText(item.getmMarketInfoUs().ustec.get(2).zdf + "%");
                }
            }

            holder.usKjg3Layout.setOnClickListener(new UsTec2ClickListener(this, item));

            // zgg entry 2 fills zgg row 3; entries past index 2 are never shown.
            if (item.getmMarketInfoUs().zgg != null && item.getmMarketInfoUs().zgg.size() > 2 && item.getmMarketInfoUs().zgg.get(2).code.split("us").length > 1) {
                holder.usZgg3NameView.setText(item.getmMarketInfoUs().zgg.get(2).name);
                holder.usZgg3PriceView.setText(item.getmMarketInfoUs().zgg.get(2).zxj);
                PortfolioTextUtil.setChangeColorByText(holder.usZgg3PriceView, holder.usZgg3PriceView.getText().toString());//设置文字颜色
                holder.usZgg3CodeView.setText(item.getmMarketInfoUs().zgg.get(2).code.split("us")[1]);
                if (!item.getmMarketInfoUs().zgg.get(2).zdf.startsWith("-")) {
                    holder.usZgg3ChangeView.setText("+" + item.getmMarketInfoUs().zgg.get(2).zdf + "%");
                } else {
                    holder.usZgg3ChangeView.setText(item.getmMarketInfoUs().zgg.get(2).zdf + "%");
                }
            }

            // As with the other rows, this listener is set whatever the list holds.
            holder.usZgg3Layout.setOnClickListener(new UsZgg2ClickListener(this, item));
        }
    }

    /**
     * Has package access, so other classes in this package can call it. It does nothing if any
     * argument is null or empty: for example, a title of "" returns without starting anything.
     */
    void openPortfolioList(String type, String title, String industry) {
        if (type == null || title == null || industry == null || "".equals(type) || "".equals(title) || "".equals(industry)) {
            return;
        }
        // The target screen gets the title under portfolio_market_name, the type under
        // portfolio_market and the industry under portfolio_industry.
        Intent intent = new Intent(context, PortfolioListActivity.class);
        intent.putExtra("portfolio_market_name", title);
        intent.putExtra("portfolio_market", type);
        intent.putExtra("portfolio_industry", industry);
        // Starts the activity from the context given to the constructor.
        context.startActivity(intent);
    }


    /**
     * Every row reports itself disabled, so ListView delivers no item clicks or selection for it;
     * taps are handled only by the listeners set on child views during binding.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Returns false to match isEnabled, which is false for every position.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }


}
