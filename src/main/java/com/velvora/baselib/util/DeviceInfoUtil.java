/*
 * Each method reads one value straight from Android: package info, secure settings, Build, the
 * default locale or manifest meta-data. Nothing is cached, so every call queries again.
 */
package com.velvora.baselib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * Describes this device and install for the request cookie and the uploaded records.
 */
public final class DeviceInfoUtil {

    private DeviceInfoUtil() {
    }

    /**
     * Throws when the package cannot be found, with no fallback, unlike getDeviceId.
     */
    public static String getAppVersion(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /**
     * The device's Android id; never throws, so that reading the user info cannot fail on it.
     */
    public static String getDeviceId(Context context) {
        try {
            // Returns null both when the setting is absent and when reading it throws.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    public static String getLanguage() {
        // Only the language code, such as "en", with no country.
        return Locale.getDefault().getLanguage();
    }

    /**
     * The store channel this build was published to, from the manifest's UMENG_CHANNEL meta-data;
     * null when the manifest names none.
     */
    public static String getChannelName(Context context) throws PackageManager.NameNotFoundException {
        // GET_META_DATA is needed; without it, metaData comes back null.
        android.os.Bundle metaData = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        // Bundle.getString also gives null when the key holds a value that is not a string.
        return metaData == null ? null : metaData.getString("UMENG_CHANNEL");
    }

    /**
     * The analytics SDK identifies a device by its Android id.
     */
    public static String getUmengOpenId(Context context) {
        // The same value as getDeviceId, including its null cases.
        return getDeviceId(context);
    }
}
