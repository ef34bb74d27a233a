/*
 * Loads the active e_word_instance rows for one word from easy_word.db, copying the file into the
 * data folder first when it is absent. With no open database, it returns an empty list.
 */
package com.velvora.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvora.model.EwordInstance;
import com.velvora.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class EwordInstanceDao
{
	private SQLiteDatabase database;

	public EwordInstanceDao(Context context)
	{
		AppUtils.initPaths(context);
		String path = AppUtils.dataDir + "/easy_word.db";
		File file = new File(path);
		// Same open sequence as the other word DAOs; each one opens its own connection to the same
		// file.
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
	 * get eword instances from e_word_instance depend on wordId;
	 * 
	 * @param wordId
	 * @return
	 */
	public List<EwordInstance> getInstances(int wordId)
	{
		List<EwordInstance> instances = new ArrayList<EwordInstance>();
		if (database != null)
		{
			// Only rows with is_active 1 are returned, in the order SQLite yields them, since no
			// ORDER BY is given.
			Cursor cur = database.query("e_word_instance", null, "word_id=? and is_active=?", new String[]
			{ String.valueOf(wordId), String.valueOf(1) }, null, null, null);
			// Each row becomes a new EwordInstance; getColumnIndex looks columns up by name, so
			// the table's column order does not matter.
			while (cur.moveToNext())
			{
				EwordInstance instance = new EwordInstance();
				instance.setInstance_id(cur.getInt(cur.getColumnIndex("instance_id")));
				instance.setWord_id(cur.getInt(cur.getColumnIndex("word_id")));
				instance.setSource_id(cur.getInt(cur.getColumnIndex("source_id")));
				instance.setLang(cur.getString(cur.getColumnIndex("lang")));
				instance.setOrigin(cur.getString(cur.getColumnIndex("origin")));
				instance.setTranslation(cur.getString(cur.getColumnIndex("translation")));
				instance.setIs_active(cur.getInt(cur.getColumnIndex("is_active")));
				instance.setCreate_time(cur.getString(cur.getColumnIndex("create_time")));
				instance.setUpdate_time(cur.getString(cur.getColumnIndex("update_time")));

				instances.add(instance);
			}
			cur.close();
		}
		return instances;
	}

}
