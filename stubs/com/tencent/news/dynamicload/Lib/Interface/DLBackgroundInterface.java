// Stand-in for the host interface through which it hands a plug-in view its background.
package com.tencent.news.dynamicload.Lib.Interface;

import android.graphics.drawable.Drawable;

public interface DLBackgroundInterface {
    void setPluginBackgroud(Drawable drawable);
}
