/*
 * Manages the bundled easy_cet database. getInstance records the calling context and the database
 * folder. checkDatabase then either reports success at once or starts a DbCopyThread, which writes
 * the file and reports through the stored callback. setCallback must run before checkDatabase for
 * the result to reach anyone; the tables come from the copied file, not from onCreate.
 */
package com.velvora.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.velvora.application.MyApplication;
import com.velvora.baselib.util.PreferenceUtils;

public final class EasyCetDbHelper extends SQLiteOpenHelper
{
	/**
	 * Overwritten on every getInstance call, so DbCopyThread uses the most recent caller's
	 * context.
	 */
	static Context appContext;
	static final String DB_NAME = "easy_cet.db";
	private static final int DATABASE_VERSION = 1;
	/**
	 * The folder the helper opens the database in, so the copy goes where it is read.
	 */
	static String dbPath;
	private static EasyCetDbHelper instance = null;
	CopyCallback callback;

	private EasyCetDbHelper(Context context)
	{
		// context, databaseName, factory, databaseVersion
		super(context, DB_NAME, null, DATABASE_VERSION);
	}

	public synchronized static EasyCetDbHelper getInstance(Context context)
	{
		EasyCetDbHelper.appContext = context;
		if (instance == null)
		{
			instance = new EasyCetDbHelper(MyApplication.getInstance());
			dbPath = MyApplication.getInstance().getDatabasePath(DB_NAME).getParent() + "/";
		}
		return instance;
	}

	public void checkDatabase()
	{
		boolean dbExist = databaseExists();
		if (dbExist)
		{
			int version_code = PreferenceUtils.getInt(appContext, "version_code", 1);
			// A stored version other than 1 deletes the file and copies it again; a missing key
			// reads as 1.
			if (1 != version_code)
			{
				MyApplication.getInstance().deleteDatabase(DB_NAME);
				copyDatabase();
			}
			else
			{
				if (callback != null)
				{
					callback.onCopyFinished(true);
				}
			}
		}
		else
		{
			// Opening the database first makes the helper create the database folder and file, so
			// the copy's output stream has a place to write.
			this.getReadableDatabase();
			copyDatabase();
		}
	}

	/**
	 * check if db is exists
	 * 
	 * @return
	 */
	private static boolean databaseExists()
	{
		SQLiteDatabase db = null;
		try
		{
			db = SQLiteDatabase.openDatabase(dbPath + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
		}
		catch (SQLiteException e)
		{
			// db is not created or not open
		}
		if (db != null)
		{
			db.close();
		}
		return db != null;
	}

	private void copyDatabase()
	{
		DbCopyThread copyThread = new DbCopyThread(this);
		copyThread.start();
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		System.out.println("升级了！！！！");
	}

	public void setCallback(CopyCallback mCallback)
	{
		this.callback = mCallback;
	}
}
