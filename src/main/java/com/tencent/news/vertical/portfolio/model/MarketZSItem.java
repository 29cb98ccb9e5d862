/*
 * Serializable row of five text fields, the element type of the zs lists in MarketInfoHs,
 * MarketInfoHk and MarketInfoUs.
 */
package com.tencent.news.vertical.portfolio.model;

import java.io.Serializable;

public class MarketZSItem implements Serializable {
    private static final long serialVersionUID = -4513684798659360999L;
    public String name;
    public String code;
    public String zxj;
    public String zd;
    public String zdf;

    @Override
    public String toString() {
        // Apart from the class name, the output matches MarketUsItem's format, because the fields
        // are identical.
        return "MarketZSItem{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", zxj='" + zxj + '\'' +
                ", zd='" + zd + '\'' +
                ", zdf='" + zdf + '\'' +
                '}';
    }
}
