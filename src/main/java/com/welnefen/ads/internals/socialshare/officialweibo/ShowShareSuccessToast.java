/*
 * Runnable that ShareRequestListener posts to the main thread when the status upload completes; it
 * shows a long toast saying the share succeeded.
 */
package com.welnefen.ads.internals.socialshare.officialweibo;

import android.widget.Toast;

final class ShowShareSuccessToast implements Runnable {
    private final ShareRequestListener listener;

    private ShowShareSuccessToast(final ShareRequestListener listener) {
        this.listener = listener;
    }

    public static Runnable create(final ShareRequestListener listener) {
        return new ShowShareSuccessToast(listener);
    }

    @Override
    public final void run() {
        Toast.makeText(this.listener.bridge.activity, "分享成功", Toast.LENGTH_LONG).show();
    }
}
