/*
 * Reads this app's own package info with no extra flags and turns the integer version code into
 * text, so 42 becomes "42".
 */
package com.velvora.baselib.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppInfoUtil {

    private AppInfoUtil() {
    }

    /**
     * The install's version code as text, or "0" when the package cannot be read.
     */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }
}
