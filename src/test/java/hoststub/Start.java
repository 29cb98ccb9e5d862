/*
 * Runs one plug-in entry under Robolectric as the host would and prints what came of it. Values
 * from stubs/host.properties fill in any system property not given on the command line, and a
 * replacement server answers from stubs/data. The entry named by open is either built as a channel
 * view with a printing callback or started as an Activity with extras from the extra.* properties.
 * The run then optionally types into the first text field, prints the shown texts and web page
 * URLs, writes a screenshot, performs an optional click and prints the host log lines of four
 * tags.
 */
package hoststub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.tencent.news.dynamicload.bridge.channel.DLChannelCallback;
import com.tencent.news.dynamicload.bridge.channel.DLChannelContentView;
import com.tencent.news.sports.view.home.SportsChannelContentView;
import com.tencent.news.vertical.portfolio.view.FinancialChannelContentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * The start: does the host's part for one entry, -Dopen=ENTRY, under Robolectric. ENTRY is a
 * channel (news_news_finance, news_news_sports, news_news_nba) or a plug-in Activity class; -Dextra.NAME=VALUE gives the Activity
 * its extras, -Dtype=TEXT types into its first text field, and -Dclick=ID clicks the view with that
 * resource id ("cell" clicks the channel view).
 * It serves stubs/data, prints the texts and web pages shown and what the host was asked to do,
 * and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Properties settings = new Properties();
        settings.load(new FileInputStream("stubs/host.properties"));
        for (String name : settings.stringPropertyNames()) {
            // Command-line values win: a property is taken from the file only while it is still
            // unset, so host.server and the rest can be overridden for one run.
            if (System.getProperty(name) == null) {
                System.setProperty(name, settings.getProperty(name));
            }
        }
        ReplacementServer server = new ReplacementServer(Host.DATA);
        // With no open property the finance channel is shown; a value starting with news_news_ is
        // treated as a channel, and anything else as an Activity class name.
        String open = System.getProperty("open", "news_news_finance");
        Activity activity;
        View shown;
        if (open.startsWith("news_news_")) {
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            DLChannelContentView channel = channelView(open, activity);
            channel.mChannel = open;
            channel.mCallback = new DLChannelCallback() {
                public void onDataSetChange() {
                    System.out.println("host: data set changed");
                }

                public void notifyCellStatus() {
                    System.out.println("host: cell ready = " + channel.isPluginCellReady());
                }
            };
            // Steps in the host's order: the view is created and put into the Activity's content
            // so it is laid out and can be drawn, then shown, then asked to refresh and to load
            // new data, and settle gives the replies 1.5 seconds to arrive on the UI thread.
            channel.createChannelSelfView();
            FrameLayout frame = new FrameLayout(activity);
            frame.addView(channel.getChannelSelfView());
            activity.setContentView(frame);
            channel.onShow();
            channel.refreshCellData(0, true);
            channel.getNewDataSilent(false);
            Host.settle(1500);
            shown = channel.getChannelSelfView();
        } else {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(open));
            for (String name : System.getProperties().stringPropertyNames()) {
                if (name.startsWith("extra.")) {
                    // substring(6) drops the six characters of extra., so -Dextra.code=600000
                    // gives the string extra code=600000.
                    intent.putExtra(name.substring(6), System.getProperty(name));
                }
            }
            activity = (Activity) Robolectric.buildActivity(Class.forName(open).asSubclass(Activity.class), intent).setup().get();
            Host.settle(1500);
            shown = activity.getWindow().getDecorView();
        }
        // With no EditText in the shown view, firstField gives null and typing is skipped even
        // when type is set.
        EditText field = firstField(shown);
        if (System.getProperty("type") != null && field != null) {
            field.setText(System.getProperty("type"));
        }
        // Lets text watchers and any request started by typing run before the texts are printed.
        Host.settle(300);
        System.out.println("shown: " + Host.texts(shown));
        for (String url : Host.webUrls(shown)) {
            System.out.println("web page: " + url);
        }
        // The screenshot covers the whole window, not just the channel view, and is taken before
        // any click.
        Host.screenshot(activity.getWindow().getDecorView(), new File("target/start.png"));
        String click = System.getProperty("click");
        if (click != null) {
            // getIdentifier gives 0 for an unknown name, which is the case the colour lookup below
            // tests for.
            int id = activity.getResources().getIdentifier(click, "id", activity.getPackageName());
            // The sports layouts give some views colour names as ids.
            id = id != 0 ? id : activity.getResources().getIdentifier(click, "color", activity.getPackageName());
            // The name cell clicks the channel view, or the decor view for an Activity, instead of
            // looking up an id; a name found neither as an id nor as a colour leaves id 0,
            // findViewById finds nothing and the click throws a NullPointerException.
            View target = click.equals("cell") ? shown : activity.findViewById(id);
            target.performClick();
            Host.settle(500);
            // Only the first Activity started after the click is reported, with its extras printed
            // through Bundle.toString.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("clicked " + click + ": " + (next == null ? "nothing opened" : "opened " + next.getComponent().getClassName() + " " + next.getExtras()));
        }
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            // These four tags are the ones the stubbed host classes log to, so the output shows
            // what the host was asked to open, report, download or share.
            if (log.tag.equals("HostJumpUtil") || log.tag.equals("DLBoss") || log.tag.equals("DLApkManager") || log.tag.equals("DLPluginHelper")) {
                System.out.println("host " + log.tag + ": " + log.msg);
            }
        }
        server.stop();
    }

    /**
     * Depth-first search in child order, so the first EditText in layout order wins; null when
     * there is none.
     */
    private static EditText firstField(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText field = firstField(((ViewGroup) view).getChildAt(i));
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    private static DLChannelContentView channelView(String channel, Activity activity) {
        // Any channel other than news_news_finance, news_news_nba included, gets the sports view;
        // the caller then sets the name on it as mChannel.
        return channel.equals("news_news_finance") ? new FinancialChannelContentView(activity) : new SportsChannelContentView(activity);
    }
}
