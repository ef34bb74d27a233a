/*
 * Two sets of overloads: those with a file name open that private preferences file, and those
 * without one use the app's default preferences. Every write uses commit, so it blocks until the
 * value is on disk. A missing key reads as 0, as false, or as the default passed in. storeValue
 * keeps the last non-empty value of a key, so an empty read-out can fall back to it.
 */
package com.velvora.baselib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * Reads and writes SharedPreferences. Calls without a file name share the app's default file.
 */
public final class PreferenceUtils {

    /**
     * The file that storeValue keeps device values in, beside the account values of UserInfo.
     */
    private static final String USER_FILE = "user_info_preferences_file";

    private PreferenceUtils() {
    }

    public static SharedPreferences getPreferences(Context context, String file) {
        // MODE_PRIVATE keeps the file readable by this app only.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    private static SharedPreferences defaults(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getInt(Context context, String file, String key) {
        return getPreferences(context, file).getInt(key, 0);
    }

    public static String getString(Context context, String file, String key, String defValue) {
        return getPreferences(context, file).getString(key, defValue);
    }

    public static void putInt(Context context, String file, String key, int value) {
        // commit writes synchronously on the calling thread.
        getPreferences(context, file).edit().putInt(key, value).commit();
    }

    public static void putString(Context context, String file, String key, String value) {
        getPreferences(context, file).edit().putString(key, value).commit();
    }

    /**
     * Saves a non-empty value under key and returns it. An empty value leaves what was saved
     * before, and that is returned instead.
     */
    public static String storeValue(Context context, String value, String key) {
        // TextUtils.isEmpty treats null and "" alike, and the passed value doubles as the default.
        // Storing "" for a key that holds "abc" returns "abc"; for a new key it returns "" back.
        if (TextUtils.isEmpty(value)) {
            return getString(context, USER_FILE, key, value);
        }
        // A non-empty value always replaces what was stored.
        putString(context, USER_FILE, key, value);
        return value;
    }

    public static int getInt(Context context, String key, int defValue) {
        // These overloads use the default file, so the same key here and in a named file are
        // separate entries.
        return defaults(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        defaults(context).edit().putInt(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return defaults(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        defaults(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return defaults(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        defaults(context).edit().putBoolean(key, value).commit();
    }
}
