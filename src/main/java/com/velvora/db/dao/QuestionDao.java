/*
 * Reads quiz questions and per-category question counts from the database behind EasyCetDbHelper.
 * QuestionGroupDao calls getQuestions to fill each group it loads. Each method opens a readable
 * database, walks a cursor into beans or maps, then closes both the cursor and the database before
 * returning.
 */
package com.velvora.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvora.db.EasyCetDbHelper;
import com.velvora.db.bean.QuestionsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class QuestionDao {

    private EasyCetDbHelper helper;
    private SQLiteDatabase database;
    public QuestionDao(Context context) {
        helper = EasyCetDbHelper.getInstance(context);
    }

    /**
     * Returns the questions of one group, ordered by q_id ascending, with columns looked up by
     * name. A group with no questions gives an empty list, not null.
     */
    public synchronized ArrayList<QuestionsBean> getQuestions(int g_id) {
        database = helper.getReadableDatabase();
        ArrayList<QuestionsBean> questionsBeanList = new ArrayList<QuestionsBean>();
        String sql =  "select * from questions where g_id = "+g_id+" order by q_id asc";
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            QuestionsBean questionsBean = new QuestionsBean();
            questionsBean.q_id = cursor.getInt(cursor.getColumnIndex("q_id"));
            questionsBean.g_id = cursor.getInt(cursor.getColumnIndex("g_id"));
            questionsBean.question_no = cursor.getInt(cursor.getColumnIndex("question_no"));
            questionsBean.question = cursor.getString(cursor.getColumnIndex("question"));
            questionsBean.answer = cursor.getString(cursor.getColumnIndex("answer"));
            questionsBean.describe = cursor.getString(cursor.getColumnIndex("describe"));
            questionsBean.add_time = cursor.getString(cursor.getColumnIndex("add_time"));
            questionsBean.update_time = cursor.getString(cursor.getColumnIndex("update_time"));
            questionsBeanList.add(questionsBean);
        }
        cursor.close();
        database.close();
        return questionsBeanList;
    }

    /**
     * Returns one map per distinct group_cate, holding the keys "group_cate" (a String) and
     * "total" (an Integer). For example, a category with groups of 3 questions, 2 questions and
     * none yields a map with total 5.
     */
    public synchronized List<Map<String, Object>> getGroupCounts() {
        database = helper.getReadableDatabase();
        List<Map<String, Object>> counts = new ArrayList<Map<String, Object>>();
        // The left join keeps groups without questions, and count(a.q_id) skips their null-joined
        // row, so such a group adds 0.
        String sql =  "select group_cate,count(a.q_id) as total from question_group as g left join questions as a on g.g_id=a.g_id group by g.group_cate";
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            String group_cate = cursor.getString(cursor.getColumnIndex("group_cate"));
            // The column is found by its alias "total".
            int total = cursor.getInt(cursor.getColumnIndex("total"));
            Map<String,Object> map = new HashMap<String, Object>();
            map.put("group_cate",group_cate);
            // total is stored boxed, so readers of the map get an Integer back.
            map.put("total",total);
            counts.add(map);
        }
        cursor.close();
        database.close();
        return counts;
    }
}
