package com.velvora.easyofflinelib.service;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The body of an upload to /collect: who sends it, and the learning and behaviour records.
 */
public class LocalData {

    public HeadersEntity headers;
    public List<LearningRecordEntity> learning_record;
    public List<BehaviorRecordEntity> behavior_record;

    public static class HeadersEntity {
        public String app_name;
        public String build_number;
        public String channel_name;
        public String device;
        public String device_id;
        public String system_version;
        public String system;
        public String android_cid;
        public String android_md5_sign;
        public String login_key;
        public String uid;
        public String umeng_open_id;
    }

    public static class LearningRecordEntity {
        public String uid;
        public String type;
        public String start_time;
        public String finish_time;
        public JSONObject parameters;
    }

    public static class BehaviorRecordEntity {
        public String uid;
        public String event_code;
        public String happen_time;
        public JSONObject parameters;
    }
}
