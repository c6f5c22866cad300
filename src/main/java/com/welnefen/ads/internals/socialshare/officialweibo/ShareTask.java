/*
 * Runs one share on a worker thread. It adds share parameters to the page link, shortens the link
 * through the callback, and builds the status text. It then reads a saved Weibo token from shared
 * preferences. A valid token goes straight to publishStatus; otherwise SSO authorization starts,
 * and WeiboAuthCallback publishes once it succeeds.
 */
package com.welnefen.ads.internals.socialshare.officialweibo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.welnefen.ads.internals.socialshare.ShareContent;
import com.welnefen.ads.internals.utils.DebugLog;
import com.welnefen.ads.internals.utils.url.UrlParamBuilder;

final class ShareTask implements Runnable {
    private final WeiboShareBridge bridge;
    private final ShareContent shareContent;

    private ShareTask(final WeiboShareBridge bridge, final ShareContent content) {
        this.bridge = bridge;
        this.shareContent = content;
    }

    public static Runnable create(final WeiboShareBridge bridge, final ShareContent content) {
        return new ShareTask(bridge, content);
    }

    @Override
    public final void run() {
        // Set before any work so that onShare rejects repeated taps while this task runs; the
        // failed-shortening path and the catch block clear it again.
        this.bridge.sharing = true;
        //参数init里传进来的
        this.bridge.APP_KEY = this.bridge.params.get("wbappid").toString();
        try {
            // Adds sid, adspaceid and title as query parameters to the content's page URL; the
            // full URL is then sent to the callback to be shortened.
            final String orgPageUrl = new UrlParamBuilder(this.shareContent.pageUrl
            ).param("sid", this.shareContent.sid
            ).param("adspaceid", this.shareContent.adspaceId
            ).param("title", this.shareContent.title).build();
            DebugLog.log("org page url:" + orgPageUrl);
            final String shortPageUrl = this.bridge.callback.shortUrl(orgPageUrl);
            DebugLog.log("short page url:" + shortPageUrl);
            // Null means shortening failed: the share stops with a retry toast only, and
            // onShareFailed is not called.
            if (shortPageUrl == null) {
                this.bridge.sharing = false;
                this.bridge.callback.runOnMainThread(ShowRetryToast.create(this.bridge));
                return;
            }
            //在分享内容 这里是微博 里加上链接
            final String shareText = String.format("%s %s", this.shareContent.title, shortPageUrl);

            final Activity activity = this.bridge.activity;
            final Bitmap shareBitmap = this.bridge.callback.getShareContentBitmap();
            AuthInfo authInfo = new AuthInfo(activity, this.bridge.APP_KEY, "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            final Context context = activity.getApplicationContext();
            Oauth2AccessToken accessToken;
            // When there is no application context, no saved token is read and authorization is
            // forced.
            if (context == null) {
                accessToken = null;
            } else {
                accessToken = new Oauth2AccessToken();
                // Same preference file and keys that WeiboAuthCallback.onComplete writes, so a
                // token obtained once is reused on later shares until it stops being valid.
                final SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
                accessToken.setUid(pref.getString("uid", ""));
                accessToken.setToken(pref.getString("access_token", ""));
                accessToken.setRefreshToken(pref.getString("refresh_token", ""));
                accessToken.setExpiresTime(pref.getLong("expires_in", 0));
            }
            if (accessToken == null || !accessToken.isSessionValid()) {
                // Kept on the bridge so that onActivityResult can pass the authorization
                // activity's result to this handler.
                this.bridge.ssoHandler = new SsoHandler(activity, authInfo);
                this.bridge.ssoHandler.authorize(new WeiboAuthCallback(this.bridge, shareBitmap, shareText));//这里会走WeiboAuthCallback回调
            } else {
                String token = accessToken.getToken();
                if (token != null) {
                    this.bridge.publishStatus(activity, token, shareBitmap, shareText);
                }
            }
        } catch (final Throwable e) {
            // Clears the flag so that a failed attempt does not block later shares.
            this.bridge.sharing = false;
            this.bridge.callback.onShareFailed(e);
        }
    }
}
