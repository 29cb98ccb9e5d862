package com.tencent.news.vertical.portfolio.copy;

public class StringUtils {
    /** True for null or "". */
    public static boolean isEmpty(String s) {
        // A string of spaces counts as not empty.
        return s == null || s.length() == 0;
    }
}
