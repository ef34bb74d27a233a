/*
 * Stores practice progress counters as ints in the private "practice" SharedPreferences file. The
 * static accessors use the preferences field, which only the private constructor assigns, so
 * getInstance must run before any of them.
 */
package com.velvora.practice;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvora.application.MyApplication;

public final class PracticePrefs {
    private static SharedPreferences preferences;
    private static PracticePrefs instance = null;

    public static synchronized PracticePrefs getInstance() {
        if (instance == null) {
            instance = new PracticePrefs();
        }
        return instance;
    }

    private PracticePrefs() {
        preferences = MyApplication.getInstance().getSharedPreferences("practice", Context.MODE_PRIVATE);
    }

    public static void setGId(String s, int value1, int value2) {
        // Keys are plain concatenations: setGId("a", 3, 7) stores 7 under "g_ida3". commit writes
        // synchronously, and the getters return 0 for a missing key.
        preferences.edit().putInt("g_id" + s + value1, value2).commit();
    }

    public static int getGId(String s, int value) {
        return preferences.getInt("g_id" + s + value, 0);
    }

    public static void setNum(String s, int value1, int value2) {
        preferences.edit().putInt("num" + s + value1, value2).commit();
    }

    public static int getNum(String s, int value) {
        return preferences.getInt("num" + s + value, 0);
    }

    public static void setTotal(int value1, int value2) {
        preferences.edit().putInt("total" + value1, value2).commit();
    }

    public static int getTotal(int value) {
        return preferences.getInt("total" + value, 0);
    }

}
