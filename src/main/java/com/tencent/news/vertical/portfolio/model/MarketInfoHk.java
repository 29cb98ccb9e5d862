/*
 * Serializable container for one response: a string map, a MarketZSItem list, several MarketHkItem
 * ranking lists and a MarketBkItem sector list.
 */
package com.tencent.news.vertical.portfolio.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * With no toString override, PortfolioMarketInfoItem.toString shows this object only as a class
 * name and hash, not its lists.
 */
public class MarketInfoHk implements Serializable {
    private static final long serialVersionUID = 8946154835452933252L;
    public HashMap<String, String> mkt_stat;
    public ArrayList<MarketZSItem> zs;
    public ArrayList<MarketHkItem> main_all_asc; //主板个股跌幅榜
    public ArrayList<MarketHkItem> main_all_desc; //主板个股涨幅榜
    public ArrayList<MarketHkItem> gem_all_asc; //创业板个股跌幅榜
    public ArrayList<MarketHkItem> gem_all_desc; //创业板个股涨幅榜
    public ArrayList<MarketBkItem> hk_industry_list; //港股行业版块列表
    public ArrayList<MarketHkItem> warrant_all_desc; //主板权证涨幅榜
    public ArrayList<MarketHkItem> niuxiong_all_desc; //牛熊证涨幅榜
}
