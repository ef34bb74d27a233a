/*
 * Steps through the question groups of one category in ascending g_id order. A currentGroupId of 0
 * means no group has been shown yet, so the lowest g_id is picked. Any other value picks the next
 * larger g_id in the same category. getGroupData also fills the group's questions through
 * QuestionDao, while getGroup returns the row alone. Both return null once the category runs out,
 * and findLastGroupId gives the id at which that happens.
 */
package com.velvora.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvora.db.EasyCetDbHelper;
import com.velvora.db.bean.QuestionGroupBean;
import com.velvora.db.bean.QuestionsBean;
import com.velvora.model.QuestionGroupData;

import java.util.ArrayList;

public final class QuestionGroupDao {

	/**
	 * Static, so every constructor call sets it again to the instance that
	 * EasyCetDbHelper.getInstance returns.
	 */
	private static EasyCetDbHelper helper;
	private SQLiteDatabase database;
	private QuestionDao questionDao;
	public QuestionGroupDao(Context context) {
		helper = EasyCetDbHelper.getInstance(context);
		questionDao = new QuestionDao(context);
	}

	/**
	 * Returns null when no group follows. For example, if category 2 holds g_id 4, 7 and 9, then
	 * id 0 gives 4, id 7 gives 9, and id 9 gives null.
	 */
	public synchronized QuestionGroupData getGroupData(int currentGroupId, int group_cate) {
		boolean isFirst = false;
		// 0 stands for "no current group", and the isFirst branch below then selects from the
		// start of the category.
		if (currentGroupId == 0) {
			currentGroupId = findFirstGroupId(group_cate);
			isFirst = true;
		}

		String sql = "";
		database = helper.getReadableDatabase();
		QuestionGroupData groupData = new QuestionGroupData();
		QuestionGroupBean groupBean = new QuestionGroupBean();
		if (isFirst) {
			sql = "select * from question_group where group_cate = " + group_cate + " order by g_id asc";
		} else {
			sql = "select * from question_group where group_cate = " + group_cate + " and g_id > " + currentGroupId +" order by g_id asc";
		}
		Cursor cursor = database.rawQuery(sql, null);
		// Only the first row of the ordered result is read, which is the smallest g_id that
		// qualifies.
		if (cursor.moveToNext()) {
			groupBean.g_id = cursor.getInt(cursor.getColumnIndex("g_id"));
			groupBean.group_name = cursor.getString(cursor.getColumnIndex("group_name"));
			groupBean.group_cate = cursor.getString(cursor.getColumnIndex("group_cate"));
			groupBean.title = cursor.getString(cursor.getColumnIndex("title"));
			groupBean.title_en = cursor.getString(cursor.getColumnIndex("title_en"));
			groupBean.origins = cursor.getString(cursor.getColumnIndex("origins"));
			groupBean.audio = cursor.getString(cursor.getColumnIndex("audio"));
			groupBean.content = cursor.getString(cursor.getColumnIndex("content"));
			groupBean.add_time = cursor.getString(cursor.getColumnIndex("add_time"));
			groupBean.update_time = cursor.getString(cursor.getColumnIndex("update_time"));

			groupData.group = groupBean;

			// Attaches the group's questions, already sorted by q_id.
			ArrayList<QuestionsBean> questionsBeanList = questionDao.getQuestions(groupBean.g_id);
			groupData.questions = questionsBeanList;
		} else {
			// A null result tells the caller that the category has no further group.
			groupData = null;
		}
		cursor.close();
		database.close();
		return groupData;
	}

	/**
	 * Chooses the group exactly as getGroupData does, but returns only the QuestionGroupBean,
	 * without questions.
	 */
	public synchronized QuestionGroupBean getGroup(int currentGroupId,int group_cate) {
		boolean isFirst = false;
		if (currentGroupId == 0) {
			currentGroupId = findFirstGroupId(group_cate);
			isFirst = true;
		}

		String sql = "";
		database = helper.getReadableDatabase();
		QuestionGroupBean groupBean = new QuestionGroupBean();
		if (isFirst) {
			sql = "select * from question_group where group_cate = " + group_cate + " order by g_id asc";
		} else {
			sql = "select * from question_group where group_cate = " + group_cate + " and g_id > " + currentGroupId
					+ " order by g_id asc";
		}
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor.moveToNext()) {
			groupBean.g_id = cursor.getInt(cursor.getColumnIndex("g_id"));
			groupBean.group_name = cursor.getString(cursor.getColumnIndex("group_name"));
			groupBean.group_cate = cursor.getString(cursor.getColumnIndex("group_cate"));
			groupBean.title = cursor.getString(cursor.getColumnIndex("title"));
			groupBean.title_en = cursor.getString(cursor.getColumnIndex("title_en"));
			groupBean.origins = cursor.getString(cursor.getColumnIndex("origins"));
			groupBean.audio = cursor.getString(cursor.getColumnIndex("audio"));
			groupBean.content = cursor.getString(cursor.getColumnIndex("content"));
			groupBean.add_time = cursor.getString(cursor.getColumnIndex("add_time"));
			groupBean.update_time = cursor.getString(cursor.getColumnIndex("update_time"));
		} else {
			groupBean = null;
		}
		cursor.close();
		database.close();
		return groupBean;
	}

	/**
	 * 找到第一条数据
	 */
	private synchronized int findFirstGroupId(int group_cate) {
		// Returns the smallest g_id in the category, or 0 when the category has no groups.
		database = helper.getReadableDatabase();
		String sql = "select * from question_group where group_cate = " + group_cate + " order by g_id asc";
		int g_id = 0;
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor.moveToNext()) {
			g_id = cursor.getInt(cursor.getColumnIndex("g_id"));
			cursor.close();
			database.close();
		} else {
			cursor.close();
			database.close();
			return 0;
		}
		return g_id;
	}

	/**
	 * 找到数据的末尾
	 */
	public synchronized int findLastGroupId(int group_cate){
		// Returns the largest g_id in the category, or 0 when it is empty. Passing this id to
		// getGroup or getGroupData gives null, because no larger g_id exists.
		database = helper.getReadableDatabase();
		String sql = "select * from question_group where group_cate = " + group_cate + " order by g_id desc";
		int g_id = 0;
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor.moveToNext()) {
			g_id = cursor.getInt(cursor.getColumnIndex("g_id"));
			cursor.close();
			database.close();
		} else {
			cursor.close();
			database.close();
			return 0;
		}
		return g_id;
	}
}
