package com.welnefen.ads.internals.state;

/**
 * Holds a share's state across the activity's saved bundles.
 */
public class ShareStateHolder {
}
