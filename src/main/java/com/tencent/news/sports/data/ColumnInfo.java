package com.tencent.news.sports.data;

import com.tencent.news.model.pojo.Item;

import java.io.Serializable;

/**
 * A column of a channel header: name, logo, web page and title, and the news item it opens.
 */
public class ColumnInfo implements Serializable {
    private String name;
    private String logo;
    private String url;
    private String htitle;
    private String newsId;
    private Item newsItem;
    private int itemIndex;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The title of the column's web page, kept in the field htitle.
     */
    public String getH5Title() {
        return htitle;
    }

    public String getNewsId() {
        return newsId;
    }

    public Item getNewsItem() {
        return newsItem;
    }

    /**
     * 0 when the value was never set.
     */
    public int getItemIndex() {
        return itemIndex;
    }
}
