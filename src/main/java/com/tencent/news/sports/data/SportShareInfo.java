/*
 * Turns a page's share fields into a news Item whose title, url and single thumbnail come from
 * them.
 */
package com.tencent.news.sports.data;

import com.tencent.news.model.pojo.Item;

import java.io.Serializable;

/**
 * What a sports page shares: title, link and picture.
 */
public class SportShareInfo implements Serializable {
    private String title;
    private String url;
    private String pic;

    public Item toShareItem() {
        Item item = new Item();
        item.setTitle(title);
        item.setUrl(url);
        // The picture becomes a one-entry thumbnail array, even when it is null.
        item.setThumbnails_qqnews(new String[]{pic});
        return item;
    }
}
