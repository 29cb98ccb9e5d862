/*
 * Serializable container with one MarketZSItem list and two MarketUsItem lists; unset lists remain
 * null.
 */
package com.tencent.news.vertical.portfolio.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketInfoUs implements Serializable {
    private static final long serialVersionUID = 3674552987643762307L;
    public ArrayList<MarketZSItem> zs;
    public ArrayList<MarketUsItem> zgg; //中概股
    public ArrayList<MarketUsItem> ustec; //美股科技

    @Override
    public String toString() {
        // Prints all three lists, each through its elements' toString.
        return "MarketInfoUs{" +
                "zs=" + zs +
                ", zgg=" + zgg +
                ", ustec=" + ustec +
                '}';
    }
}
