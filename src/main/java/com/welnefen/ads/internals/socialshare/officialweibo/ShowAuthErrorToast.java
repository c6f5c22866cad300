/*
 * Runnable posted to the main thread when SSO authorization reports an exception; it shows a long
 * toast saying authorization failed, on the activity of the callback's bridge.
 */
package com.welnefen.ads.internals.socialshare.officialweibo;

import android.widget.Toast;

final class ShowAuthErrorToast implements Runnable {
    private final WeiboAuthCallback callback;

    private ShowAuthErrorToast(final WeiboAuthCallback callback) {
        this.callback = callback;
    }

    public static Runnable create(final WeiboAuthCallback callback) {
        return new ShowAuthErrorToast(callback);
    }

    @Override
    public final void run() {
        Toast.makeText(this.callback.bridge.activity, "授权异常", Toast.LENGTH_LONG).show();
    }
}
