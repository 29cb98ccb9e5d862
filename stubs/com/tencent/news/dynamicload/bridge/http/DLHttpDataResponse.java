// Stand-in for the host's HTTP callback; DLPluginHelper calls it on the UI thread.
package com.tencent.news.dynamicload.bridge.http;

public interface DLHttpDataResponse {
    void onHttpRecvOK(DLHttpDataRequest request, String body);

    void onHttpRecvError(DLHttpDataRequest request, DLHttpCode code, String msg);

    void onHttpRecvCancelled(DLHttpDataRequest request);
}
