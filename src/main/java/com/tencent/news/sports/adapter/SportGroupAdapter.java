/*
 * Base expandable-list adapter for the sports detail pages. It serves a list of DetailGroup
 * objects, each of which reports its own child count, children, group type and child types. Every
 * view is built anew and convertView is never reused. A group of type 0 draws as a zero-height
 * view and any other type as a themed title. TwoColumnRow and Item children are drawn here, and
 * any other child goes to the subclass's getRowView with its type. The static text and groupTitle
 * helpers are shared with ScheduleAdapter, and they read the night theme each time a view is
 * built.
 */
package com.tencent.news.sports.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.sports.data.DetailGroup;
import com.tencent.news.sports.data.ListChildItem;
import com.tencent.news.sports.data.MatchRelatedNewsItem;
import com.tencent.news.sports.data.TwoColumnRow;
import com.tencent.news.sports.utils.SportsUtils;
import com.tencent.news.vertical.portfolio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups of a sports detail page: a group of type 1 shows its title, type 0 none. News rows
 * (an item, or two side by side) are drawn here; each page's adapter draws its own row types.
 */
public abstract class SportGroupAdapter extends BaseExpandableListAdapter {
    protected final Context context;
    /**
     * Starts empty, so an adapter shown before setGroupList has no groups.
     */
    private List<DetailGroup> groups = new ArrayList<DetailGroup>();

    protected SportGroupAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and does not call notifyDataSetChanged.
     */
    public void setGroupList(List<DetailGroup> groups) {
        this.groups = groups;
    }

    /** Draws a row of the page's own types. */
    protected abstract View getRowView(int type, Object child);

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getChildrenCount();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChild(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        Object child = getChild(groupPosition, childPosition);
        // Only a ListChildItem can refuse selection, and any other child, such as an Item or a
        // post, is selectable. TwoColumnRow returns false, so a tap on the row does nothing and
        // each half handles its own tap.
        return !(child instanceof ListChildItem) || ((ListChildItem) child).isSelectable();
    }

    @Override
    public int getGroupTypeCount() {
        // Two group view types, matching the 0 and 1 types that groups return.
        return 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return groups.get(groupPosition).getGroupType(groupPosition);
    }

    @Override
    public int getChildTypeCount() {
        // The list sizes its view-type pools from this count, so every child type a group returns
        // must lie in 0..9.
        return 10;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildType(childPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DetailGroup group = groups.get(groupPosition);
        // A type 0 group still needs a view, so a full-width view of height 0 hides the header
        // while the group and its children stay.
        if (group.getGroupType(groupPosition) == 0) {
            View empty = new View(context);
            empty.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
            return empty;
        }
        return groupTitle(context, group.getGroupTitle());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Object child = getChild(groupPosition, childPosition);
        // This check comes before the row types, so TwoColumnRow and Item children are drawn here
        // whatever type their group reports, and getRowView sees only the page's own rows.
        if (child instanceof TwoColumnRow) {
            LinearLayout row = new LinearLayout(context);
            // Width 0 with weight 1 on both halves splits the row into two equal columns; -2 is
            // WRAP_CONTENT for the height.
            row.addView(newsText(((TwoColumnRow) child).left), new LinearLayout.LayoutParams(0, -2, 1));
            row.addView(newsText(((TwoColumnRow) child).right), new LinearLayout.LayoutParams(0, -2, 1));
            return row;
        }
        if (child instanceof Item) {
            Item item = (Item) child;
            LinearLayout row = column();
            row.addView(text(context, item.getTitle(), 16));
            // The comment line appears only when a comment count is present.
            if (item.getCommentNum() != null) {
                row.addView(text(context, "评论 " + item.getCommentNum(), 12));
            }
            return row;
        }
        return getRowView(getChildType(groupPosition, childPosition), child);
    }

    /** A news item of a two-column row, which opens the item itself. */
    private TextView newsText(final MatchRelatedNewsItem item) {
        // A null half gives an empty cell with no click listener, so the row still keeps two equal
        // columns.
        TextView view = text(context, item == null ? "" : item.getTitle(), 14);
        if (item != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SportsUtils.openItem(context, item, 0);
                }
            });
        }
        return view;
    }

    private static boolean isNight() {
        // The theme is read on each call, so views built after a theme switch take the new colours
        // and views built earlier keep theirs.
        return DLThemeSettingsHelper.getInstance().isNightTheme();
    }

    /** A group's title row, in the theme's colours. */
    static TextView groupTitle(Context context, String title) {
        TextView view = text(context, title, 14);
        view.setBackgroundResource(isNight() ? R.drawable.night_default_small_logo : R.drawable.list_item_focus);
        return view;
    }

    /** A row's text, in the theme's colour. */
    static TextView text(Context context, CharSequence text, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        // setPadding takes pixels, so these insets are not scaled by screen density.
        view.setPadding(16, 8, 16, 8);
        view.setTextColor(context.getResources().getColor(isNight() ? R.color.night_new_list_txt_color_black : R.color.new_list_txt_color_black_d));
        return view;
    }

    /**
     * A vertical container for rows of several lines; each call gives a new layout.
     */
    protected LinearLayout column() {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        return column;
    }
}
