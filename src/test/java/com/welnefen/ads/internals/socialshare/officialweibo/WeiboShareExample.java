/*
 * Drives the Weibo share plug-in through two shares under Robolectric and prints each step instead
 * of asserting. A fake Weibo package is installed and the provider is initialised with an app key.
 * The callback posts main-thread work to the main looper, runs background work on a thread kept in
 * worker, and releases ended on any outcome. The first share needs a login, which is answered
 * through onActivityResult with token extras. The second share should reuse the saved token, so
 * the check for a second login screen is expected to print false.
 */
package com.welnefen.ads.internals.socialshare.officialweibo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.welnefen.ads.internals.socialshare.ShareActivityBridge;
import com.welnefen.ads.internals.socialshare.ShareContent;
import com.welnefen.ads.internals.socialshare.SocialShareCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Semaphore;

/**
 * Plays the SDK's part around the plug-in and prints what happens; it asserts nothing.
 * Run it with: mvn -B test -Dtest=WeiboShareExample
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboShareExample {
    /**
     * Gets one permit for each outcome the callback hears; awaitEnd takes one.
     */
    private final Semaphore ended = new Semaphore(0);
    /**
     * Holds only the latest thread from runOnNewThread, because each call overwrites it.
     */
    private Thread worker;

    @Test
    public void shareTwice() throws InterruptedException {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        // Without this package the plug-in only shows a toast, so onShare would start no thread
        // and worker.join() would hit a null worker.
        shadowOf(activity.getPackageManager()).installPackage(weibo);

        final SocialShareProviderImp provider = new SocialShareProviderImp();
        // The "wbappid" entry becomes the appKey extra on the login screen's intent, as
        // WeiboShareTest checks.
        provider.init(activity, Collections.singletonMap("wbappid", "example-app-key"));
        final ShareActivityBridge bridge = provider.getShareActivityBridge(activity, new SocialShareCallback() {
            public void runOnMainThread(Runnable runnable) {
                new Handler(Looper.getMainLooper()).post(runnable);
            }

            public void runOnNewThread(Runnable runnable) {
                worker = new Thread(runnable);
                worker.start();
            }

            public void trackShare(ShareContent shareContent) {
                System.out.println("trackShare: " + shareContent.title);
            }

            public String shortUrl(String url) {
                return url;
            }

            public Bitmap getShareContentBitmap() {
                // The host's picture, which the plug-in posts as the "pic" parameter.
                return Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            }

            public void onShareSucceed() {
                System.out.println("onShareSucceed");
                ended.release();
            }

            public void onShareFailed(Throwable e) {
                System.out.println("onShareFailed: " + e);
                ended.release();
            }

            public void onShareCancel() {
                System.out.println("onShareCancel");
                ended.release();
            }
        });

        final ShareContent content = new ShareContent();
        content.pageUrl = "https://ads.example/landing";
        content.sid = "sid-1";
        content.adspaceId = "space-7";
        content.title = "Spring sale";

        bridge.onShare(content);
        worker.join();
        final ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        System.out.println("login screen started: " + login.intent + " " + login.intent.getExtras());
        // expires_in counts seconds: 86400 stores an expiry 86,400,000 ms ahead, so the second
        // share finds a valid token.
        bridge.onActivityResult(login.requestCode, Activity.RESULT_OK, new Intent()
                .putExtra("uid", "10001").putExtra("access_token", "example-token")
                .putExtra("refresh_token", "example-refresh").putExtra("expires_in", "86400"));
        awaitEnd();

        bridge.onShare(content);
        // If this share starts no thread, worker still holds the first, already finished thread
        // and join returns at once.
        worker.join();
        awaitEnd();
        // getNextStartedActivityForResult gives null when no further screen was started, which
        // prints false.
        System.out.println("login screen started again: " + (shadowOf(activity).getNextStartedActivityForResult() != null));
        // STATUSES is static and is not cleared here, so statuses accepted earlier in the same JVM
        // are printed too.
        for (final WeiboParameters status : AsyncWeiboRunner.STATUSES) {
            System.out.println("accepted status: " + status.get("status"));
        }
    }

    /**
     * Blocks with no time limit until an outcome is reported, then runs the main looper's queue so
     * the latest toast can be printed.
     */
    private void awaitEnd() throws InterruptedException {
        ended.acquire();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
