/*
 * Handles the result of SSO authorization for one pending share, holding the picture and text that
 * ShareTask composed. On success it saves the token under the preference keys that ShareTask
 * reads, then publishes the status. On cancel or error it shows a toast, clears the bridge's
 * sharing flag and reports to the callback.
 */
package com.welnefen.ads.internals.socialshare.officialweibo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.welnefen.ads.internals.utils.DebugLog;

final class WeiboAuthCallback implements WeiboAuthListener {
    WeiboShareBridge bridge;
    //分享的内容 图文 在这里传过去
    private Bitmap shareBitmap;
    private String shareText;

    WeiboAuthCallback(final WeiboShareBridge bridge, final Bitmap shareBitmap, final String shareText) {
        this.bridge = bridge;
        this.shareBitmap = shareBitmap;
        this.shareText = shareText;
    }

    @Override
    public final void onCancel() {
        this.bridge.callback.runOnMainThread(ShowAuthCancelToast.create(this));
        this.bridge.callback.onShareCancel();
        this.bridge.sharing = false;
    }


    @Override
    public final void onComplete(final Bundle values) {
        // Builds the token from the bundle returned by authorization; the null check below guards
        // the case where no token is parsed.
        final Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
        final Context context = this.bridge.activity.getApplicationContext();
        // Saving lets the next ShareTask skip authorization; apply writes to disk asynchronously.
        if (context != null && accessToken != null) {
            final SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
            final SharedPreferences.Editor editor = pref.edit();
            editor.putString("uid", accessToken.getUid());
            editor.putString("access_token", accessToken.getToken());
            editor.putString("refresh_token", accessToken.getRefreshToken());
            editor.putLong("expires_in", accessToken.getExpiresTime());
            editor.apply();
        }
        // Publishes only with a session-valid, non-null token.
        if (accessToken != null && accessToken.isSessionValid()) {
            String token = accessToken.getToken();
            if (token != null) {
                this.bridge.publishStatus(this.bridge.activity, token, shareBitmap, shareText);
            }
        }
    }

    @Override
    public final void onWeiboException(final WeiboException e) {
        DebugLog.log("授权异常");
        this.bridge.callback.runOnMainThread(ShowAuthErrorToast.create(this));
        this.bridge.sharing = false;
        this.bridge.callback.onShareFailed(e);
    }
}
