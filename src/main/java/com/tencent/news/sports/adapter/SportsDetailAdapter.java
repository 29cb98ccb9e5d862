/*
 * Draws the player and team pages' own row types for SportGroupAdapter, which hands over every
 * child that is not a news row together with its type. Each case casts the child to the data its
 * type implies, so a group must pair each type with the matching object. The header's support bar
 * sends its taps to the activity, which must implement SupportListener. Tag taps go to the
 * activity's onTagCellClicked. The next-match row opens the match page with the competition and
 * match ids joined by a colon.
 */
package com.tencent.news.sports.adapter;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.image.DLAsyncImageViewProxy;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.sports.data.FormerMatchInfo;
import com.tencent.news.sports.data.SportTag;
import com.tencent.news.sports.ui.SportBaseActivity;
import com.tencent.news.sports.utils.SportsUtils;
import com.tencent.news.sports.view.DownloadAndOpenKBSView;
import com.tencent.news.sports.view.SportFocusTagItemView;
import com.tencent.news.sports.view.SportVideoTriggerBtn;
import com.tencent.news.sports.view.SportsSupportBarLayout;
import com.tencent.news.sports.view.SupportListener;
import com.tencent.news.sports.view.header.DetailHeaderData;
import com.tencent.news.vertical.portfolio.R;

import java.util.List;

/**
 * The rows of a player page, and of a team page: the header (1), the next match or a stat (2),
 * the season table (3), the tags (4) and the sports app row (9), besides the news. The page
 * takes the header's votes.
 */
public class SportsDetailAdapter extends SportGroupAdapter {
    private final SportBaseActivity activity;

    public SportsDetailAdapter(SportBaseActivity activity, String cateId) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected View getRowView(int type, Object child) {
        switch (type) {
            case 1:
                return header((DetailHeaderData) child);
            case 2:
                // Type 2 carries either a FormerMatchInfo, drawn as the next match, or a String
                // array, drawn as a label and a value. Any other object throws ClassCastException.
                return child instanceof FormerMatchInfo ? nextMatch((FormerMatchInfo) child) : stat((String[]) child);
            case 3:
                LinearLayout table = column();
                // Each inner array becomes one line of equal-width cells, so a 3-by-4 array draws
                // three lines of four cells. Lines of different lengths each split their own
                // width.
                for (String[] values : (String[][]) child) {
                    LinearLayout line = new LinearLayout(context);
                    for (String value : values) {
                        line.addView(text(context, value, 12), new LinearLayout.LayoutParams(0, -2, 1));
                    }
                    table.addView(line);
                }
                return table;
            case 4:
                return tags((List<SportTag>) child);
            // Every other type, 9 included, draws the sports app row and ignores the child.
            default:
                return new DownloadAndOpenKBSView(context);
        }
    }

    /** The header: pictures, name, the front lines (a tap turns to the back lines) and the support bar. */
    private View header(final DetailHeaderData data) {
        LinearLayout header = column();
        LinearLayout pictures = new LinearLayout(context);
        ImageView focus = new ImageView(context);
        // Both pictures load asynchronously through the plug-in's image proxy at small-image size,
        // each with its own drawable resource given.
        new DLAsyncImageViewProxy(context, focus, ImageView.ScaleType.CENTER_INSIDE).setUrl(data.getFocusImgUrl(), ImageType.SMALL_IMAGE, R.drawable.genaral_press_5);
        ImageView logo = new ImageView(context);
        new DLAsyncImageViewProxy(context, logo, ImageView.ScaleType.CENTER_INSIDE).setUrl(data.getLogoImgUrl(), ImageType.SMALL_IMAGE, R.drawable.sports_column);
        pictures.addView(focus);
        pictures.addView(logo);
        pictures.addView(text(context, data.getTeamName(), 20));
        header.addView(pictures);
        final TextView lines = text(context, data.getFstTxtF() + "\n" + data.getSecTxtF() + "\n" + data.getThirdTxtF(), 14);
        lines.setOnClickListener(new View.OnClickListener() {
            // Each header's listener keeps its own side. It starts on the front lines and every
            // tap flips it.
            private boolean back;

            public void onClick(View v) {
                back = !back;
                lines.setText(back ? data.getFstTxtB() + "\n" + data.getSecTxtB() + "\n" + data.getThirdTxtB()
                        : data.getFstTxtF() + "\n" + data.getSecTxtF() + "\n" + data.getThirdTxtF());
            }
        });
        header.addView(lines);
        SportsSupportBarLayout bar = new SportsSupportBarLayout(context);
        // The counts go through their text, so each must print as a decimal int, e.g. 120, or
        // parseInt throws NumberFormatException while the header is built.
        bar.setBarText(Integer.parseInt(data.getSupportCnt().toString()), Integer.parseInt(data.getOpposeCnt().toString()), "支持 / 反对");
        // Status 1 is supported, 2 opposed and 0 neither. Supported wins if both flags are set.
        bar.setSupportStatus(data.isSupported() ? 1 : data.isOpposed() ? 2 : 0);
        // The cast requires the activity to implement SupportListener, or drawing the header
        // throws ClassCastException.
        bar.setOnSupportClickListener((SupportListener) activity);
        header.addView(bar);
        return header;
    }

    /** The team's next match, which opens its match page. */
    private View nextMatch(final FormerMatchInfo match) {
        LinearLayout row = column();
        row.addView(text(context, match.getHomeName() + "  VS  " + match.getAwayName(), 16));
        row.addView(text(context, match.getCompetitionName() + "  " + match.getStartTime(), 12));
        SportVideoTriggerBtn status = new SportVideoTriggerBtn(context);
        // The parsed period is clamped to 0..2 before it sets the button, e.g. -1 becomes 0, 1
        // stays 1 and 5 becomes 2.
        status.setTeamBtnStatus(Math.max(0, Math.min(2, SportsUtils.parseMatchPeriod(match.getPeriod()))));
        row.addView(status);
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The page id is competition and match joined by a colon, e.g. 100 and 5 give
                // "100:5".
                SportsUtils.openMatchDetail(context, match.getCompetitionId() + ":" + match.getMatchId());
            }
        });
        return row;
    }

    private View stat(String[] stat) {
        LinearLayout row = new LinearLayout(context);
        // The label takes the spare width with weight 1, and the value keeps its natural width at
        // the right. The array needs at least two entries, or indexing throws
        // ArrayIndexOutOfBoundsException.
        row.addView(text(context, stat[0], 14), new LinearLayout.LayoutParams(0, -2, 1));
        row.addView(text(context, stat[1], 14));
        return row;
    }

    /** The tags, each opening its team or player page. */
    private View tags(List<SportTag> tags) {
        LinearLayout strip = new LinearLayout(context);
        for (final SportTag tag : tags) {
            SportFocusTagItemView item = new SportFocusTagItemView(context);
            item.getmText().setText(tag.getName());
            item.getmRoot().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    activity.onTagCellClicked(tag);
                }
            });
            strip.addView(item);
        }
        // Wrapping the strip in a horizontal scroll lets a long tag list scroll sideways instead
        // of being squeezed.
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(strip);
        return scroll;
    }
}
