/*
 * Draws the match page's own row types for SportGroupAdapter, which keeps group headers and news
 * rows and passes every other child here with its row type. Types 1 and 9 are built by view
 * wrappers from the child. Type 6 becomes a two-line guess row. Any other type is taken as a
 * live-circle post. Each branch casts the child to the class its type implies, so a group that
 * pairs a type with another object throws ClassCastException when the row is drawn.
 */
package com.tencent.news.sports.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.tencent.news.sports.data.MatchDetailInfo;
import com.tencent.news.sports.data.matchdetail.MatchDetailPagePO.MatchDetailPageInfo;
import com.tencent.news.sports.data.matchdetail.SportsBbsInfoGroup.BbsPost;
import com.tencent.news.sports.data.matchdetail.SportsGuessInfoPO;
import com.tencent.news.sports.ui.MatchDetailActivity;
import com.tencent.news.sports.utils.SportsUtils;
import com.tencent.news.sports.view.matchdetail.SportsHorizontalVideoListViewWrapper;
import com.tencent.news.sports.view.matchdetail.SportsMatchDetailInfoWrapper;

/**
 * The match page's rows: the match info (1), the guess (6), the live-circle posts (7) and the
 * video strip (9), besides the news.
 */
public class MatchDetailAdapter extends SportGroupAdapter {
    private final MatchDetailActivity activity;

    public MatchDetailAdapter(MatchDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected View getRowView(int type, Object child) {
        if (type == 1) {
            return new SportsMatchDetailInfoWrapper(activity, (MatchDetailInfo) child).getView();
        } else if (type == 9) {
            return new SportsHorizontalVideoListViewWrapper(activity, (MatchDetailPageInfo) child).getView();
        } else if (type == 6) {
            final SportsGuessInfoPO guess = (SportsGuessInfoPO) child;
            LinearLayout row = column();
            row.addView(text(context, guess.getGuessWord(), 16));
            // The participant count is joined to a fixed label by string concatenation to form the
            // second, smaller line.
            row.addView(text(context, guess.getParticipatorCnt() + "人参与", 12));
            row.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SportsUtils.openWebView(activity, guess.getUrl(), guess.getH5Title());
                }
            });
            return row;
        }
        // Every type other than 1, 9 and 6 lands here, so a new row type needs its own branch
        // above or its child is cast to a post.
        final BbsPost post = (BbsPost) child;
        View row = text(context, post.title, 14);
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SportsUtils.openWebView(activity, post.url, post.title);
            }
        });
        return row;
    }
}
