// Stand-in for the host's page dispatcher: the host's article and web pages are not here, so it
// logs what it was asked to open.
package com.tencent.news.dynamicload.bridge;

import android.content.Context;
import android.util.Log;

import com.tencent.news.model.pojo.Item;

public class HostJumpUtil {
    public static void gotoDispatchClassActivity(Context context, Item item, String channel, int position, boolean fromList) {
        Log.i("HostJumpUtil", "open article " + item.getId() + " type " + item.getArticletype() + " in " + channel + " at " + position);
    }

    public static void gotoDispatchClassActivity(Context context, Item item, String channel, boolean a, boolean b, String from) {
        Log.i("HostJumpUtil", "open article " + item.getId() + " type " + item.getArticletype() + " in " + channel + " from " + from);
    }

    public static void gotoSpetialWebViewDetailActivity(Context context, String channel, String url, String title, boolean b) {
        Log.i("HostJumpUtil", "open web page " + url + " titled " + title + " in " + channel);
    }
}
