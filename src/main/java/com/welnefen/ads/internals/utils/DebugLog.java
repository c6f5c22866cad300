/*
 * Writes a debug-level message to logcat under one fixed tag.
 */
package com.welnefen.ads.internals.utils;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {
    }

    public static void log(final String message) {
        Log.d("welnefen-ads", message);
    }
}
