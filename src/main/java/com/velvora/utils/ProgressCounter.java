/*
 * All state lives in the default SharedPreferences: the home figures as one JSON string under
 * word_home_data, and two int counters under word_studying_num and word_master_num. loadProgress
 * and saveProgress convert WordHomeData with fastjson. The counters are set, reset or incremented,
 * and every write is committed synchronously.
 */
package com.velvora.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.velvora.model.WordHomeData;

/**
 * The word home figures kept between visits, and the changes the study and review screens make to
 * them meanwhile: words moved to studying (word_studying_num) and to mastered (word_master_num),
 * which the word home adds to its figures when it comes back.
 */
public final class ProgressCounter {

    private static final String HOME_DATA = "word_home_data";
    private static final String STUDYING = "word_studying_num";
    private static final String MASTERED = "word_master_num";

    private ProgressCounter() {
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean hasProgress(Context context) {
        return preferences(context).contains(HOME_DATA);
    }

    /**
     * The figures saved last, or null when there are none.
     */
    public static WordHomeData loadProgress(Context context) {
        String json = preferences(context).getString(HOME_DATA, null);
        return json == null ? null : JSON.parseObject(json, WordHomeData.class);
    }

    /**
     * Keeps data; null keeps nothing.
     */
    public static void saveProgress(Context context, WordHomeData data) {
        if (data != null) {
            // commit writes to storage before it returns, so a later loadProgress sees the data
            // even after the process restarts.
            preferences(context).edit().putString(HOME_DATA, JSON.toJSONString(data)).commit();
        }
    }

    public static void clearProgress(Context context) {
        // Removes only the home figures; the two counters keep their values until resetCounter.
        preferences(context).edit().remove(HOME_DATA).commit();
    }

    public static void resetCounter(Context context) {
        preferences(context).edit().putInt(STUDYING, 0).putInt(MASTERED, 0).commit();
    }

    /**
     * Overwrites the studying counter outright, while addRemaining adds to it.
     */
    public static void setNewCount(Context context, int count) {
        preferences(context).edit().putInt(STUDYING, count).commit();
    }

    public static void setKnownCount(Context context, int count) {
        preferences(context).edit().putInt(MASTERED, count).commit();
    }

    public static void addCompleted(Context context, int count) {
        add(context, MASTERED, count);
    }

    public static void addRemaining(Context context, int count) {
        add(context, STUDYING, count);
    }

    private static void add(Context context, String key, int count) {
        // Reads, then writes, with a missing key counting as 0: calling addCompleted(ctx, 3) twice
        // from scratch leaves word_master_num at 6, and a negative count lowers it.
        preferences(context).edit().putInt(key, preferences(context).getInt(key, 0) + count).commit();
    }
}
