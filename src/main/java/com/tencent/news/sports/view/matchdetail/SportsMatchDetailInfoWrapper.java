/*
 * Builds a vertical row for one match: a teams-and-score line, a quarter and online-count line,
 * the support bar and the live button. updateInfo fills every part from the MatchDetailInfo passed
 * in, and updateView calls it again when the page refreshes the row. A tap on the bar sends a
 * support request with this object as the HTTP callback. Success tells the activity and redraws
 * from detail. Error and cancellation tell the activity the request failed and reset the bar to
 * detail's vote.
 */
package com.tencent.news.sports.view.matchdetail;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.HostJumpUtil;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.sports.data.MatchDetailDataLoader;
import com.tencent.news.sports.data.MatchDetailInfo;
import com.tencent.news.sports.data.MatchInfo;
import com.tencent.news.sports.ui.MatchDetailActivity;
import com.tencent.news.sports.view.SportVideoTriggerBtn;
import com.tencent.news.sports.view.SportsSupportBarLayout;
import com.tencent.news.sports.view.SupportListener;

/**
 * The match info row: teams, score, quarter, online count, the support bar, and the live or
 * replay button, which opens the live room.
 */
public class SportsMatchDetailInfoWrapper extends MatchDetailViewTag implements SupportListener, DLHttpDataResponse {
    private final MatchDetailActivity activity;
    private final MatchDetailInfo detail;
    private final TextView teamsText;
    private final TextView quarterText;
    private final SportsSupportBarLayout supportBar;
    private final SportVideoTriggerBtn liveButton;
    /**
     * The side of the most recent request; each answer reports this side to the activity.
     */
    private int supportingType;

    public SportsMatchDetailInfoWrapper(final MatchDetailActivity activity, MatchDetailInfo detail) {
        super(new LinearLayout(activity));
        this.activity = activity;
        this.detail = detail;
        LinearLayout row = (LinearLayout) view;
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        teamsText = new TextView(activity);
        teamsText.setTextSize(20);
        quarterText = new TextView(activity);
        supportBar = new SportsSupportBarLayout(activity);
        supportBar.setOnSupportClickListener(this);
        liveButton = new SportVideoTriggerBtn(activity);
        liveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Item live = activity.getRoseLivePageItem();
                if (live != null) {
                    HostJumpUtil.gotoDispatchClassActivity(activity, live, "news_news_sports", 0, true);
                }
            }
        });
        row.addView(teamsText);
        row.addView(quarterText);
        row.addView(supportBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        row.addView(liveButton);
        updateInfo();
    }

    void updateInfo() {
        MatchInfo match = detail.matchInfo;
        // The score shows only while the match is ongoing or finished, for example "A  102 : 99
        // B"; before that the line reads "A  VS  B".
        String score = match.isMatchOngoing() || match.isMatchFinished() ? match.getLeftGoal() + " : " + match.getRightGoal() : "VS";
        teamsText.setText(match.getLeftName() + "  " + score + "  " + match.getRightName());
        // A null quarter description leaves just the online count, for example "  在线 1234".
        quarterText.setText((detail.quarterDesc == null ? "" : detail.quarterDesc) + "  在线 " + detail.onlineCnt);
        // Negative counts are shown as 0.
        supportBar.setBarText(Math.max(detail.leftSupport, 0), Math.max(detail.rightSupport, 0), "支持");
        supportBar.setSupportStatus(detail.supportType);
        // The live period is shifted up by one before it becomes a status string, so period 0
        // becomes "1". A picture-and-text live match passes 2 and any other live type passes 1.
        liveButton.setBtnStatus(match.getMid(), String.valueOf(match.getLivePeriod() + 1),
                match.getLiveType() == MatchInfo.LIVE_TYPE_PIC_WORD ? 2 : 1);
    }

    @Override
    void updateView() {
        updateInfo();
    }

    /** Sends the support request; its answer tells the page. */
    @Override
    public boolean onTeamSupported(int type) {
        // Saved before the request so the answer can report the side; a later tap before the
        // answer overwrites it.
        supportingType = type;
        MatchDetailDataLoader.requestMatchSupport(activity.getMid(), type, this);
        return true;
    }

    @Override
    public void onHttpRecvOK(DLHttpDataRequest request, String body) {
        activity.onSupportSuccess(supportingType);
        // The redraw is posted to the view, so it runs on the view's message queue after the
        // activity has handled the success.
        view.post(new Runnable() {
            @Override
            public void run() {
                updateInfo();
            }
        });
    }

    @Override
    public void onHttpRecvError(DLHttpDataRequest request, DLHttpCode code, String msg) {
        // An error takes the same path as a cancelled request.
        onHttpRecvCancelled(request);
    }

    @Override
    public void onHttpRecvCancelled(DLHttpDataRequest request) {
        activity.onSupportFail(supportingType);
        // The bar goes back to the vote held in detail, which this class never changes, so a
        // failed tap does not stay shown as a vote.
        supportBar.setSupportStatus(detail.supportType);
    }
}
