/*
 * Serializable entry of four strings with no methods, the element type of
 * PortfolioDataGroupNewItem.groupList.
 */
package com.tencent.news.vertical.portfolio.model;

import java.io.Serializable;

public class PortfolioDataListNewItem implements Serializable {
    private static final long serialVersionUID = -6923479542943351677L;

    public String symbol;
    public String note;
    public String type;
    public String market;
}
