/*
 * Stores the key given to init in one static field, which getAppName returns as the app name, and
 * checks whether the installed build is debuggable. getAppName returns null until init has run.
 */
package com.velvora.baselib.analytics;

import android.content.pm.ApplicationInfo;

import com.velvora.baselib.application.BaseApplication;

/**
 * Holds the analytics app key. The key also names the app in uploaded learning records.
 */
public final class AnalyticsHelper {

    private static String appName;

    private AnalyticsHelper() {
    }

    public static void init(String appKey) {
        appName = appKey;
    }

    /**
     * The analytics SDK here is a stand-in that sends nothing, so there is no session to open.
     */
    public static void start() {
    }

    public static String getAppName() {
        return appName;
    }

    /**
     * A debuggable build talks to the test servers.
     */
    public static boolean isTestEnvironment() {
        // Returns false before BaseApplication.onCreate has set the instance, so very early
        // callers always see a release environment.
        return BaseApplication.getInstance() != null
                && (BaseApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
