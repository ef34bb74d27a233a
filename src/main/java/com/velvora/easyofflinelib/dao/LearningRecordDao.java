/*
 * Stores records in the offline t_osr table, each carrying start and finish times, a type,
 * parameters and a uid. It reads them back for the current user, counts them and deletes them up
 * to an _id. The current user comes from the UserInfo singleton, and every read, count and delete
 * filters on that uid. getRecentRecords reports the last _id it read as maxID, which deleteUpTo
 * can take as its bound.
 */
package com.velvora.easyofflinelib.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONObject;
import com.velvora.baselib.util.LogUtil;
import com.velvora.baselib.model.UserInfo;
import com.velvora.easyofflinelib.db.OfflineDbHelper;
import com.velvora.easyofflinelib.model.OsrBean;
import com.velvora.easyofflinelib.service.LocalData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学习记录计数表t_osr
 */
public final class LearningRecordDao {

    private static OfflineDbHelper helper;
    private SQLiteDatabase database;
    /**
     * Kept for deleteUpTo, which looks up the current uid itself. getRecentRecords and
     * countRecords use the Context passed to them instead.
     */
    private final Context context;
    public LearningRecordDao(Context context) {
        helper = OfflineDbHelper.getInstance(context);
        this.context = context;
    }


    /**
     * 插入一条记录（重复也放入，不做合并操作）
     */
    public synchronized void insertRecord(OsrBean osrBean) {
        // Errors are logged and swallowed. The transaction commits only if
        // setTransactionSuccessful runs before endTransaction in finally.
        try {
            database = helper.getWritableDatabase();
            database.beginTransaction();
            StringBuilder sql = new StringBuilder();
            sql.append("insert into t_osr (");
            sql.append("finish_time, ");
            sql.append("parameters, ");
            sql.append("start_time, ");
            sql.append("type, ");
            sql.append("uid");
            sql.append(") values (?,?,?,?,?)");
            database.execSQL(sql.toString(), new Object[]{
            		osrBean.finish_time,osrBean.parameters,
            		osrBean.start_time,osrBean.type,osrBean.uid});
            database.setTransactionSuccessful();
        } catch (Exception e){
        	LogUtil.log(e);
        } finally {
        	database.endTransaction();
        }
    }

    /**
     * 取出记录
     */
    public synchronized Map<String, Object> getRecentRecords(Context context,boolean isAll){
        // When isAll is true, every row of the current user is returned; when false, at most 10
        // are. If no rows match, an empty map is returned.
        Map<String, Object> mapRet=null;

        // The numeric userId is bound as a String selection argument.
        int uid = UserInfo.getInstance(context).userId;
        database = helper.getReadableDatabase();
        Cursor cursor = null;
        if(isAll){
            cursor = database.query("t_osr", null, "uid=?", new String[]{String.valueOf(uid)}, null, null, null);
        }else{
            cursor = database.query("t_osr", null, "uid=?", new String[]{String.valueOf(uid)}, null, null, null, "10");
        }
        if (cursor != null) {
            mapRet = new HashMap<>();
            if (cursor.moveToFirst()) {
                List<LocalData.LearningRecordEntity> dataList = new ArrayList<>();
                String maxID = "";
                do {
                    LocalData.LearningRecordEntity entity = new LocalData.LearningRecordEntity();
                    // Overwritten on every row, so it ends holding the _id of the last row
                    // returned.
                    maxID = cursor.getString(cursor.getColumnIndex("_id"));
                    entity.uid = cursor.getString(cursor.getColumnIndex("uid"));
                    entity.type = cursor.getString(cursor.getColumnIndex("type"));
                    entity.start_time = cursor.getString(cursor.getColumnIndex("start_time"));
                    // The stored parameters text is turned back into a JSONObject.
                    entity.parameters = JSONObject.parseObject(cursor.getString(cursor.getColumnIndex("parameters")));
                    entity.finish_time = cursor.getString(cursor.getColumnIndex("finish_time"));
                    dataList.add(entity);
                } while (cursor.moveToNext());
                // The keys are "maxID" (a String) and "learningRecord" (the entity list).
                mapRet.put("maxID", maxID);
                mapRet.put("learningRecord", dataList);
            }
        }
        cursor.close();
        return mapRet;
    }

    /**
     * 返回当前用户在本机中的数据条数
     */
    public synchronized int countRecords(Context context){
        // Counts by loading every matching row and reading getCount. No matching rows gives 0.
        database = helper.getReadableDatabase();
        int uid = UserInfo.getInstance(context).userId;
        Cursor cursor = database.query("t_osr", null, "uid=?", new String[]{String.valueOf(uid)}, null, null, null);
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
        }
        cursor.close();
        return count;
    }

    /**
     * 删除表中小于等于code的记录
     */
    public synchronized void deleteUpTo(String code) {
        database = helper.getWritableDatabase();
        // Deletes only the current user's rows, the ones getRecentRecords reads. The bound is inclusive.
        String whereClause ="_id <= ? and uid=?";
        // The uid is read from the stored context at delete time. For example, with code "12" and
        // user 5, only rows of user 5 with _id of 12 or lower are removed.
        String[] whereArgs = {code, String.valueOf(UserInfo.getInstance(context).userId)};
        database.delete("t_osr", whereClause, whereArgs);
        LogUtil.log("删除数据<="+code);
    }
}
