/* Stand-in for the Weibo Android SDK, which no registry serves: only what the share plug-in calls. */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/** Logs in through the Weibo app's login screen, whose answer the activity forwards back here. */
public class SsoHandler {
    public static final int REQUEST_CODE = 0x5742;
    private final Activity activity;
    private final AuthInfo authInfo;
    private WeiboAuthListener listener;

    public SsoHandler(final Activity activity, final AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    /**
     * Always starts an intent for the Weibo app, whereas Weibo's SsoHandler falls back to a web
     * login page when that app cannot log in.
     */
    public void authorize(final WeiboAuthListener listener) {
        this.listener = listener;
        final Intent intent = new Intent().setPackage("com.sina.weibo")
                .putExtra("appKey", authInfo.getAppKey())
                .putExtra("redirectUri", authInfo.getRedirectUrl())
                .putExtra("scope", authInfo.getScope());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void authorizeCallBack(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
            return;
        }
        final Bundle extras = data == null ? null : data.getExtras();
        if (extras != null && extras.containsKey("error")) {
            listener.onWeiboException(new WeiboException(extras.getString("error")));
        } else {
            listener.onComplete(extras);
        }
    }
}
