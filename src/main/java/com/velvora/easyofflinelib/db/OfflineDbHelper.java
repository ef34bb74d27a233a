/*
 * One shared SQLiteOpenHelper for all of the app's offline tables, made once from the application
 * context. SQLite runs onCreate only when offline.db does not exist yet, so all three tables are
 * made together at version 1.
 */
package com.velvora.easyofflinelib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own offline store: learning records (t_osr) and behaviour records (t_behavior) that
 * wait to be uploaded, and the word groups of each user's study (t_word_group, OfflineStudyManager).
 */
public final class OfflineDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "offline.db";
    /**
     * This is the only helper for all callers. getInstance is synchronized, so two threads calling
     * at once can't each make their own helper.
     */
    private static OfflineDbHelper instance;

    private OfflineDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static synchronized OfflineDbHelper getInstance(Context context) {
        if (instance == null) {
            // The helper uses the application context, so keeping it for the life of the process
            // holds no Activity.
            instance = new OfflineDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps the _id values of t_osr and t_behavior rising and never reuses an id
        // after rows are deleted.
        db.execSQL("CREATE TABLE t_osr (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, type TEXT,"
                + " start_time TEXT, finish_time TEXT, parameters TEXT)");
        db.execSQL("CREATE TABLE t_behavior (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, event_code TEXT,"
                + " happen_time TEXT, parameters TEXT)");
        // wguid is the key, so a replace with the same wguid overwrites the group. Days are stored
        // as yyyyMMdd integers and word lists as JSON text.
        db.execSQL("CREATE TABLE t_word_group (wguid TEXT PRIMARY KEY, uid TEXT, wtid INTEGER, wgid_display INTEGER,"
                + " status INTEGER, temp_status INTEGER, known_words TEXT, new_words TEXT, words TEXT,"
                + " created_day INTEGER, studied_day INTEGER, next_review INTEGER, reviewed_day INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
