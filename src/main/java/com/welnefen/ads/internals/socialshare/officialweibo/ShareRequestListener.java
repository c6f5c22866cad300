/*
 * Receives the result of the asynchronous status upload started by publishStatus. On either
 * outcome it shows a success or failure toast on the main thread and clears the bridge's sharing
 * flag so that a new share can start. It then reports the result to the callback.
 */
package com.welnefen.ads.internals.socialshare.officialweibo;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

final class ShareRequestListener implements RequestListener {
    WeiboShareBridge bridge;

    ShareRequestListener(WeiboShareBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onComplete(String response) {
        this.bridge.callback.runOnMainThread(ShowShareSuccessToast.create(this));
        this.bridge.sharing = false;
        this.bridge.callback.onShareSucceed();
    }

    @Override
    public final void onWeiboException(WeiboException e) {
        this.bridge.callback.runOnMainThread(ShowShareFailToast.create(this));
        this.bridge.sharing = false;
        this.bridge.callback.onShareFailed(e);
    }
}
