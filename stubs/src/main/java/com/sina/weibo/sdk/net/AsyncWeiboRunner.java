/* Stand-in for the Weibo Android SDK, which no registry serves: only what the share plug-in calls. */
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stands in for Weibo's server: it checks a status as the server would and keeps what it accepts. */
public class AsyncWeiboRunner {
    /** The statuses accepted so far, for the example and tests to read. */
    public static final List<WeiboParameters> STATUSES = Collections.synchronizedList(new ArrayList<WeiboParameters>());

    public AsyncWeiboRunner(final Context context) {
    }

    /**
     * url and httpMethod are ignored and nothing is sent, whereas Weibo's AsyncWeiboRunner makes
     * that HTTP request.
     */
    public void requestAsync(final String url, final WeiboParameters params, final String httpMethod, final RequestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String status = (String) params.get("status");
                if (TextUtils.isEmpty((String) params.get("access_token"))) {
                    listener.onWeiboException(new WeiboException("access_token is missing"));
                } else if (TextUtils.isEmpty(status) || status.length() > 140) {
                    listener.onWeiboException(new WeiboException("status must hold 1 to 140 characters"));
                } else {
                    STATUSES.add(params);
                    listener.onComplete("{\"id\":" + STATUSES.size() + ",\"text\":" + JSONObject.quote(status) + "}");
                }
            }
        }).start();
    }
}
