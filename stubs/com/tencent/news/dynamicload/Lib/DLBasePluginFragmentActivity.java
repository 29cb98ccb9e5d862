// Stand-in for the host app's plug-in Activity base: a plain Activity, run by Robolectric here.
package com.tencent.news.dynamicload.Lib;

import android.app.Activity;
import android.content.Context;

public class DLBasePluginFragmentActivity extends Activity {

    /** The host application's Context; here the plug-in runs inside it. */
    public Context getHostContext() {
        return getApplicationContext();
    }

    /** Called by the host when its theme changes. */
    public void applyTheme() {
    }
}
