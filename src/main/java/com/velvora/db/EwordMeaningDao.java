/*
 * Loads the active e_word_meaning rows for one word from the shared easy_word.db, copying the file
 * into the data folder first when it is absent. It returns an empty list when the file cannot be
 * opened or no row matches.
 */
package com.velvora.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvora.model.EwordMeaning;
import com.velvora.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class EwordMeaningDao
{
	private SQLiteDatabase database;

	public EwordMeaningDao(Context context)
	{
		AppUtils.initPaths(context);
		String path = AppUtils.dataDir + "/easy_word.db";
		File file = new File(path);
		if (!file.exists())
		{
			AppUtils.getInstance().copyWordDb(context);
		}
		// openOrCreateDatabase is reached only when the file exists, so it does not create an
		// empty database here.
		if (file.exists())
		{
			database = SQLiteDatabase.openOrCreateDatabase(path, null);
		}
	}

	/**
	 * query e_word_meaning for details of word;
	 * 
	 * @param wordId
	 * @return
	 */
	public List<EwordMeaning> getMeanings(int wordId)
	{
		List<EwordMeaning> meanings = new ArrayList<EwordMeaning>();
		if (database != null)
		{
			// Filters on both the word and is_active 1; no ORDER BY is given, so meanings come in
			// whatever order SQLite returns them.
			Cursor cur = database.query("e_word_meaning", null, "word_id=? and is_active=?", new String[]
			{ String.valueOf(wordId), String.valueOf(1) }, null, null, null);
			while (cur.moveToNext())
			{
				EwordMeaning meaning = new EwordMeaning();
				meaning.setWord_id(cur.getInt(cur.getColumnIndex("word_id")));
				meaning.setLang(cur.getString(cur.getColumnIndex("lang")));
				meaning.setMeaning_id(cur.getInt(cur.getColumnIndex("meaning_id")));
				meaning.setPos(cur.getString(cur.getColumnIndex("pos")));
				meaning.setText(cur.getString(cur.getColumnIndex("text")));
				meaning.setCreate_time(cur.getString(cur.getColumnIndex("create_time")));
				meaning.setUpdate_time(cur.getString(cur.getColumnIndex("update_time")));
				meaning.setIs_active(cur.getInt(cur.getColumnIndex("is_active")));

				meanings.add(meaning);

			}
			cur.close();
		}
		return meanings;
	}
}
