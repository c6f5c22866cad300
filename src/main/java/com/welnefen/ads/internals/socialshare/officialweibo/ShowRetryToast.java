/*
 * Runnable that ShareTask posts to the main thread when the short link cannot be obtained; it
 * shows a short toast asking the user to try again.
 */
package com.welnefen.ads.internals.socialshare.officialweibo;

import android.widget.Toast;

final class ShowRetryToast implements Runnable {
    private final WeiboShareBridge bridge;

    private ShowRetryToast(final WeiboShareBridge bridge) {
        this.bridge = bridge;
    }

    public static Runnable create(final WeiboShareBridge bridge) {
        return new ShowRetryToast(bridge);
    }

    @Override
    public final void run() {
        Toast.makeText(this.bridge.activity, "失败，请重试。", Toast.LENGTH_SHORT).show();
    }
}
