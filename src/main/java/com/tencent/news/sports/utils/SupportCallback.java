package com.tencent.news.sports.utils;

/**
 * The answer to a match support request, with the side (1 left, 2 right).
 */
public interface SupportCallback {
    /**
     * type is the side that was requested.
     */
    void onSupportSuccess(int type);

    void onSupportFail(int type);
}
