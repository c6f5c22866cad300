/*
 * Entry point of the Weibo share provider. init keeps the params map. Each getShareActivityBridge
 * call creates a new WeiboShareBridge for the given activity and callback and hands it that map,
 * from which ShareTask later reads "wbappid". SDK events are not handled.
 */
package com.welnefen.ads.internals.socialshare.officialweibo;

import android.app.Activity;
import android.content.Context;

import com.welnefen.ads.internals.socialshare.ShareActivityBridge;
import com.welnefen.ads.internals.socialshare.SocialShareCallback;
import com.welnefen.ads.internals.socialshare.SocialShareProvider;

import java.util.Map;

public class SocialShareProviderImp implements SocialShareProvider {
    private Map params;

    @Override
    public void init(final Context context, final Map params) {
        // The map is stored by reference; bridges created before init get a null map.
        this.params = params;
    }

    @Override
    public boolean onSdkEvent(final Context context, final int what, final Object data) {
        return false;
    }

    @Override
    public ShareActivityBridge getShareActivityBridge(final Activity activity, final SocialShareCallback callback) {
        final WeiboShareBridge shareBridge = new WeiboShareBridge(activity, callback);
        shareBridge.setParams(this.params);
        return shareBridge;
    }
}
