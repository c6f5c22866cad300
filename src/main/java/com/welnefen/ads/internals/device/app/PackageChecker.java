/*
 * Reports whether a package is installed by asking the PackageManager for its info, treating
 * NameNotFoundException as absent and so false.
 */
package com.welnefen.ads.internals.device.app;

import android.content.pm.PackageManager;

public final class PackageChecker {
    private PackageChecker() {
    }

    public static boolean isInstalled(final PackageManager packageManager, final String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (final PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
