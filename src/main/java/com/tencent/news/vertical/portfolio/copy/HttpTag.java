/*
 * String constants used as tags for portfolio HTTP requests, one per request kind, including
 * market info for three markets, stock search, stock lists and ad info. The fields are static but
 * not final, so code can reassign them at runtime.
 */
package com.tencent.news.vertical.portfolio.copy;

public class HttpTag {
    
    public static String PORTFOLIO_GET_BKLIST = "portfolio_get_bklist";
    public static String PORTFOLIO_GET_HS_MARKET_INFOS = "portfolio_get_hs_market_infos";
    public static String PORTFOLIO_GET_HK_MARKET_INFOS = "portfolio_get_hk_market_infos";
    public static String PORTFOLIO_GET_US_MARKET_INFOS = "portfolio_get_us_market_infos";
    public static String PORTFOLIO_STOCK_SEARCH = "portfolio_stock_search";
    public static String PORTFOLIO_APP_STOCK_LIST = "portfolio_app_stock_list";
    public static String PORTFOLIO_APP_STOCK_LIST_ZS = "portfolio_app_stock_list_zs";
    public static String PORTFOLIO_GET_AD_INFOS = "portfolio_get_ad_infos";
    public static String PORTFOLIO_APP_STOCK_LIST_DETAIL = "portfolio_app_stock_list_detail";
}
