// Stand-in for the host's news id record: field names are the JSON keys.
package com.tencent.news.model.pojo;

import java.io.Serializable;

public class Id implements Serializable {
    private String id;
    private String comments;
    private String video_hits;
    private String day;
    private String night;
    private String width;
    private String special;

    public String getId() {
        return id;
    }

    public String getComments() {
        return comments;
    }

    public String getVideo_hits() {
        return video_hits;
    }

    public String getDay() {
        return day;
    }

    public String getNight() {
        return night;
    }

    public String getWidth() {
        return width;
    }

    public String getSpecial() {
        return special;
    }
}
