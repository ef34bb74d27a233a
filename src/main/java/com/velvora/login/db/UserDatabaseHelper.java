/*
 * One shared SQLiteOpenHelper, created on first request, opens user.db at version 1 and creates
 * the user_info table the first time the database is opened.
 */
package com.velvora.login.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the user_info table of the logged-in accounts. UserDao reads its columns by position, so
 * their order must stay as created here.
 */
public final class UserDatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "user.db";
    private static UserDatabaseHelper instance;

    private UserDatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static synchronized UserDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, since the static instance
            // is never cleared and lives as long as the process.
            instance = new UserDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // By position: _id 0, uid 1, nick_name 2, mobile 3, email 4, sex 5, head_url 6, login_key
        // 7, islogin 8, temp1 9.
        db.execSQL("CREATE TABLE user_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, nick_name TEXT,"
                + " mobile TEXT, email TEXT, sex TEXT, head_url TEXT, login_key TEXT, islogin INTEGER, temp1 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
