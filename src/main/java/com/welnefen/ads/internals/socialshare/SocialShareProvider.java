/*
 * The entry point of a share plug-in: the host calls init with a context and a parameter map, may
 * send numbered events, then asks for each activity's bridge.
 */
package com.welnefen.ads.internals.socialshare;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * A share plug-in as the SDK loads it: init first, then one bridge per activity.
 */
public interface SocialShareProvider {
    void init(Context context, Map params);

    boolean onSdkEvent(Context context, int what, Object data);

    ShareActivityBridge getShareActivityBridge(Activity activity, SocialShareCallback callback);
}
