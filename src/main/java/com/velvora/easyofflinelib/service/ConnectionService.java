/*
 * A started, unbound Service. onCreate registers a connectivity receiver, and both that receiver
 * and every start command call upload. upload reads what waits in LearningRecordDao and
 * BehaviorRecordDao, wraps it with buildHeaders in a LocalData body and queues an HttpPostRequest.
 * The reply arrives later in UploadCallback, which holds the DAOs and the highest ids that were
 * read. Nothing is deleted before the server answers, so a failed upload leaves every record for
 * the next try.
 */
package com.velvora.easyofflinelib.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvora.baselib.callback.JsonResponseListener;
import com.velvora.baselib.callback.ResponseCallback;
import com.velvora.baselib.common.AppInitializer;
import com.velvora.baselib.common.ErrorInfo;
import com.velvora.baselib.model.QuitEvent;
import com.velvora.baselib.model.UserInfo;
import com.velvora.baselib.util.NetworkUtil;
import com.velvora.core.server.ServerHosts;
import com.velvora.easyofflinelib.dao.BehaviorRecordDao;
import com.velvora.easyofflinelib.dao.LearningRecordDao;
import com.velvora.easyofflinelib.http.HttpPostRequest;

import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Uploads the learning and behaviour records that wait in the offline store to /collect, when it
 * starts and whenever the network comes back, and deletes what the server took. Started with
 * is_quit before a logout, it posts a QuitEvent once the upload is over.
 */
public class ConnectionService extends Service {

    /**
     * Connectivity broadcasts come when the network goes down as well as when it comes up. The
     * availability check lets only the second case upload, and an upload started here never
     * carries quit.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                upload(false);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The receiver stays registered for the whole life of the service and is undone in
        // onDestroy.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, counts as no quit.
        upload(intent != null && intent.getBooleanExtra("is_quit", false));
        // START_STICKY lets the system recreate the service after it is killed, so the receiver
        // listens again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only works when started.
        return null;
    }

    @SuppressWarnings("unchecked")
    private void upload(boolean quit) {
        LearningRecordDao learningRecords = new LearningRecordDao(this);
        BehaviorRecordDao behaviorRecords = new BehaviorRecordDao(this);
        // Each map holds its list under learningRecord or behaviorRecord and the highest id read
        // under maxID. The code treats a missing list key as nothing to send.
        Map<String, Object> learning = learningRecords.getRecentRecords(this, true);
        Map<String, Object> behavior = behaviorRecords.getRecentRecords();
        // Nothing to send: a logout still gets QuitEvent(true) at once instead of waiting on a
        // request.
        if (!learning.containsKey("learningRecord") && !behavior.containsKey("behaviorRecord")) {
            if (quit) {
                EventBus.getDefault().post(new QuitEvent(true));
            }
            return;
        }
        LocalData data = new LocalData();
        data.headers = LocalData.buildHeaders(this);
        // The casts rely on the DAOs storing these entity lists. A kind with nothing waiting
        // leaves its field null in the body.
        data.learning_record = (List<LocalData.LearningRecordEntity>) learning.get("learningRecord");
        data.behavior_record = (List<LocalData.BehaviorRecordEntity>) behavior.get("behaviorRecord");
        // The max ids are captured now, when the records are read, and handed to the callback. The
        // later delete is therefore bounded by what was sent, not by what the tables hold when the
        // reply comes.
        UploadCallback callback = new UploadCallback(learningRecords, (String) learning.get("maxID"),
                behaviorRecords, (String) behavior.get("maxID"), quit);
        HttpPostRequest request = new HttpPostRequest(this, "https://" + ServerHosts.dataHost + "/collect",
                JSON.toJSONString(data), new JsonResponseListener(callback, this, "/collect", false));
        request.addHeader("Cookie", UserInfo.getInstance(this).requestCookieKey());
        // The request is queued, so upload returns at once. Everything that depends on the reply
        // happens in UploadCallback.
        AppInitializer.addRequest(request);
    }

    /**
     * Deletes the records sent once the server says it took them.
     */
    private static final class UploadCallback implements ResponseCallback {
        private final LearningRecordDao learningRecords;
        /**
         * learningMaxId and behaviorMaxId are null when that kind had nothing to send, and then no
         * delete is made for it.
         */
        private final String learningMaxId;
        private final BehaviorRecordDao behaviorRecords;
        private final String behaviorMaxId;
        private final boolean quit;

        UploadCallback(LearningRecordDao learningRecords, String learningMaxId, BehaviorRecordDao behaviorRecords,
                String behaviorMaxId, boolean quit) {
            this.learningRecords = learningRecords;
            this.learningMaxId = learningMaxId;
            this.behaviorRecords = behaviorRecords;
            this.behaviorMaxId = behaviorMaxId;
            this.quit = quit;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String response) {
            // Only an is_success of "1" counts as taken; any other value keeps all records for a
            // later upload. Calling equals on the literal means a reply without is_success simply
            // gives false.
            boolean taken = "1".equals(JSONObject.parseObject(response).getString("is_success"));
            // Both kinds went in one request, so they are either both deleted or both kept.
            if (taken && learningMaxId != null) {
                learningRecords.deleteUpTo(learningMaxId);
            }
            if (taken && behaviorMaxId != null) {
                behaviorRecords.deleteUpTo(behaviorMaxId);
            }
            if (quit) {
                // The quit flag's event tells the logout whether the records reached the server.
                EventBus.getDefault().post(new QuitEvent(taken));
            }
        }

        @Override
        public void onFailure(ErrorInfo errorInfo) {
            // On a failed request the records stay in the store, and a waiting logout is told
            // false.
            if (quit) {
                EventBus.getDefault().post(new QuitEvent(false));
            }
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onCancel() {
        }
    }
}
