/* Stand-in for the Weibo Android SDK, which no registry serves: only what the share plug-in calls. */
package com.sina.weibo.sdk.net;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** The app key goes to Weibo's server; the stand-in server has no use for it. */
    public WeiboParameters(final String appKey) {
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
