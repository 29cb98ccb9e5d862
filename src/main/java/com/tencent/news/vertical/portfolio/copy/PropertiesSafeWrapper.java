package com.tencent.news.vertical.portfolio.copy;

import java.util.Properties;

/**
 * Event properties that skip a null key or value instead of throwing.
 */
public class PropertiesSafeWrapper extends Properties {
    @Override
    public synchronized Object put(Object key, Object value) {
        // A skipped pair returns null, as a put of a new key does.
        return key == null || value == null ? null : super.put(key, value);
    }
}
