/*
 * Serializable row of five text fields, the element type of MarketInfoUs.zgg and
 * MarketInfoUs.ustec.
 */
package com.tencent.news.vertical.portfolio.model;

import java.io.Serializable;

public class MarketUsItem implements Serializable {
    /**
     * This is the same value as in MarketZSItem, but serialization checks it per class, so sharing
     * it has no effect.
     */
    private static final long serialVersionUID = -4513684798659360999L;
    public String name;
    public String code;
    public String zxj;
    public String zd;
    public String zdf;

    @Override
    public String toString() {
        return "MarketUsItem{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", zxj='" + zxj + '\'' +
                ", zd='" + zd + '\'' +
                ", zdf='" + zdf + '\'' +
                '}';
    }
}
