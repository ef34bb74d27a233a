/*
 * Loads all e_word_question rows for one word from easy_word.db, copying the file into the data
 * folder first when it is absent. Unlike the meaning and instance queries, it has no is_active
 * filter.
 */
package com.velvora.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvora.model.EwordQuestion;
import com.velvora.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class EwordQuestionDao
{
	private SQLiteDatabase database;

	public EwordQuestionDao(Context context)
	{
		AppUtils.initPaths(context);
		String path = AppUtils.dataDir + "/easy_word.db";
		File file = new File(path);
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
	 * query e_word_question for questions;
	 * 
	 * @param wordId
	 * @return
	 */
	public List<EwordQuestion> getQuestions(int wordId)
	{
		List<EwordQuestion> questions = new ArrayList<EwordQuestion>();
		if (database != null)
		{
			// Every question row for the word is returned, active or not, in SQLite's row order;
			// an unknown word id gives an empty list.
			Cursor cur = database.query("e_word_question", null, "word_id=?", new String[]
			{ String.valueOf(wordId) }, null, null, null);
			while (cur.moveToNext())
			{
				EwordQuestion question = new EwordQuestion();
				question.setWord_id(cur.getInt(cur.getColumnIndex("word_id")));
				question.setQuestion_type(cur.getInt(cur.getColumnIndex("question_type")));
				question.setQuestion_id(cur.getInt(cur.getColumnIndex("question_id")));
				// The questions column is kept as a single string and is not split here.
				question.setQuestions(cur.getString(cur.getColumnIndex("questions")));
				question.setCreate_time(cur.getString(cur.getColumnIndex("create_time")));
				question.setUpdate_time(cur.getString(cur.getColumnIndex("update_time")));

				questions.add(question);

			}
			// Only the cursor is closed; the database connection stays open for the life of the
			// DAO.
			cur.close();
		}
		return questions;
	}
}
