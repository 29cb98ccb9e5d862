package com.tencent.news.sports.data.matchdetail;

import com.tencent.news.sports.data.DetailGroup;

import java.io.Serializable;
import java.util.List;

/**
 * The match's live circle: its posts, one row (type 7) each, under the section title.
 */
public class SportsBbsInfoGroup extends DetailGroup implements Serializable {
    private String section;
    private List<BbsPost> posts;

    @Override
    public int getChildrenCount() {
        // Without posts there are no rows, but the header still shows, because the group type is
        // always 1.
        return posts == null ? 0 : posts.size();
    }

    @Override
    public int getChildType(int childPosition) {
        // Every post is type 7, which MatchDetailAdapter draws as a post.
        return 7;
    }

    @Override
    public Object getChild(int childPosition) {
        return posts.get(childPosition);
    }

    @Override
    public int getGroupType(int groupPosition) {
        return 1;
    }

    /**
     * The title comes from section; setGroupTitle has no effect on this group.
     */
    @Override
    public String getGroupTitle() {
        return section;
    }

    /** A post: its text and its page. */
    public static class BbsPost implements Serializable {
        public String title;
        public String url;
    }
}
