// Stand-in for the host's constants: a writable cache folder (ending with '/').
package com.tencent.news.dynamicload.bridge;

public class ConstantsCopy {
    public static final String CACHE_PATH = System.getProperty("host.cache", System.getProperty("java.io.tmpdir") + "/news-plugin-cache") + "/";

    public static final String FROM_FINANCE = "finance";
}
