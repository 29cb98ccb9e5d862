// Stand-in for the host's HTTP result codes.
package com.tencent.news.dynamicload.bridge.http;

public enum DLHttpCode {
    ERROR_NET_ACCESS,
    ERROR_HTTP_STATUS
}
