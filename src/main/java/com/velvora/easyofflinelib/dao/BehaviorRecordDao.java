/*
 * Keeps user behavior events in the offline t_behavior table and hands them out in batches.
 * insertRecord appends one event. getRecentRecords reads at most 20 rows and reports the _id of
 * the last row read as maxID. deleteUpTo removes every row whose _id is at or below a given bound,
 * such as that maxID, so rows read in a batch can be dropped once they are handled.
 */
package com.velvora.easyofflinelib.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONObject;
import com.velvora.baselib.util.LogUtil;
import com.velvora.easyofflinelib.db.OfflineDbHelper;
import com.velvora.easyofflinelib.model.BehaviorBean;
import com.velvora.easyofflinelib.service.LocalData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户行为记录数据库表t_behavior
 */
public final class BehaviorRecordDao {

    /**
     * Static, so every constructor call sets it again from OfflineDbHelper.getInstance.
     */
    private static OfflineDbHelper helper;
    private SQLiteDatabase database;
    public BehaviorRecordDao(Context context) {
        helper = OfflineDbHelper.getInstance(context);
    }

    /**
     * 向表中插入一条数据
     */
    public synchronized void insertRecord(BehaviorBean behaviorBean) {
        // The insert runs inside a transaction. Any exception is logged and swallowed, so the
        // caller gets no signal of failure. endTransaction in finally commits only if
        // setTransactionSuccessful was reached and rolls back otherwise.
        try {
	        database = helper.getWritableDatabase();
	        database.beginTransaction();
	        StringBuilder sql = new StringBuilder();
	        sql.append("insert into t_behavior (");
	        sql.append("event_code, ");
	        sql.append("parameters, ");
	        sql.append("uid, ");
	        sql.append("happen_time");
	        sql.append(") values (?,?,?,?)");
	        database.execSQL(sql.toString(), new Object[]{
	        		behaviorBean.event_code,behaviorBean.parameters,behaviorBean.uid,behaviorBean.happen_time
	        		});
	        database.setTransactionSuccessful();
        } catch (Exception e){
        	LogUtil.log(e);
        } finally {
        	database.endTransaction();
        }

    }

    /**
     * 取出20条记录
     */
    public synchronized Map<String, Object> getRecentRecords(){
        Map<String, Object> mapRet=null;
        database = helper.getReadableDatabase();
        // No order is given, and "20" is the row limit.
        Cursor cursor = database.query("t_behavior", null, null, null, null, null, null, "20");
        // mapRet is null only when the cursor is null. An empty table gives an empty map with
        // neither key present.
        if (cursor != null) {
            mapRet = new HashMap<String, Object>();
            if (cursor.moveToFirst()) {
                List<LocalData.BehaviorRecordEntity> dataList = new ArrayList<>();
                String maxID = "";
                do {
                    LocalData.BehaviorRecordEntity entity = new LocalData.BehaviorRecordEntity();
                    // Overwritten on every row, so it ends holding the _id of the last row in
                    // cursor order.
                    maxID = cursor.getString(cursor.getColumnIndex("_id"));
                    entity.uid = cursor.getString(cursor.getColumnIndex("uid"));
                    entity.event_code = cursor.getString(cursor.getColumnIndex("event_code"));
                    // The stored parameters text is parsed back into a fastjson JSONObject.
                    entity.parameters = JSONObject.parseObject(cursor.getString(cursor.getColumnIndex("parameters")));
                    entity.happen_time = cursor.getString(cursor.getColumnIndex("happen_time"));
                    dataList.add(entity);
                } while (cursor.moveToNext());
                // maxID is kept as a String, ready to be passed to deleteUpTo.
                mapRet.put("maxID", maxID);
                mapRet.put("behaviorRecord", dataList);
            }
        }
        cursor.close();
        return mapRet;
    }

    /**
     * 删除表中小于等于code的记录
     */
    public synchronized void deleteUpTo(String code) {
        database = helper.getWritableDatabase();
        // The bound is inclusive: with code "57", every row whose _id is 57 or lower is deleted.
        String whereClause ="_id <= ?";
        String[] whereArgs = {code};
        database.delete("t_behavior", whereClause, whereArgs);
        LogUtil.log("删除数据<="+code);
    }
}
