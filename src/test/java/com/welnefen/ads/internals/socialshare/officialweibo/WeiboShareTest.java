/*
 * Tests the Weibo share plug-in under Robolectric, with a fresh activity, provider and bridge for
 * each test. The callback records into calls: "track", each URL handed to the shortener, and one
 * word for the outcome. It collects started threads in threads, keeps the outcome's throwable in
 * failure, and releases ended once for each outcome. The fields shortLink and shortenerError steer
 * the shortener, letting tests force a missing link or a thrown error. The helpers share,
 * answerLogin and awaitEnd must run in that order: they start a share, answer the login screen it
 * opened, then wait for the result.
 */
package com.welnefen.ads.internals.socialshare.officialweibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.welnefen.ads.internals.socialshare.ShareActivityBridge;
import com.welnefen.ads.internals.socialshare.ShareContent;
import com.welnefen.ads.internals.socialshare.SocialShareCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WeiboShareTest {
    /**
     * Tests compare the posted "pic" against this exact instance.
     */
    private final Bitmap picture = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
    /** What the host's callback was told, one word a call. */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Gets one permit for each outcome reported; awaitEnd takes one and fails after 10 s without
     * it.
     */
    private final Semaphore ended = new Semaphore(0);
    /**
     * Every thread started through runOnNewThread, so share() can join them all.
     */
    private final List<Thread> threads = new ArrayList<>();
    private Activity activity;
    private ShareActivityBridge bridge;
    private ShareContent content;
    /**
     * What the shortener returns; null leaves the share unable to finish.
     */
    private String shortLink = "https://s.example/x";
    /**
     * When set, shortUrl throws it after recording the URL.
     */
    private RuntimeException shortenerError;
    /**
     * The last outcome's throwable; succeed and cancel reset it to null.
     */
    private Throwable failure;

    @Before
    public void setUp() {
        // STATUSES is static and outlives each test, so it is cleared to let get(0) and isEmpty
        // speak of this test alone.
        AsyncWeiboRunner.STATUSES.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = new ShareContent();
        content.pageUrl = "https://ad.example/page";
        content.sid = "s1";
        content.adspaceId = "a1";
        content.title = "Big sale";
        final SocialShareProviderImp provider = new SocialShareProviderImp();
        // "KEY1" must come back as the login intent's appKey extra.
        provider.init(activity, Collections.singletonMap("wbappid", "KEY1"));
        bridge = provider.getShareActivityBridge(activity, new SocialShareCallback() {
            public void runOnMainThread(Runnable runnable) {
                new Handler(Looper.getMainLooper()).post(runnable);
            }

            public void runOnNewThread(Runnable runnable) {
                final Thread thread = new Thread(runnable);
                threads.add(thread);
                thread.start();
            }

            public void trackShare(ShareContent shareContent) {
                // Requires the plug-in to pass on the very ShareContent it was given.
                assertSame(content, shareContent);
                calls.add("track");
            }

            public String shortUrl(String url) {
                // The URL is recorded before any throw, so even a failing shortener leaves it in
                // calls.
                calls.add(url);
                if (shortenerError != null) {
                    throw shortenerError;
                }
                return shortLink;
            }

            public Bitmap getShareContentBitmap() {
                return picture;
            }

            public void onShareSucceed() {
                end("succeed", null);
            }

            public void onShareFailed(Throwable e) {
                end("failed", e);
            }

            public void onShareCancel() {
                end("cancel", null);
            }
        });
    }

    /**
     * Appends the word, overwrites failure, and releases one permit, whatever the outcome.
     */
    private void end(final String call, final Throwable e) {
        calls.add(call);
        failure = e;
        ended.release();
    }

    /**
     * Without this package the plug-in treats Weibo as missing, as in
     * notInstalledTracksAndToastsOnly.
     */
    private void installWeibo() {
        final PackageInfo info = new PackageInfo();
        info.packageName = "com.sina.weibo";
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /** Shares, lets the share thread finish and shows what it posted to the main thread. */
    private void share() throws InterruptedException {
        // Joins every thread started so far, not only this share's, then idles. Threads the
        // stubbed runner starts itself are not in threads, so its answer needs awaitEnd.
        bridge.onShare(content);
        for (final Thread thread : threads) {
            thread.join();
        }
        idle();
    }

    /** Waits until the host hears how the share ended. */
    private void awaitEnd() throws InterruptedException {
        // The timeout makes a missing outcome fail the test instead of hanging it.
        assertTrue(ended.tryAcquire(10, TimeUnit.SECONDS));
        idle();
    }

    /**
     * Runs everything posted to the main looper, such as toasts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        // The latest toast survives across shares, so tests read it right after each step.
        return ShadowToast.getTextOfLatestToast();
    }

    private ShadowActivity.IntentForResult answerLogin(final int resultCode, final Intent data) {
        // This is null, and the next line throws, if the share started no login screen.
        final ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // Passing the login's own request code back matters: the stubbed SsoHandler ignores any
        // other.
        bridge.onActivityResult(login.requestCode, resultCode, data);
        return login;
    }

    /**
     * expires_in is in seconds: "3600" must give an expiry at least 3,600,000 ms after the login
     * is answered.
     */
    private static Intent token() {
        return new Intent().putExtra("uid", "u1").putExtra("access_token", "t1")
                .putExtra("refresh_token", "r1").putExtra("expires_in", "3600");
    }

    private SharedPreferences saved() {
        // The preferences the plug-in keeps its token in. Robolectric starts each test with them
        // empty, so a login is needed unless a test writes a token first.
        return activity.getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE);
    }

    @Test
    public void notInstalledTracksAndToastsOnly() throws InterruptedException {
        // With Weibo absent, the share is tracked and a toast shown, but no thread starts and no
        // outcome is reported.
        share();
        assertEquals("微博未安装.", toast());
        assertEquals(Collections.singletonList("track"), calls);
        assertTrue(threads.isEmpty());
    }

    @Test
    public void firstShareLogsInSavesTokenAndPosts() throws InterruptedException {
        installWeibo();
        share();
        // calls holds "track" at 0 and the shortener's input at 1: pageUrl plus sid, adspaceid and
        // title, with the space in "Big sale" encoded as %20.
        assertEquals("https://ad.example/page?sid=s1&adspaceid=a1&title=Big%20sale", calls.get(1));
        // Taken before the login is answered, because the expiry is computed then: now plus 3600 s
        // must be at least before + 3,600,000.
        final long before = System.currentTimeMillis();
        final Intent login = answerLogin(Activity.RESULT_OK, token()).intent;
        // The login intent targets the Weibo app and carries the app key from init.
        assertEquals("com.sina.weibo", login.getPackage());
        assertEquals("KEY1", login.getStringExtra("appKey"));
        awaitEnd();
        assertEquals("u1", saved().getString("uid", null));
        assertEquals("t1", saved().getString("access_token", null));
        assertEquals("r1", saved().getString("refresh_token", null));
        // The expiry is stored as an absolute time in milliseconds, not as the seconds received.
        assertTrue(saved().getLong("expires_in", 0) >= before + 3600 * 1000);
        final WeiboParameters posted = AsyncWeiboRunner.STATUSES.get(0);
        // The status is the title, a space and the short link.
        assertEquals("Big sale https://s.example/x", posted.get("status"));
        assertSame(picture, posted.get("pic"));
        assertEquals("分享成功", toast());
        assertEquals("succeed", calls.get(calls.size() - 1));
    }

    @Test
    public void savedValidTokenPostsWithoutLogin() throws InterruptedException {
        installWeibo();
        saved().edit().putString("access_token", "t1")
                .putLong("expires_in", System.currentTimeMillis() + 60000).commit();
        share();
        awaitEnd();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("t1", AsyncWeiboRunner.STATUSES.get(0).get("access_token"));
        assertEquals("分享成功", toast());
    }

    @Test
    public void loginCancelledOrFailedEndsTheShare() throws InterruptedException {
        installWeibo();
        share();
        // A cancelled login is reported without awaitEnd; idle() is enough here, and ended keeps
        // permits this test never takes.
        answerLogin(Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("授权取消", toast());
        assertEquals("cancel", calls.get(calls.size() - 1));

        // The cancelled login saved no token, so this share opens the login screen again.
        share();
        // RESULT_OK with an "error" extra makes the stubbed SsoHandler report a WeiboException
        // carrying that message.
        answerLogin(Activity.RESULT_OK, new Intent().putExtra("error", "denied"));
        idle();
        assertEquals("授权异常", toast());
        assertTrue(failure instanceof WeiboException);
        assertEquals("denied", failure.getMessage());
        assertTrue(AsyncWeiboRunner.STATUSES.isEmpty());
    }

    @Test
    public void shareThatCannotFinish() throws InterruptedException {
        installWeibo();
        shortLink = null;
        // A null short link gives a failure toast, no login, and no outcome at all, hence 0
        // permits.
        share();
        assertEquals("失败，请重试。", toast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(0, ended.availablePermits());

        shortLink = "https://s.example/x";
        // A 140-character title plus a space and the 19-character link makes a 160-character
        // status, over the stubbed server's 140 limit.
        content.title = new String(new char[140]).replace('\0', 'x');
        share();
        // The first part never reached a login, so none is saved and one is needed here.
        answerLogin(Activity.RESULT_OK, token());
        awaitEnd();
        assertEquals("分享失败", toast());
        assertTrue(failure instanceof WeiboException);
        assertTrue(AsyncWeiboRunner.STATUSES.isEmpty());

        shortenerError = new IllegalStateException("shortener down");
        share();
        awaitEnd();
        // A shortener exception reaches onShareFailed as the same instance.
        assertSame(shortenerError, failure);
        share();
        // Each of the four shares is tracked, failing ones included. The last still meets the
        // throwing shortener, and its outcome is never awaited.
        assertEquals(4, Collections.frequency(calls, "track"));
    }

    @Test
    public void secondShareWhileLoggingInOnlyToasts() throws InterruptedException {
        installWeibo();
        share();
        // Called directly rather than through share(), since no thread is expected while a login
        // is pending.
        bridge.onShare(content);
        idle();
        // A share made while a login screen is open is only answered with a toast: it is not
        // tracked and starts no thread.
        assertEquals("微博分享中...", toast());
        assertEquals(1, Collections.frequency(calls, "track"));
        assertEquals(1, threads.size());

        answerLogin(Activity.RESULT_CANCELED, null);
        // After the pending login is cancelled, a new share is accepted again: it is tracked and
        // opens a new login screen.
        share();
        assertEquals(2, Collections.frequency(calls, "track"));
        assertTrue(shadowOf(activity).getNextStartedActivityForResult() != null);
    }
}
