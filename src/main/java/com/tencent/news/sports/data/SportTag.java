package com.tencent.news.sports.data;

import java.io.Serializable;

/**
 * A tag of a team page or a player page: type "1" is a team, "2" a player.
 */
public class SportTag implements Serializable {
    private String type;
    private String id;
    private String cateId;
    private String name;

    /**
     * The type is kept as a string, so compare it with equals, not ==.
     */
    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getCateId() {
        return cateId;
    }

    public String getName() {
        return name;
    }
}
