// Stand-in for the host's toast tips: a plain Toast on the host application.
package com.tencent.news.dynamicload.bridge;

import android.app.ActivityThread;
import android.widget.Toast;

public class DLTipsToast {
    public static void showTipsError(String text) {
        Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showTextTips(String text) {
        Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
