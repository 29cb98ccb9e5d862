/*
 * Serializable group: one PortfolioDataListInfoNewItem in groupInfo plus a list of
 * PortfolioDataListNewItem members, either of which may be null.
 */
package com.tencent.news.vertical.portfolio.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PortfolioDataGroupNewItem implements Serializable {
    private static final long serialVersionUID = 422243157308617955L;
    public PortfolioDataListInfoNewItem groupInfo;
    public ArrayList<PortfolioDataListNewItem> groupList;
}
