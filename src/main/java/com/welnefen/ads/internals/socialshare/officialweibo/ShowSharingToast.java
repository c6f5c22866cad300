/*
 * Runnable that onShare posts to the main thread when a share is already running; it shows a short
 * toast saying the Weibo share is in progress.
 */
package com.welnefen.ads.internals.socialshare.officialweibo;

import android.widget.Toast;

final class ShowSharingToast implements Runnable {
    private final WeiboShareBridge bridge;

    private ShowSharingToast(final WeiboShareBridge bridge) {
        this.bridge = bridge;
    }

    public static Runnable create(final WeiboShareBridge bridge) {
        return new ShowSharingToast(bridge);
    }

    @Override
    public final void run() {
        Toast.makeText(this.bridge.activity, "微博分享中...", Toast.LENGTH_SHORT).show();
    }
}
