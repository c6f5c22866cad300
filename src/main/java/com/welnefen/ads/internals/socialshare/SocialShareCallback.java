/*
 * Host services a plug-in calls back into: running work on the main or a new thread, tracking,
 * shortening links, the picture, and how a share ended.
 */
package com.welnefen.ads.internals.socialshare;

import android.graphics.Bitmap;

/**
 * Handed in by the SDK: its threads, link shortener, picture and share reports.
 */
public interface SocialShareCallback {
    void runOnMainThread(Runnable runnable);

    void runOnNewThread(Runnable runnable);

    void trackShare(ShareContent shareContent);

    String shortUrl(String url);

    Bitmap getShareContentBitmap();

    void onShareSucceed();

    void onShareFailed(Throwable e);

    void onShareCancel();
}
