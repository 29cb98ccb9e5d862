// Stand-in for the host's theme helper: night theme when the setting host.theme is "night".
package com.tencent.news.dynamicload.bridge.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DLThemeSettingsHelper {
    private static final DLThemeSettingsHelper INSTANCE = new DLThemeSettingsHelper();

    public static DLThemeSettingsHelper getInstance() {
        return INSTANCE;
    }

    public boolean isNightTheme() {
        return "night".equals(System.getProperty("host.theme"));
    }

    public int getThemeColor(Context context, int colorResId) {
        return context.getResources().getColor(colorResId);
    }

    public Drawable getThemeDrawable(Context context, int drawableResId) {
        return context.getResources().getDrawable(drawableResId);
    }

    /** The host's common list-row style: no extra styling here. */
    public void setListItemCommonStyle(View convertView, int position, boolean isLast) {
    }
}
