package hoststub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** What the host does around a plug-in under Robolectric: the server, the UI thread, the screen. */
public final class Host {
    /**
     * Resolved against the working directory of the test run.
     */
    public static final File DATA = new File("stubs/data");

    private Host() {
    }

    /** A file of the shipped data. */
    public static String served(String path) throws IOException {
        return new String(Files.readAllBytes(new File(DATA, path).toPath()), StandardCharsets.UTF_8);
    }

    /** A data folder for the replacement server holding just the given files: path, body, path, body... */
    public static File data(String... pathsAndBodies) throws IOException {
        // Each call makes a new temporary folder; with no arguments the folder is empty. An odd
        // argument count throws on the last path.
        File dir = Files.createTempDirectory("data").toFile();
        for (int i = 0; i < pathsAndBodies.length; i += 2) {
            File file = new File(dir, pathsAndBodies[i]);
            // Paths may contain folders, such as a/b.txt, so their parents are made first.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), pathsAndBodies[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        return dir;
    }

    /** Starts the Activity as the host does, with string extras (name, value...), and lets its first replies arrive. */
    public static <T extends Activity> T open(Class<T> activityClass, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass);
        // An odd number of extras throws on the last name.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        settle(500);
        return activity;
    }

    /** Clicks the view with that id and lets what it started run. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle(300);
    }

    /** Drags a finger down the view from near its top by the given distance, then lifts it. */
    public static void pullDown(View view, int distance) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves, 10 ms apart, each a tenth of the distance further down; for 200 the y
            // values are 30, 50 and so on up to 210.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, 10 + distance * step / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, 10 + distance, 0));
        settle(300);
    }

    /** Taps a child row of an expandable list, as the list hands on a tap. */
    public static void clickChild(ExpandableListView list, int group, int child) {
        // getChildAt counts only the rows on screen, so the flat position is shifted by the first
        // visible row.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, flat);
        settle(300);
    }

    /** Drags a finger across the window from one point to another, then lifts it. */
    public static void swipe(Activity activity, float fromX, float fromY, float toX, float toY) {
        long time = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, toY, 0));
        settle(300);
    }

    /** The next Activity that was started, or null. */
    public static Intent nextStarted() {
        // Each call uses up the earliest start not yet read, so repeated calls walk the starts in
        // order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** What the stand-in host logged under the tag (what it was asked to open, report or download). */
    public static List<String> hostLog(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Runs the UI thread, its clock following real time, until the condition holds, for at most five seconds. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Moves the main looper's clock 20 ms and runs due tasks, then sleeps 20 ms so server
            // and worker threads keep up in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Returns false after five seconds instead of throwing; callers must assert on the result.
        return false;
    }

    /** Runs the UI thread for the given time, so that the replies in flight arrive. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Limited by waitFor's five seconds, so a longer settle returns early.
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view drops its whole subtree; text views with empty text are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The URLs that the web views under the view were given. */
    public static List<String> webUrls(View view) {
        List<String> urls = new ArrayList<>();
        // A WebView is never searched for children; each contributes only its last loaded URL.
        if (view instanceof WebView) {
            urls.add(shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                urls.addAll(webUrls(((ViewGroup) view).getChildAt(i)));
            }
        }
        return urls;
    }

    /** Draws the view into a PNG file. */
    public static void screenshot(View view, File file) throws IOException {
        // createBitmap rejects a zero width or height, which a view that was never laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
