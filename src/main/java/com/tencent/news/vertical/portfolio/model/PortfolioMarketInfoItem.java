/*
 * Serializable wrapper holding a TAG string and three market containers, MarketInfoHs,
 * MarketInfoHk and MarketInfoUs, each behind a plain getter and setter. Nothing ties TAG to which
 * container is set. The setters store the reference they are given, so later changes to that
 * object show through this item.
 */
package com.tencent.news.vertical.portfolio.model;

import java.io.Serializable;

public class PortfolioMarketInfoItem implements Serializable {
    private static final long serialVersionUID = -4995428693050528236L;

    private String TAG;


    private MarketInfoHs mMarketInfoHs;
    private MarketInfoHk mMarketInfoHk;
    private MarketInfoUs mMarketInfoUs;

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public MarketInfoHs getmMarketInfoHs() {
        return mMarketInfoHs;
    }

    public void setmMarketInfoHs(MarketInfoHs mMarketInfoHs) {
        this.mMarketInfoHs = mMarketInfoHs;
    }

    public MarketInfoHk getmMarketInfoHk() {
        return mMarketInfoHk;
    }

    public void setmMarketInfoHk(MarketInfoHk mMarketInfoHk) {
        this.mMarketInfoHk = mMarketInfoHk;
    }

    public MarketInfoUs getmMarketInfoUs() {
        return mMarketInfoUs;
    }

    public void setmMarketInfoUs(MarketInfoUs mMarketInfoUs) {
        this.mMarketInfoUs = mMarketInfoUs;
    }

    @Override
    public String toString() {
        // Calls each container's toString. A null container prints as null, and MarketInfoHk,
        // which has no override, prints only a class name and hash.
        return "PortfolioMarketInfoItem{" +
                "TAG='" + TAG + '\'' +
                ", mMarketInfoHs=" + mMarketInfoHs +
                ", mMarketInfoHk=" + mMarketInfoHk +
                ", mMarketInfoUs=" + mMarketInfoUs +
                '}';
    }
}
