/*
 * Serializable row of fourteen string fields with no toString override, so printing it shows only
 * a class name and hash.
 */
package com.tencent.news.vertical.portfolio.model;

import java.io.Serializable;

public class PortfolioDataGroupDetailNewList implements Serializable {
    private static final long serialVersionUID = 8827669887944044812L;
    public String tips;
    public String code;
    public String state;
    public String sclx;
    public String name;
    public String symbol;
    public String zxj;
    public String zd;
    public String zdf;
    /**
     * Volume and amount stay as unparsed text; no units are applied.
     */
    public String volume;//成交量
    public String amount;//成交额
    public String hsl;//换手率
    public String sz;//市值
    public String type;

}
