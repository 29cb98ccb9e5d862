package com.tencent.news.vertical.portfolio.copy;

/**
 * Tags naming the requests of the newer data classes. The market tags are the values that the
 * market row adapters compare.
 */
public class PortfolioTags {
    /**
     * MARKET_RANK tags the industry stock-list reply; the three market tags below pick the row
     * slot on the market page.
     */
    public static final String MARKET_RANK = "portfolio_get_bklist";
    public static final String HS_MARKET = "PORTFOLIO_GET_HS_MARKET_INFOS";
    public static final String HK_MARKET = "PORTFOLIO_GET_HK_MARKET_INFOS";
    public static final String US_MARKET = "PORTFOLIO_GET_US_MARKET_INFOS";
    public static final String SEARCH = "portfolio_stock_search";
    public static final String STOCK_LIST_TAG = "portfolio_stock_list";
    public static final String STOCK_SHOW_TAG = "portfolio_stock_show";
    public static final String INDEX_QUOTE = "portfolio_index_quote";
    /**
     * All three list pages send their ad request under this one tag.
     */
    public static final String AD_TAG = "portfolio_get_ad_infos";
    public static final String FINANCE_INFO = "portfolio_finance_info";
}
