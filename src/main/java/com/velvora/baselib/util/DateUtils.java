/*
 * Formats the current moment with a new SimpleDateFormat for every call, so no instance of that
 * non-thread-safe class is shared. Locale.US keeps the digits ASCII on every device.
 */
package com.velvora.baselib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates and times as the app stores and sends them, in the device's time zone.
 */
public final class DateUtils {

    private DateUtils() {
    }

    private static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getCurrentDate() {
        return format("yyyy-MM-dd");
    }

    /**
     * Now as yyyy-MM-dd HH:mm:ss.
     */
    public static String getCurrentTime() {
        return format("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Today as yyyyMMdd, a number.
     */
    public static String getToday() {
        return format("yyyyMMdd");
    }

    /**
     * The device's offset from UTC in whole hours, e.g. "8" or "-5".
     */
    public static String getTimeZone() {
        // getOffset includes daylight saving at the current moment, and integer division drops
        // minutes. For example, +5:30 is 19800000 ms, which gives "5".
        return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000);
    }
}
