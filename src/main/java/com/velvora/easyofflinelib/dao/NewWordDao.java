/*
 * Keeps a vocabulary notebook in the NewWordDbHelper database. Shared word rows live in
 * e_vocabulary, with meanings in e_word_meaning and example sentences in e_word_instance, all
 * linked by vocabulary_id. The per-user list lives in my_new_words, keyed by uid and
 * vocabulary_id. A single instance comes from getInstance. openDatabase and closeDatabase count
 * nested opens, so one handle stays open while one method calls another, as removeWord does with
 * removeFromMyWords. Each return path of the public methods pairs openDatabase with closeDatabase.
 */
package com.velvora.easyofflinelib.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velvora.easyofflinelib.db.NewWordDbHelper;
import com.velvora.easyofflinelib.model.NewWord;
import com.velvora.easyofflinelib.model.NewWordDetail;
import com.velvora.easyofflinelib.model.NewWordInstance;
import com.velvora.easyofflinelib.model.NewWordMeaning;
import com.velvora.easyofflinelib.model.VocabularyRecords;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 生词表
 */
public final class NewWordDao {

	/**
	 * Created on the first getInstance call, with the context given then. Later calls return the
	 * same object.
	 */
	private static NewWordDao instance;

	private static NewWordDbHelper helper;
	private SQLiteDatabase database;

	/**
	 * Number of openDatabase calls not yet matched by closeDatabase.
	 */
	private AtomicInteger openCount = new AtomicInteger();
	/**
	 * Dates are formatted as day-precision text with no time part.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	private NewWordDao(Context context) {
		helper = NewWordDbHelper.getInstance(context);
	}

	public static NewWordDao getInstance(Context context) {
		if (instance == null) {
			instance = new NewWordDao(context);
		}
		return instance;
	}

	/**
	 * The database is fetched only when the count goes from 0 to 1, and closed only when it
	 * returns to 0. For example, in removeWord the count goes 1 (opens), 2 (reuses the handle
	 * inside removeFromMyWords), 1 (stays open), then 0 (closes).
	 */
	private synchronized SQLiteDatabase openDatabase() {
		if (openCount.incrementAndGet() == 1) {
			database = helper.getReadableDatabase();
		}
		return database;
	}

	private synchronized void closeDatabase() {
		if (openCount.decrementAndGet() == 0) {
			database.close();
		}
	}

	/***
	 * 保存单词及其学习记录
	 */
	public synchronized boolean saveWordWithRecord(NewWordDetail newWordDetail, VocabularyRecords vocabularyRecords, int userId) {

		// Returns false when the key is null or the word row cannot be written, and true
		// otherwise. It writes the word row, adds meanings and examples only where none exist yet,
		// then records the user's right and wrong counts.
		database = openDatabase();
		long vocabularyId = -1;
		boolean hasPhoneticAndMeaning = false;

		NewWord keyResult = newWordDetail.key;

		/* 判断 参数不能为null；判断 这个单词是否存在生词表中 */
		if (keyResult == null) {
			closeDatabase();
			return false;
		} else {
			// The lookup uses the word as given, while the stored value below is trimmed. Column 0
			// is taken as the row id.
			Cursor c = database.query("e_vocabulary", null, " word =?", new String[] { keyResult.word }, null, null, null);
			if (c.moveToFirst()) {
				vocabularyId = c.getInt(0);
				// A word that already exists keeps the meanings it has, and the branch below adds
				// no new ones.
				hasPhoneticAndMeaning = true;
			}
			c.close();
		}

		/* 保存单词到 e_vocabulary */
		ContentValues values = new ContentValues();

		// Reusing the existing _id makes replace rewrite the same row, so meanings and examples
		// already keyed to that vocabulary_id still point at it.
		if (vocabularyId != -1) {
			values.put("_id", vocabularyId);
		}

		values.put("word", keyResult.word.trim());

		/* 音标样式的处理 */
		if (!TextUtils.isEmpty(keyResult.ph_am)) {
			// Wraps the phonetic in brackets unless it already starts with '['. For example, "ab"
			// becomes "[ab]", and "[ab]" is kept as it is.
			if (keyResult.ph_am.charAt(0) == '[')
				values.put("phonetic", keyResult.ph_am);
			else
				values.put("phonetic", "[" + keyResult.ph_am + "]");
		}

		if (!TextUtils.isEmpty(keyResult.ph_en)) {
			if (keyResult.ph_en.charAt(0) == '[')
				values.put("en_phonetic", keyResult.ph_en);
			else
				values.put("en_phonetic", "[" + keyResult.ph_en + "]");
		}

		values.put("create_time", dateFormat.format(new Date()));

		// SQLiteDatabase.replace returns the row id it wrote, or -1 on error.
		vocabularyId = database.replace("e_vocabulary", null, values);

		if (vocabularyId == -1) {
			closeDatabase();
			return false;
		}

		/* 批量保存单词的释义到 e_word_meaning */
		if (!hasPhoneticAndMeaning) {
			// Reached only for a word that was not in e_vocabulary before this call.
			List<NewWordMeaning> meanings = newWordDetail.meanings;
			ContentValues tempValues;
			for (NewWordMeaning meaning : meanings) {
				tempValues = new ContentValues();
				tempValues.put("vocabulary_id", vocabularyId);
				tempValues.put("pos", meaning.pos.trim());
				tempValues.put("text", meaning.text.trim());
				tempValues.put("create_time", dateFormat.format(new Date()));
				database.insert("e_word_meaning", null, tempValues);
			}
		}

		/* 批量保存单词的例句到 e_word_instance*/
		Cursor cursor = database.rawQuery("select * from e_word_instance where vocabulary_id = " + vocabularyId + " limit 2", null);
		if (cursor.getCount() <= 0) {
			List<NewWordInstance> instances = newWordDetail.instances;
			ContentValues tempValues;
			for (NewWordInstance instance : instances) {
				tempValues = new ContentValues();
				tempValues.put("vocabulary_id", vocabularyId);
				tempValues.put("origin", instance.origin.trim());
				tempValues.put("translation", instance.translation.trim());
				tempValues.put("create_time", dateFormat.format(new Date()));
				database.insert("e_word_instance", null, tempValues);
			}
		}
		cursor.close();

		/* 保存单词到 my_new_words */
		String sql = "replace into " + " my_new_words " + " (uid,vocabulary_id, right_count,wrong_count,create_time,update_time,is_local) "
				+ " values(?, ?, ?, ?, ?, ?, 0)";
		// wrong_count is derived as practice_count minus right_count. For example, 7 practices
		// with 5 right give a wrong_count of 2. is_local is always written as 0.
		database.execSQL(sql, new Object[] { userId, vocabularyId, vocabularyRecords.right_count,
				vocabularyRecords.practice_count - vocabularyRecords.right_count,
				vocabularyRecords.create_time, vocabularyRecords.update_time });

		closeDatabase();

		return true;
	}

	/***
	 * 保存单词
	 */
	public synchronized boolean saveWord(NewWordDetail newWordDetail, int userId) {

		// Works like saveWordWithRecord, but the my_new_words row gets only the uid,
		// vocabulary_id, today's create_time and is_local 0. The statement does not set any
		// counts.
		database = openDatabase();
		long vocabularyId = -1;
		boolean hasPhoneticAndMeaning = false;

		NewWord keyResult = newWordDetail.key;

		/* 判断 参数不能为null；判断 这个单词是否存在生词表中 */
		if (keyResult == null) {
			closeDatabase();
			return false;
		} else {
			Cursor c = database.query("e_vocabulary", null, " word =?", new String[] { keyResult.word }, null, null, null);
			if (c.moveToFirst()) {
				vocabularyId = c.getInt(0);
				hasPhoneticAndMeaning = true;
			}
			c.close();
		}

		/* 保存单词到 e_vocabulary */
		ContentValues values = new ContentValues();
		if (vocabularyId != -1) {
			values.put("_id", vocabularyId);
		}

		values.put("word", keyResult.word.trim());

		/* 音标样式的处理 */
		if (!TextUtils.isEmpty(keyResult.ph_am)) {
			if (keyResult.ph_am.charAt(0) == '[')
				values.put("phonetic", keyResult.ph_am);
			else
				values.put("phonetic", "[" + keyResult.ph_am + "]");
		}

		if (!TextUtils.isEmpty(keyResult.ph_en)) {
			if (keyResult.ph_en.charAt(0) == '[')
				values.put("en_phonetic", keyResult.ph_en);
			else
				values.put("en_phonetic", "[" + keyResult.ph_en + "]");
		}

		values.put("create_time", dateFormat.format(new Date()));

		vocabularyId = database.replace("e_vocabulary", null, values);

		if (vocabularyId == -1) {
			closeDatabase();
			return false;
		}

		/* 批量保存单词的释义到 e_word_meaning */
		if (!hasPhoneticAndMeaning) {
			List<NewWordMeaning> meanings = newWordDetail.meanings;
			ContentValues tempValues;
			for (NewWordMeaning meaning : meanings) {
				tempValues = new ContentValues();
				tempValues.put("vocabulary_id", vocabularyId);
				tempValues.put("pos", meaning.pos.trim());
				tempValues.put("text", meaning.text.trim());
				tempValues.put("create_time", dateFormat.format(new Date()));
				database.insert("e_word_meaning", null, tempValues);
			}
		}

		/* 批量保存单词的例句到 e_word_instance*/
		Cursor cursor = database.rawQuery("select * from e_word_instance where vocabulary_id = " + vocabularyId + " limit 2", null);
		if (cursor.getCount() <= 0) {
			List<NewWordInstance> instances = newWordDetail.instances;
			ContentValues tempValues;
			for (NewWordInstance instance : instances) {
				tempValues = new ContentValues();
				tempValues.put("vocabulary_id", vocabularyId);
				tempValues.put("origin", instance.origin.trim());
				tempValues.put("translation", instance.translation.trim());
				tempValues.put("create_time", dateFormat.format(new Date()));
				database.insert("e_word_instance", null, tempValues);
			}
		}
		cursor.close();

		/* 保存单词到 my_new_words */
		String sql = "replace into " + " my_new_words " + " (uid,vocabulary_id, create_time,is_local) "
				+ " values(" + userId + ", " + vocabularyId + ", '" + dateFormat.format(new Date())
				+ "', 0)";
		database.execSQL(sql);

		closeDatabase();

		return true;
	}

	/**
	 * Deletes only this user's link to the word. The e_vocabulary row and its meanings and
	 * examples stay.
	 */
	private synchronized void removeFromMyWords(int vocabularyId, int uid) {
		database = openDatabase();
		String sql = "delete from my_new_words where uid = " + uid + " and vocabulary_id = " + vocabularyId;
		database.execSQL(sql);
		closeDatabase();
	}

	/**
	 * 删除生词
	 */
	public synchronized void removeWord(String word, int uid) {
		database = openDatabase();
		Cursor c = database.query("e_vocabulary", null, " word =?", new String[] { word }, null, null, null);
		if (c.moveToFirst()) {
			// This nested call opens and closes inside the outer openDatabase, so the shared
			// handle stays open until this method's own closeDatabase.
			removeFromMyWords(c.getInt(0), uid);
		}
		c.close();
		closeDatabase();
	}

	/**
	 * 获取本地的单词ID列表。
	 */
	public synchronized List<Integer> getLocalVocabularyIds(int uid) {

		database = openDatabase();

		List<Integer> ids = new ArrayList<Integer>();

		// The save methods in this class always write is_local 0, so they never add ids to this
		// list.
		Cursor cursor = database.rawQuery("select vocabulary_id from my_new_words where uid = " + uid + " and is_local = 1", null);
		while (cursor.moveToNext()) {
			ids.add(cursor.getInt(0));
		}
		cursor.close();
		closeDatabase();
		return ids;
	}

	/**
	 * 获取单词的文本
	 */
	public synchronized String getWordText(int vocabularyId) {

		database = openDatabase();

		String wordText=null;

		// Returns null when no row has that _id.
		Cursor cursor = database.rawQuery("select word from e_vocabulary where _id = " + vocabularyId, null);
		if (cursor.moveToFirst()) {
			wordText = cursor.getString(0);
			cursor.close();
			closeDatabase();
			return wordText;
		} else {
			cursor.close();
			closeDatabase();
			return null;
		}

	}
}
