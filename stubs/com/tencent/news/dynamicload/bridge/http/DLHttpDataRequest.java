// Stand-in for the host's HTTP request bean; DLPluginHelper runs it.
package com.tencent.news.dynamicload.bridge.http;

import java.util.HashMap;

public class DLHttpDataRequest {
    private String url;
    private String tag;
    private String sort = "GET";
    private HashMap<String, String> bodyParams;
    private boolean gzip;
    private boolean needAuth;
    private boolean retry;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }

    public void setBodyParams(HashMap<String, String> bodyParams) {
        this.bodyParams = bodyParams;
    }

    public HashMap<String, String> getBodyParams() {
        return bodyParams;
    }

    public void setGzip(boolean gzip) {
        this.gzip = gzip;
    }

    public boolean isGzip() {
        return gzip;
    }

    public void setNeedAuth(boolean needAuth) {
        this.needAuth = needAuth;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }
}
