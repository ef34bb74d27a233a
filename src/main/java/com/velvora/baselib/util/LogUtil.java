/*
 * Sends messages to android.util.Log at info, debug, warn or error level, all under one fixed tag
 * except the two-argument debug. String.valueOf turns a null message into "null" instead of
 * failing.
 */
package com.velvora.baselib.util;

import android.util.Log;

/**
 * Writes the app's log lines under one tag.
 */
public final class LogUtil {

    private static final String TAG = "velvora";

    private LogUtil() {
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
