/*
 * Runnable posted to the main thread when SSO authorization is cancelled; it shows a long toast
 * saying authorization was cancelled, on the activity of the callback's bridge.
 */
package com.welnefen.ads.internals.socialshare.officialweibo;

import android.widget.Toast;

final class ShowAuthCancelToast implements Runnable {
    private final WeiboAuthCallback callback;

    private ShowAuthCancelToast(final WeiboAuthCallback callback) {
        this.callback = callback;
    }

    public static Runnable create(final WeiboAuthCallback callback) {
        return new ShowAuthCancelToast(callback);
    }

    @Override
    public final void run() {
        Toast.makeText(this.callback.bridge.activity, "授权取消", Toast.LENGTH_LONG).show();
    }
}
