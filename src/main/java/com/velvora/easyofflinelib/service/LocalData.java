/*
 * A plain bean that fastjson serialises into the /collect body, and ConnectionService fills a new
 * one on each upload. The entity classes carry the same fields as OsrBean and BehaviorBean, but
 * hold parameters as a JSONObject, so the parameters go out as nested objects instead of quoted
 * strings.
 */
package com.velvora.easyofflinelib.service;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.velvora.baselib.analytics.AnalyticsHelper;
import com.velvora.baselib.util.AppInfoUtil;
import com.velvora.baselib.util.DeviceInfoUtil;
import com.velvora.login.model.UserDetail;
import com.velvora.login.session.UserDao;

import java.util.List;

/**
 * The body of an upload to /collect: who sends it, and the learning and behaviour records.
 */
public class LocalData {

    public HeadersEntity headers;
    public List<LearningRecordEntity> learning_record;
    public List<BehaviorRecordEntity> behavior_record;

    /**
     * Who sends an upload: the app, this device and the logged-in user.
     */
    public static LocalData.HeadersEntity buildHeaders(Context context) {

        LocalData.HeadersEntity headers = new LocalData.HeadersEntity();
        headers.app_name = AnalyticsHelper.getAppName();

        // If these fail, build_number and channel_name keep their defaults.
        try {
            // Both reads share one try, so if the version code throws, the channel name is not
            // read either.
            headers.build_number = AppInfoUtil.getVersionCode(context);
            headers.channel_name = DeviceInfoUtil.getChannelName(context);
        } catch (Exception e) {
        }

        headers.device = DeviceInfoUtil.getDeviceModel(context);
        headers.device_id = DeviceInfoUtil.getDeviceId(context);
        headers.system_version = Build.VERSION.RELEASE;
        headers.system = "Android";
        // The push client id is read again on each upload, not cached.
        headers.android_cid = PushManager.getInstance().getClientid(context);
        headers.android_md5_sign = "YOUR_SIGNATURE_MD5";
        // Needs a current user; login_key and uid are read from it directly.
        UserDetail user = new UserDao(context).getCurrentUser();
        headers.login_key = user.login_key;
        // uid is turned into text because every header field is a String.
        headers.uid = "" + user.uid;
        headers.umeng_open_id  = DeviceInfoUtil.getUmengOpenId(context);

        return headers;
    }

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
        /**
         * As a JSONObject, parameters is nested in the body as an object; the same holds for
         * BehaviorRecordEntity.
         */
        public JSONObject parameters;
    }

    public static class BehaviorRecordEntity {
        public String uid;
        public String event_code;
        public String happen_time;
        public JSONObject parameters;
    }
}
