/*
 * Per-activity Weibo share session. onShare refuses to start while a share is running and checks
 * that the Weibo app is installed before handing ShareTask to a new thread. The package-visible
 * fields are state shared across threads with ShareTask, WeiboAuthCallback and
 * ShareRequestListener. publishStatus posts the text and picture to the status upload endpoint,
 * and onActivityResult passes results to the SSO handler; the other lifecycle hooks do nothing.
 */
package com.welnefen.ads.internals.socialshare.officialweibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.welnefen.ads.internals.device.app.PackageChecker;
import com.welnefen.ads.internals.socialshare.ShareActivityBridge;
import com.welnefen.ads.internals.socialshare.ShareContent;
import com.welnefen.ads.internals.socialshare.SocialShareCallback;
import com.welnefen.ads.internals.state.ShareStateHolder;
import com.welnefen.ads.internals.utils.DebugLog;

import java.util.Map;

final class WeiboShareBridge implements ShareActivityBridge {
    final Activity activity;
    final SocialShareCallback callback;
    Map params;
    /**
     * Volatile because worker and SDK callback threads write it while onShare reads it on the
     * calling thread.
     */
    volatile boolean sharing = false;
    /**
     * Created by ShareTask only when no valid saved token exists; it stays null until then.
     */
    SsoHandler ssoHandler = null;
    //应用的APP_KEY
    String APP_KEY = null;

    WeiboShareBridge(final Activity activity, final SocialShareCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onShare(final ShareContent shareContent) {
        DebugLog.log("officialweibo onShare");
        if (this.sharing) {
            this.callback.runOnMainThread(ShowSharingToast.create(this));
            return;
        }
        // Tracking runs before the install check, so an attempt is tracked even when Weibo is
        // missing.
        this.callback.trackShare(shareContent);
        if (PackageChecker.isInstalled(this.activity.getPackageManager(), "com.sina.weibo")) {
            this.callback.runOnNewThread(ShareTask.create(this, shareContent));
        } else {
            this.callback.runOnMainThread(ShowNotInstalledToast.create(this));
        }
    }

    /**
     * Uploads text and bitmap with the given token. It reads APP_KEY, which ShareTask sets first.
     * The result arrives asynchronously at ShareRequestListener, which clears sharing.
     */
    public final void publishStatus(final Context context, final String token, final Bitmap shareBitmap, final String shareText) {

        final WeiboParameters params = new WeiboParameters(APP_KEY);
        params.put("access_token", token);
        params.put("status", shareText);//微博内容
        params.put("visible", "0");
        params.put("list_id", "");
        params.put("pic", shareBitmap);//配图
        params.put("annotations", "");
        new AsyncWeiboRunner(context).requestAsync("https://api.weibo.com/2/statuses/upload.json", params, "POST", new ShareRequestListener(this));
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        return false;
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Null when this session never started authorization, in which case the result is ignored.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBundleState(final Bundle state, final ShareStateHolder holder) {
    }

    public final void setParams(final Map params) {
        this.params = params;
    }
}
