/*
 * Stores a long per user in the offline_data preferences file, under last_upload_time followed by
 * the user id. For example, user 7 uses the key last_upload_time7.
 */
package com.velvora.easyofflinelib.dao;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The time of the newest progress the server reported, per user; sent back with the next upload.
 */
public final class OfflineDataManager {

    private final SharedPreferences preferences;

    public OfflineDataManager(Context context) {
        preferences = context.getSharedPreferences("offline_data", Context.MODE_PRIVATE);
    }

    /**
     * 0 until the server reported a time for this user.
     */
    public long getLastUploadTime(int userId) {
        return preferences.getLong("last_upload_time" + userId, 0);
    }

    public void setLastUploadTime(int userId, String time) {
        // time must be decimal digits. Anything else, null included, makes parseLong throw
        // NumberFormatException, and nothing is saved.
        preferences.edit().putLong("last_upload_time" + userId, Long.parseLong(time)).commit();
    }
}
