/*
 * A started Service that does its work on a new thread for each start. It sets the paths, copies
 * easy_word.db when the file is absent, then calls OfflineStudyManager.sync for the user and word
 * type. The result is written to the preference and isRunning is cleared before the event is
 * posted, so a listener that reads either one sees the finished state.
 */
package com.velvora.easyofflinelib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.velvora.baselib.util.PreferenceUtils;
import com.velvora.easyofflinelib.model.SyncMessageEvent;
import com.velvora.utils.AppUtils;

import java.io.File;

import de.greenrobot.event.EventBus;

/**
 * Loads the offline word data in the background: makes the word database when it is missing and
 * brings the user's study schedule up to today. isRunning is set while it works; at the end the
 * preference word_update_complete tells whether the data is ready, and a SyncMessageEvent is
 * posted.
 */
public class OfflineDataService extends Service {

    /**
     * isRunning is volatile so that other threads see the flag change made on the worker thread.
     */
    public static volatile boolean isRunning;

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        // word_type_key chooses the wtid; it is 4 when the intent or the extra is absent.
        final int wordType = intent == null ? 4 : intent.getIntExtra("word_type_key", 4);
        isRunning = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // initPaths must run first so that dataDir points at the data folder before the
                // file checks.
                AppUtils.initPaths(OfflineDataService.this);
                if (!new File(AppUtils.dataDir, "easy_word.db").exists()) {
                    AppUtils.getInstance().copyWordDb(OfflineDataService.this);
                }
                OfflineStudyManager.getInstance(OfflineDataService.this, wordType, AppUtils.getUserId(OfflineDataService.this)).sync();
                // Whether the data is ready is judged only by the file being there after the copy
                // step.
                boolean complete = new File(AppUtils.dataDir, "easy_word.db").exists();
                PreferenceUtils.putBoolean(OfflineDataService.this, "word_update_complete", complete);
                isRunning = false;
                EventBus.getDefault().post(new SyncMessageEvent(complete));
                // stopSelf(startId) stops the service only if no later start has come in since.
                stopSelf(startId);
            }
        }).start();
        // Not sticky, so a load killed by the system is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
