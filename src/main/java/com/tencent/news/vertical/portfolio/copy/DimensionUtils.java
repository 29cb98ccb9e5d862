/*
 * Pixel helpers that read the system display metrics. dpToPx rounds its result, so 3 dp at density
 * 1.5 gives 4.5, which becomes 5.
 */
package com.tencent.news.vertical.portfolio.copy;

import android.content.res.Resources;

public class DimensionUtils {
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
