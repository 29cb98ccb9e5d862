// Stand-in for the host's network-state tip bar.
package com.tencent.news.dynamicload.exportView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DLNetTipsBar extends TextView {
    private boolean canChangeTipText;

    public DLNetTipsBar(Context context) {
        super(context);
    }

    public DLNetTipsBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanChangeTipText(boolean canChangeTipText) {
        this.canChangeTipText = canChangeTipText;
    }
}
