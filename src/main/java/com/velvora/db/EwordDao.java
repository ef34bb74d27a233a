/*
 * Reads words from easy_word.db in the app data folder, copying the file there first if it is
 * absent. When the file could not be opened, each query returns an empty or default result, so
 * callers never get null.
 */
package com.velvora.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvora.model.Eword;
import com.velvora.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class EwordDao
{
	private SQLiteDatabase database;

	public EwordDao(Context context)
	{
		AppUtils.initPaths(context);
		String path = AppUtils.dataDir + "/easy_word.db";
		File file = new File(path);
		// A failed copy leaves the file absent, so this second check leaves database null rather
		// than creating an empty database.
		if (!file.exists())
		{
			AppUtils.getInstance().copyWordDb(context);
		}
		if (file.exists())
		{
			database = SQLiteDatabase.openOrCreateDatabase(path, null);
		}
	}

	/**
	 * select a word from e_word depended on wordId;
	 * 
	 * @param wordId
	 * @return
	 */
	public Eword getWord(int wordId)
	{
		Eword eword = new Eword();
		if (database != null)
		{
			Cursor cur = database.query("e_word", null, "word_id=?", new String[]
			{ String.valueOf(wordId) }, null, null, null);
			// If several rows match, the last one's values win; with none, the Eword keeps its
			// default values.
			while (cur.moveToNext())
			{
				eword.word_id = cur.getInt(cur.getColumnIndex("word_id"));
				eword.word = cur.getString(cur.getColumnIndex("word"));
				eword.phonetic = cur.getString(cur.getColumnIndex("phonetic"));
				eword.en_phonetic = cur.getString(cur.getColumnIndex("en_phonetic"));
				eword.level = cur.getInt(cur.getColumnIndex("level"));
				eword.is_active = cur.getInt(cur.getColumnIndex("is_active"));
				eword.create_time = cur.getString(cur.getColumnIndex("create_time"));
				eword.update_time = cur.getString(cur.getColumnIndex("update_time"));
			}
			// A missing word or phonetic becomes an empty string, so callers can use them without
			// null checks; the other text fields may stay null.
			if (eword.word == null)
			{
				eword.word = "";
			}
			if (eword.phonetic == null)
			{
				eword.phonetic = "";
			}
			cur.close();
		}
		return eword;
	}

	/**
	 * ids of the is_active=1 words, in id order;
	 * 
	 * @return
	 */
	public List<Integer> getActiveWordIds()
	{
		List<Integer> ids = new ArrayList<Integer>();
		if (database != null)
		{
			Cursor cur = database.rawQuery("select word_id from e_word where is_active=1 order by word_id", null);
			while (cur.moveToNext())
			{
				ids.add(cur.getInt(0));
			}
			cur.close();
		}
		return ids;
	}

	/**
	 * query is_active=1 word count;
	 * 
	 * @return
	 */
	public int countActiveWords()
	{
		int num = 0;
		if (database != null)
		{
			// count(*) always yields exactly one row, so the loop runs once.
			Cursor cur = database.rawQuery("select count(*) from e_word where is_active=1", null);
			while (cur.moveToNext())
			{
				num = cur.getInt(0);
			}
			cur.close();
		}
		return num;
	}

}
