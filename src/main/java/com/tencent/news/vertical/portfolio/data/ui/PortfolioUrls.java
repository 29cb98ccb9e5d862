/*
 * Holds the quote endpoint URLs for each market. Each one is built once, when the class loads, by
 * formatting a market code into a shared path template and then appending a suffix.
 */
package com.tencent.news.vertical.portfolio.data.ui;

public class PortfolioUrls {
    /**
     * Example: "Hs" fills %s to give a path ending in "mktHs/", and appending "index" yields
     * ".../mktHs/index".
     */
    public static final String HS_INDEX_URL = String.format(
            "http://quotes.portal.example/appstock/app/mkt%s/", "Hs") + "index";
    public static final String HK_INDEX_URL = String.format(
            "http://quotes.portal.example/appstock/app/mkt%s/", "Hk") + "index";
    public static final String US_INDEX_URL = String.format(
            "http://quotes.portal.example/appstock/app/mkt%s/", "Us") + "index";
    /**
     * The industry URLs end with an empty "t=" query value. Any text appended to them becomes the
     * t parameter.
     */
    public static final String HS_INDUSTRY_URL = String.format(
            "http://quotes.portal.example/appstock/app/mkt%s/", "Hs") + "industry?t=";
    public static final String HK_INDUSTRY_URL = String.format(
            "http://quotes.portal.example/appstock/app/mkt%s/", "Hk") + "industry?t=";
}
