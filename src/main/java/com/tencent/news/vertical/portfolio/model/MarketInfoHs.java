/*
 * Serializable container for one response: a string map, a MarketZSItem list, four MarketHsItem
 * ranking lists and a MarketBkItem sector list. Any field left unset stays null.
 */
package com.tencent.news.vertical.portfolio.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class MarketInfoHs implements Serializable {
    private static final long serialVersionUID = 8946154835452933252L;
    /**
     * Both keys and values are plain strings, and no fixed key set is defined here.
     */
    public HashMap<String, String> mkt_stat;
    public ArrayList<MarketZSItem> zs;
    public ArrayList<MarketHsItem> ranka_chr_0; //沪市涨幅榜
    public ArrayList<MarketHsItem> ranka_chr_1; //深市涨幅榜
    public ArrayList<MarketHsItem> ranka_dtzf_0; //沪市跌幅榜
    public ArrayList<MarketHsItem> ranka_trunrl_1; //深市换手率榜
    public ArrayList<MarketBkItem> averatio_0; //沪市概念板块

    @Override
    public String toString() {
        // Nested lists print through their elements' toString, which gives a full dump of every
        // row.
        return "MarketInfoHs{" +
                "mkt_stat=" + mkt_stat +
                ", zs=" + zs +
                ", ranka_chr_0=" + ranka_chr_0 +
                ", ranka_chr_1=" + ranka_chr_1 +
                ", ranka_dtzf_0=" + ranka_dtzf_0 +
                ", ranka_trunrl_1=" + ranka_trunrl_1 +
                ", averatio_0=" + averatio_0 +
                '}';
    }
}
