/*
 * Serializable row of six text fields, the element type of the MarketInfoHk ranking lists such as
 * main_all_desc and warrant_all_desc.
 */
package com.tencent.news.vertical.portfolio.model;

import java.io.Serializable;

public class MarketHkItem implements Serializable {
    private static final long serialVersionUID = 8900313225503701196L;
    public String name;
    public String code;
    public String zxj;
    public String zd;
    public String zdf;
    public String cje;

    @Override
    public String toString() {
        // Each field is single-quoted in the output; null fields print as 'null'.
        return "MarketHkItem{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", zxj='" + zxj + '\'' +
                ", zd='" + zd + '\'' +
                ", zdf='" + zdf + '\'' +
                ", cje='" + cje + '\'' +
                '}';
    }
}
