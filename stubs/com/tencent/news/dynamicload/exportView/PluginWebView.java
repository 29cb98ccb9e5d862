// Stand-in for the host's plug-in web view over the web view SDK stand-in.
package com.tencent.news.dynamicload.exportView;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

public class PluginWebView extends WebView {
    public PluginWebView(Context context) {
        super(context);
    }

    /** The host's load-error state: a plain error page. */
    public void loadError() {
        loadUrl("about:blank");
    }
}
