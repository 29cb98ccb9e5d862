/*
 * Serializable pair of a PortfolioDataGroupDetailNewList list and one
 * PortfolioDataGroupDetailNewMarkstat, both null until assigned.
 */
package com.tencent.news.vertical.portfolio.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PortfolioDataGroupDetailNewItem implements Serializable {


    private static final long serialVersionUID = -5015992780491625257L;
    public ArrayList<PortfolioDataGroupDetailNewList> stockListDetail;
    public PortfolioDataGroupDetailNewMarkstat marketStat;
}
