/*
 * Serializable record of fourteen string fields. Values such as volume, amount and hsl, described
 * by the comments, are kept as text and never parsed here, so callers must convert them.
 */
package com.tencent.news.vertical.portfolio.model;

import java.io.Serializable;

public class PortfolioData implements Serializable {
    private static final long serialVersionUID = 5359898892943715235L;
    public String tips;
    /**
     * The field set matches PortfolioDataGroupDetailNewList exactly, but the two classes are
     * unrelated types, so neither can be cast to the other.
     */
    public String code;
    public String state;
    public String sclx;
    public String name;
    public String symbol;
    public String zxj;
    public String zd;
    public String zdf;
    public String volume; //成交量
    public String amount;  //成交额
    public String hsl; //换手率
    public String sz; //市值
    public String type;

    @Override
    public String toString() {
        // Fields print in declaration order, each one single-quoted.
        return "PortfolioData{" +
                "tips='" + tips + '\'' +
                ", code='" + code + '\'' +
                ", state='" + state + '\'' +
                ", sclx='" + sclx + '\'' +
                ", name='" + name + '\'' +
                ", symbol='" + symbol + '\'' +
                ", zxj='" + zxj + '\'' +
                ", zd='" + zd + '\'' +
                ", zdf='" + zdf + '\'' +
                ", volume='" + volume + '\'' +
                ", amount='" + amount + '\'' +
                ", hsl='" + hsl + '\'' +
                ", sz='" + sz + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
