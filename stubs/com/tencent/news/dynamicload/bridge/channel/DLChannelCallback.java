// Stand-in for the host's channel callback, the type of DLChannelContentView.mCallback.
package com.tencent.news.dynamicload.bridge.channel;

public interface DLChannelCallback {
    void onDataSetChange();

    void notifyCellStatus();
}
