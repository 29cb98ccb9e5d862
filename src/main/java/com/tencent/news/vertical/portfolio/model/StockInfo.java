/*
 * Serializable pair of package-private strings with no accessors, so only code in this package can
 * read them.
 */
package com.tencent.news.vertical.portfolio.model;

import java.io.Serializable;

public class StockInfo implements Serializable {
    private static final long serialVersionUID = -3882908758032745116L;
    String stockCode;
    String stockName;

}
