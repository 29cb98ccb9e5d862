/*
 * Builds a horizontally scrolling row with one tappable text cell per video, each opening its page
 * in the host web view. The scroll view is this row's view and, through MatchDetailViewTag, its
 * own tag. If the guide has not been seen yet, a posted call to updateView positions the swipe
 * guide mask over the strip.
 */
package com.tencent.news.sports.view.matchdetail;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.sports.data.matchdetail.MatchDetailPagePO.MatchDetailPageInfo;
import com.tencent.news.sports.data.matchdetail.SportsHorizontalVideoInfoPO;
import com.tencent.news.sports.ui.MatchDetailActivity;
import com.tencent.news.sports.utils.SportsUtils;
import com.tencent.news.vertical.portfolio.R;

/**
 * The match's video strip, scrolled sideways: a tap on a video opens its page. Until the guide
 * has been seen, the guide mask points at the strip once it is laid out.
 */
public class SportsHorizontalVideoListViewWrapper extends MatchDetailViewTag {
    private final MatchDetailActivity activity;

    public SportsHorizontalVideoListViewWrapper(final MatchDetailActivity activity, MatchDetailPageInfo page) {
        super(new HorizontalScrollView(activity));
        this.activity = activity;
        LinearLayout strip = new LinearLayout(activity);
        // Each cell shows the title and the duration on two lines; the anonymous listener keeps
        // its own video for the tap.
        for (final SportsHorizontalVideoInfoPO video : page.videoList) {
            TextView item = new TextView(activity);
            item.setText(video.title + "\n" + video.duration);
            item.setPadding(16, 16, 16, 16);
            item.setBackgroundResource(R.drawable.list_item_focus);
            item.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SportsUtils.openWebView(activity, video.h5url, video.title);
                }
            });
            strip.addView(item);
        }
        ((HorizontalScrollView) view).addView(strip);
        if (!SportsUtils.isGuideSeen()) {
            final MatchDetailViewTag tag = this;
            // Posting defers the call until after the current message, so layout has usually given
            // the strip a width by then; updateView skips the mask while the width is still 0.
            view.post(new Runnable() {
                @Override
                public void run() {
                    tag.updateView();
                }
            });
        }
    }

    @Override
    void updateView() {
        View guide = view.getRootView().findViewById(R.color.car_clear_history_color);
        // No mask appears when the root has no guide view or the strip is not laid out yet.
        if (guide != null && view.getWidth() > 0) {
            int[] at = new int[2];
            int[] origin = new int[2];
            view.getLocationInWindow(at);
            ((View) guide.getParent()).getLocationInWindow(origin);
            activity.showGuideMaskView(at[0] - origin[0], at[1] - origin[1], view.getWidth(), view.getHeight(), R.drawable.sports_guide_swipe);
        }
    }
}
