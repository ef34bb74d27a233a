/*
 * A static helper with no instances. Each logEvent builds a BehaviorBean for the current user at
 * the current time and inserts it at once; nothing is sent here, because ConnectionService picks
 * the row up later.
 */
package com.velvora.easyofflinelib.service;

import android.content.Context;

import com.velvora.baselib.model.UserInfo;
import com.velvora.baselib.util.DateUtils;
import com.velvora.easyofflinelib.dao.BehaviorRecordDao;
import com.velvora.easyofflinelib.model.BehaviorBean;

/**
 * Records what the user does, in t_behavior, for ConnectionService to upload.
 */
public final class EventLogService {

    private EventLogService() {
    }

    public static void logEvent(Context context, String eventCode) {
        BehaviorBean bean = new BehaviorBean();
        // userId becomes text to fit the uid text column.
        bean.uid = String.valueOf(UserInfo.getInstance(context).userId);
        bean.event_code = eventCode;
        bean.happen_time = DateUtils.getCurrentTime();
        // No parameters are logged, but an empty JSON object keeps the column valid JSON for the
        // upload, which sends parameters as a JSON object.
        bean.parameters = "{}";
        new BehaviorRecordDao(context).insertRecord(bean);
    }
}
