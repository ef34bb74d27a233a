/*
 * Wraps the private "project" SharedPreferences file with static getters and setters for flags and
 * per-id values. The static preferences field is set only by the private constructor, so
 * getInstance() must run before any static method, or the call throws NullPointerException. Every
 * write uses commit(), which blocks until the file is saved.
 */
package com.velvora.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvora.application.MyApplication;
import com.velvora.baselib.util.DateUtils;

public final class ProjectPreferences {

	private static ProjectPreferences instance = null;
	private static SharedPreferences preferences;

	public static synchronized ProjectPreferences getInstance() {
		if (instance == null) {
			instance = new ProjectPreferences();
		}
		return instance;
	}

	private ProjectPreferences() {
		preferences = MyApplication.getInstance().getSharedPreferences("project",
				Context.MODE_PRIVATE);
	}

	/**
	 * Removes every key in the file, including the first-launch flag, so isFirstLaunch() returns
	 * true again afterwards.
	 */
	public static void clearAll() {
		preferences.edit().clear().commit();
	}

	/**
	 * Per-id keys are the id followed by a suffix, so id "42" uses "42zanTime". An unsaved id
	 * reads as "2000-01-01".
	 */
	public static void saveZanTime(String id) {
		preferences.edit()
				.putString(id + "zanTime", DateUtils.getCurrentDate()).commit();
	}

	public static String getZanTime(String id) {
		return preferences.getString(id + "zanTime", "2000-01-01");
	}

	public static String getStringValue(String s) {
		return preferences.getString(s, "");
	}

	/**
	 * Stores s under key, so getStringValue(key) returns s once saved and "" before.
	 */
	public static void saveString(String key, String s) {
		preferences.edit().putString(key, s).commit();
	}

	public static boolean isNightMode() {
		return preferences.getBoolean("isnight", false);
	}

	public static boolean isFirstLaunch() {
		return preferences.getBoolean("isfirst", true);
	}

	public static void markNotFirst() {
		preferences.edit().putBoolean("isfirst", false).commit();
	}

	public static void saveLimitTimeDay(String id, String str) {
		preferences.edit().putString(id + "limit_time_day", str).commit();
	}

	/**
	 * Both limit-time getters return the string "0" when nothing is saved for that id.
	 */
	public static String getLimitTimeDay(String id) {
		return preferences.getString(id + "limit_time_day", "0");
	}

	
	public static void saveLimitTimeDate(String id, String str) {
		preferences.edit().putString(id + "limit_time_date", str).commit();
	}

	public static String getLimitTimeDate(String id) {
		return preferences.getString(id + "limit_time_date", "0");
	}

}
