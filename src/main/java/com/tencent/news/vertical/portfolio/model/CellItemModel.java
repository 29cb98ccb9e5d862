/*
 * Serializable cell of four text fields, stored exactly as given with no parsing or checks.
 */
package com.tencent.news.vertical.portfolio.model;

import java.io.Serializable;

public class CellItemModel implements Serializable {
    private static final long serialVersionUID = 8900313225503702296L;
    public String mName;
    public String mValue;
    public String mWaveValue;
    public String mWavePercent;

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, so an empty string shows as '' and null as
        // 'null'.
        return "CellItemModel{" +
                "mName='" + mName + '\'' +
                ", mValue='" + mValue + '\'' +
                ", mWaveValue='" + mWaveValue + '\'' +
                ", mWavePercent='" + mWavePercent + '\'' +
                '}';
    }
}
