/* Stand-in for the Weibo Android SDK, which no registry serves: only what the share plug-in calls. */
package com.sina.weibo.sdk.net;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {
    private final String appKey;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public WeiboParameters(final String appKey) {
        this.appKey = appKey;
    }

    public void put(final String key, final String value) {
        values.put(key, value);
    }

    public void put(final String key, final Bitmap value) {
        values.put(key, value);
    }

    public Object get(final String key) {
        return values.get(key);
    }
}
