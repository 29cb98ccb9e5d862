/*
 * Serializable set of seven string fields with no methods. The last three share one comment, and
 * each holds whatever text was assigned to it.
 */
package com.tencent.news.vertical.portfolio.model;

import java.io.Serializable;

public class PortfolioDataGroupDetailNewMarkstat implements Serializable {
    private static final long serialVersionUID = -7695641203228844907L;
    public String sh; //上证
    public String sz; //深证
    public String hk; //恒生香港
    public String us; //标普美国
    public String sq; //海外方块
    public String ds; //海外方块
    public String zs; //海外方块

}
