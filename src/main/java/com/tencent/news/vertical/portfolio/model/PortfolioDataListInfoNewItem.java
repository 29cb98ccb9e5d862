/*
 * Serializable id and name pair. The id is a String, so compare ids with equals.
 */
package com.tencent.news.vertical.portfolio.model;

import java.io.Serializable;

public class PortfolioDataListInfoNewItem implements Serializable {
    private static final long serialVersionUID = 7718034114280355629L;
    public String id;
    public String name;

}
