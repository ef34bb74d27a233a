/*
 * Lazily builds one SQLite helper for the cet.db file on the application context. When
 * SQLiteOpenHelper first creates that file, onCreate makes the audio_file table with a unique
 * index on g_id, so each g_id can have at most one row. Version 1 has no upgrade steps.
 */
package com.velvora.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velvora.application.MyApplication;

public final class AudioDbHelper extends SQLiteOpenHelper
{
	private static final String DB_NAME = "cet.db";
	private static final int DATABASE_VERSION = 1;
	private static AudioDbHelper instance = null;

	private AudioDbHelper(Context context)
	{
		// context, databaseName, factory, databaseVersion
		super(context, DB_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Synchronized so that concurrent first calls build only one helper. It is built on the
	 * running MyApplication.
	 */
	public synchronized static AudioDbHelper getInstance()
	{
		if (instance == null)
		{
			instance = new AudioDbHelper(MyApplication.getInstance());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		System.out.println("创建了！！！！");
		String updateSql = "CREATE TABLE IF NOT EXISTS " + "audio_file (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT," + "g_id VARCHAR(10)," + "category_id VARCHAR(10)," + "audiofile TEXT);";
		db.execSQL(updateSql);
		// onCreate runs only when SQLiteOpenHelper first creates the file, so this index is built
		// once per database.
		db.execSQL("CREATE UNIQUE INDEX audio_index ON audio_file (g_id);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
