/*
 * Serializable record of five strings. Even isclick is text, not a boolean, so callers must
 * compare its string form.
 */
package com.tencent.news.vertical.portfolio.model;

import java.io.Serializable;

public class PortfolioAdDataItem implements Serializable {
    private static final long serialVersionUID = -6959698469154749269L;
    public String link_html;
    public String html_title;
    public String isclick;
    public String imgsrc;
    public String style;

    @Override
    public String toString() {
        // Single-quotes each value, so an empty link shows as '' and a missing one as 'null'.
        return "PortfolioAdDataItem{" +
                "link_html='" + link_html + '\'' +
                ", html_title='" + html_title + '\'' +
                ", isclick='" + isclick + '\'' +
                ", imgsrc='" + imgsrc + '\'' +
                ", style='" + style + '\'' +
                '}';
    }
}
