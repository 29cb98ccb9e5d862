/*
 * Holds the endpoint addresses for market quotes, industry lists, stock search, index quotes,
 * personal watchlists, stock detail pages and ads. Most are templates whose %s slots callers fill
 * with String.format.
 */
package com.tencent.news.vertical.portfolio.data.ui;

public class PortfolioUrlConstants {

    private static final boolean isOnlineEnv = true ;

    public static final String BASE_URL = "http://quotes-api.example/appstock/app/mkt%s/";

    /**
     * Each market address fills BASE_URL's slot with Hs, Hk or Us and then appends index.
     */
    public static final String MARKET_HS_URL = String.format(BASE_URL,"Hs") + "index";
    public static final String MARKET_HK_URL = String.format(BASE_URL,"Hk") + "index" ;
    public static final String MARKET_US_URL = String.format(BASE_URL,"Us") + "index" ;

    /**
     * These end with an open t= parameter, so callers append the industry type.
     */
    public static final String MARKET_INDUSTRY_HS_URL = String.format(BASE_URL,"Hs") + "industry?t=" ;
    public static final String MARKET_INDUSTRY_HK_URL = String.format(BASE_URL,"Hk") + "industry?t=" ;

    public static final String STOCK_SEARCH_URL = "http://search-box.example/s3/index_app.php?q=%s&t=all&r=1" ;
    public static final String PORTFOLIO_ZS = "http://index-feed.example/?q=sh000001,sz399001,r_hkHSI,usDJI";
    /**
     * The single slot takes the user's uin.
     */
    public static final String PERSONAL_STOCK_URL = "http://portfolio-api.example/pstock/api/appstocklist.php?appn=3G&stktype=all&uin=%s&grpid=0" ;
    public static final String NEW_PERSONAL_STOCK_DETAIL_URL = "http://portfolio-api.example/pstock/api/appstockshow.php?appn=3G&stktype=qq&grpid=0&ref=qqnews" ;
    public static final String NEW_PERSONAL_STOCK_URL = "http://watchlist-api.example/stockapp/zixuangu/stocklist?uin=%s&app=3G" ;
    /**
     * Four slots are filled in order: jump, s, q and install. The night variant takes the same
     * four but adds a fixed s=b parameter before install.
     */
    public static final String WEB_BASE_URL = "http://detail-web.example/stockDetailTencentNews/q6_android.htm?from=androidnews&jump=%s&s=%s&q=%s&install=%s";
    public static final String WEB_BASE_URL_NIGHT = "http://detail-web.example/stockDetailTencentNews/q6_android.htm?from=androidnews&jump=%s&s=%s&q=%s&s=b&install=%s";

    /**
     * The slots are adsType, then width.
     */
    public static final String PORTFOLIO_AD_URL = "http://quotes-api.example/other/newsqt/ads/getAds?appType=android&adsType=%s&width=%s" ;
}
