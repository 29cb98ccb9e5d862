// Stand-in for the host's news item: field names are the JSON keys.
package com.tencent.news.model.pojo;

import java.io.Serializable;

public class Item implements Serializable {
    private String id;
    private String articletype;
    private String[] thumbnails_qqnews;
    private String url;
    private String title;
    private String commentid;
    private String commentNum;
    private String video_hits;
    private String day;
    private String night;
    private String width;
    private String special;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticletype() {
        return articletype;
    }

    public void setArticletype(String articletype) {
        this.articletype = articletype;
    }

    public String[] getThumbnails_qqnews() {
        return thumbnails_qqnews;
    }

    public void setThumbnails_qqnews(String[] thumbnails_qqnews) {
        this.thumbnails_qqnews = thumbnails_qqnews;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setVideo_hits(String video_hits) {
        this.video_hits = video_hits;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setNight(String night) {
        this.night = night;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setSpecial(String special) {
        this.special = special;
    }
}
