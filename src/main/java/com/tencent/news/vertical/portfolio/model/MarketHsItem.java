/*
 * Serializable row of eight text fields, the element type of the MarketInfoHs ranking lists and of
 * AllMarketIndexInfo.list.
 */
package com.tencent.news.vertical.portfolio.model;

import java.io.Serializable;

public class MarketHsItem implements Serializable {
    private static final long serialVersionUID = 1941201595750275424L;
    public String name;
    public String code;
    public String zxj;
    public String zd;
    public String zdf;
    public String hsl;
    public String state;
    public String zf;

    @Override
    public String toString() {
        // AllMarketIndexInfo and MarketInfoHs print their lists through this method, so the field
        // order here sets the order seen in their output.
        return "MarketHsItem{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", zxj='" + zxj + '\'' +
                ", zd='" + zd + '\'' +
                ", zdf='" + zdf + '\'' +
                ", hsl='" + hsl + '\'' +
                ", state='" + state + '\'' +
                ", zf='" + zf + '\'' +
                '}';
    }
}
