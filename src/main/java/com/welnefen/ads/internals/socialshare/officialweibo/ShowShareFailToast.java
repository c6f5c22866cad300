/*
 * Runnable that ShareRequestListener posts to the main thread when the status upload reports a
 * WeiboException; it shows a long toast saying the share failed.
 */
package com.welnefen.ads.internals.socialshare.officialweibo;

import android.widget.Toast;

final class ShowShareFailToast implements Runnable {
    private final ShareRequestListener listener;

    private ShowShareFailToast(final ShareRequestListener listener) {
        this.listener = listener;
    }

    public static Runnable create(final ShareRequestListener listener) {
        return new ShowShareFailToast(listener);
    }

    @Override
    public final void run() {
        Toast.makeText(this.listener.bridge.activity, "分享失败", Toast.LENGTH_LONG).show();
    }
}
