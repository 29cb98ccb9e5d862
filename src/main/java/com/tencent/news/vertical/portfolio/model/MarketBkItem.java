/*
 * Serializable record for one sector row and its leading stock, as the field comments describe.
 * Every figure, including counts, volume and amount, is kept as a String, so callers must parse
 * the text and handle null or malformed values themselves.
 */
package com.tencent.news.vertical.portfolio.model;

import java.io.Serializable;

public class MarketBkItem implements Serializable {
    /**
     * Changing this value makes MarketBkItem data serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 3104060064949298688L;
    public String bd_name; //板块名称
    public String bd_code; //板块代码
    public String bd_zxj; //板块最新价
    public String bd_zd; //板块涨跌
    public String bd_zdf; //板块涨跌幅
    public String nzg_name; //领涨股名称
    public String nzg_code; //领涨股代码
    public String nzg_zxj; //领涨股最新价
    public String nzg_zd; //领涨股涨跌
    public String nzg_zdf; //领涨股涨跌幅
    public String corps; //上涨下跌公司个数
    /**
     * The units named in these comments are not applied here; values are stored exactly as
     * received, unscaled.
     */
    public String volume; //成交量，单位万手
    public String amount; //成交额，单位万元
    public String sz; //所属指数

    @Override
    public String toString() {
        return "MarketBkItem{" +
                "bd_name='" + bd_name + '\'' +
                ", bd_code='" + bd_code + '\'' +
                ", bd_zxj='" + bd_zxj + '\'' +
                ", bd_zd='" + bd_zd + '\'' +
                ", bd_zdf='" + bd_zdf + '\'' +
                ", nzg_name='" + nzg_name + '\'' +
                ", nzg_code='" + nzg_code + '\'' +
                ", nzg_zxj='" + nzg_zxj + '\'' +
                ", nzg_zd='" + nzg_zd + '\'' +
                ", nzg_zdf='" + nzg_zdf + '\'' +
                ", corps='" + corps + '\'' +
                ", volume='" + volume + '\'' +
                ", amount='" + amount + '\'' +
                ", sz='" + sz + '\'' +
                '}';
    }
}
