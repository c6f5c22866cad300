/*
 * Declares what the host forwards from its activity to a share plug-in: onShare starts a share,
 * the lifecycle, key and back events pass through, and onActivityResult hands back a login
 * screen's answer.
 */
package com.welnefen.ads.internals.socialshare;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.welnefen.ads.internals.state.ShareStateHolder;

/**
 * What the SDK forwards from its activity to a share plug-in.
 */
public interface ShareActivityBridge {
    void onShare(ShareContent shareContent);

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBundleState(Bundle state, ShareStateHolder holder);
}
