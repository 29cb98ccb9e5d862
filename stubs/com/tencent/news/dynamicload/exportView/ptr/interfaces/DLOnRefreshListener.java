// Stand-in for the host's pull-to-refresh callback.
package com.tencent.news.dynamicload.exportView.ptr.interfaces;

public interface DLOnRefreshListener {
    void onRefresh();
}
