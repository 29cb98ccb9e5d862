// Stand-in for the host's channel content base: the host creates a subclass per channel, sets
// mChannel and mCallback (public here, so that the stand-in host can), then calls the hooks below.
package com.tencent.news.dynamicload.bridge.channel;

import android.content.Context;
import android.view.View;

import com.tencent.news.model.pojo.Item;

public class DLChannelContentView {
    protected Context mContext;
    public String mChannel;
    public DLChannelCallback mCallback;

    public DLChannelContentView(Context context) {
        mContext = context;
    }

    public void createChannelSelfView() {
    }

    public View getChannelSelfView() {
        return null;
    }

    public boolean isClickEventHandled(Item item) {
        return false;
    }

    public void getNewDataSilent(boolean bGettingHistory) {
    }

    public void onShow() {
    }

    public void onViewAndDataReady() {
    }

    public void applyTheme() {
    }

    public void onDestroyView() {
    }

    public void refreshCellData(int openType, boolean uiInited) {
    }

    public boolean isPluginCellReady() {
        return false;
    }
}
