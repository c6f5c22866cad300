/*
 * Runnable that onShare posts to the main thread when the Weibo app package is not installed; it
 * shows a short toast saying Weibo is not installed.
 */
package com.welnefen.ads.internals.socialshare.officialweibo;

import android.widget.Toast;

final class ShowNotInstalledToast implements Runnable {
    private final WeiboShareBridge bridge;

    private ShowNotInstalledToast(final WeiboShareBridge bridge) {
        this.bridge = bridge;
    }

    public static Runnable create(final WeiboShareBridge bridge) {
        return new ShowNotInstalledToast(bridge);
    }

    @Override
    public final void run() {
        Toast.makeText(this.bridge.activity, "微博未安装.", Toast.LENGTH_SHORT).show();
    }
}
