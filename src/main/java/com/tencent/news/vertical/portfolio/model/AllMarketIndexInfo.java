/*
 * Serializable holder pairing a text tip with a list of MarketHsItem entries.
 */
package com.tencent.news.vertical.portfolio.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AllMarketIndexInfo implements Serializable {
    private static final long serialVersionUID = 3425620353028374831L;
    public String tip;
    public ArrayList<MarketHsItem> list;

    @Override
    public String toString() {
        // Prints list before tip, so each item's own toString appears inside; null fields print as
        // null.
        return "AllMarketIndexInfo{" +
                "list=" + list +
                " tip = " + tip +
                '}';
    }
}
