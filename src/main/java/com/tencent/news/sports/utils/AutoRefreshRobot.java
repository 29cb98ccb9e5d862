package com.tencent.news.sports.utils;

import android.os.Handler;
import android.os.Looper;

import com.tencent.news.sports.view.AutoRefreshable;

/**
 * Refreshes a page every getUpdateInterval() seconds while the page is shown and refreshing is
 * enabled; the interval is read again before each wait.
 */
public class AutoRefreshRobot implements Runnable {
    /**
     * The handler is on the main looper, so onAutoRefresh always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoRefreshable page;
    private boolean enabled;
    private boolean resumed;

    public AutoRefreshRobot(AutoRefreshable page) {
        this.page = page;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.enabled = enabled;
        schedule();
    }

    /** Starts waiting again once the page is shown; returning tells a page coming back from one that was just created. */
    public void resume(boolean returning) {
        resumed = true;
        schedule();
    }

    public void pause() {
        resumed = false;
        handler.removeCallbacks(this);
    }

    /**
     * After this a run that is already under way does nothing, and schedule() posts nothing.
     */
    public void destroy() {
        pause();
        page = null;
    }

    /**
     * Removing first keeps at most one refresh pending, however often this is called.
     */
    private void schedule() {
        handler.removeCallbacks(this);
        if (enabled && resumed && page != null && page.getUpdateInterval() > 0) {
            // The interval is in seconds: 30 gives 30000 ms. The long factor keeps a large
            // interval from overflowing int.
            handler.postDelayed(this, page.getUpdateInterval() * 1000L);
        }
    }

    @Override
    public void run() {
        if (page != null) {
            page.onAutoRefresh();
            // Rescheduling after each refresh reads the interval again, so a changed value applies
            // from the next wait.
            schedule();
        }
    }
}
