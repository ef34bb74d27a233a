/*
 * One shared SQLiteOpenHelper for new_word.db at version 1, created on the first getInstance with
 * the application context. onCreate builds four tables: e_vocabulary, two detail tables that point
 * to it through vocabulary_id, and my_new_words, which links users to words. The tables are
 * created the first time the database is opened.
 */
package com.velvora.easyofflinelib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user's own vocabulary notebook: the words (e_vocabulary first column _id), their meanings
 * and examples, and which user keeps which word (one row per user and word).
 */
public final class NewWordDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "new_word.db";
    private static NewWordDbHelper instance;

    private NewWordDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static synchronized NewWordDbHelper getInstance(Context context) {
        // Synchronized so that two threads cannot build two helpers over one file.
        if (instance == null) {
            instance = new NewWordDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // word is UNIQUE, so inserting the same word a second time hits a constraint conflict.
        db.execSQL("CREATE TABLE e_vocabulary (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT UNIQUE, phonetic TEXT,"
                + " en_phonetic TEXT, create_time TEXT)");
        db.execSQL("CREATE TABLE e_word_meaning (_id INTEGER PRIMARY KEY AUTOINCREMENT, vocabulary_id INTEGER, pos TEXT,"
                + " text TEXT, create_time TEXT)");
        db.execSQL("CREATE TABLE e_word_instance (_id INTEGER PRIMARY KEY AUTOINCREMENT, vocabulary_id INTEGER,"
                + " origin TEXT, translation TEXT, create_time TEXT)");
        // The UNIQUE pair stops a user keeping one word twice; vocabulary_id is not declared as a
        // foreign key.
        db.execSQL("CREATE TABLE my_new_words (uid INTEGER, vocabulary_id INTEGER, right_count INTEGER,"
                + " wrong_count INTEGER, create_time TEXT, update_time TEXT, is_local INTEGER,"
                + " UNIQUE (uid, vocabulary_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
