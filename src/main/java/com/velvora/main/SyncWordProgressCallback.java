/*
 * Stores the word-learning progress returned by a sync request. The reply is parsed twice: the
 * outer object carries a success flag and a JSON string in data, and that string is parsed again
 * into the progress and complete-words records. Both records are stamped with the server's uid and
 * saved through their DAOs. Failures at any stage either return early or are caught and logged.
 */
package com.velvora.main;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velvora.baselib.core.http.ApiCallback;
import com.velvora.baselib.util.LogUtil;
import com.velvora.cet6.R;
import com.velvora.easyofflinelib.dao.CompleteWordsDao;
import com.velvora.easyofflinelib.dao.ProgressDao;
import com.velvora.easyofflinelib.model.CompleteWords;
import com.velvora.easyofflinelib.model.SyncWordProgressBean;
import com.velvora.easyofflinelib.model.SyncWordProgressDataBean;
import com.lidroid.xutils.exception.HttpException;

/**
 * <p/>
 * 同步单词进度
 * 
 */
final class SyncWordProgressCallback extends ApiCallback {

    final MainActivity activity;
    final long lastUploadTime;

    SyncWordProgressCallback(MainActivity a, Context c, long time) {
        // Unlike the other home callbacks shown, this one passes true as the base class's second
        // flag.
        super(c, true);
        activity = a;
        lastUploadTime = time;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(String json) {
        super.onSuccess(json);
        LogUtil.debug(json);

        try {
            SyncWordProgressBean data = JSON.parseObject(json, SyncWordProgressBean.class);
            if (data == null) {
                return;
            }

            // Processing continues only when is_success is "1" and data is a non-empty string;
            // otherwise local records stay untouched.
            if (!"1".equals(data.is_success) || TextUtils.isEmpty(data.data)) {
                return;
            }

            SyncWordProgressDataBean dataBean = JSON.parseObject(data.data, SyncWordProgressDataBean.class);
            if (dataBean == null) {
                return;
            }
            if (dataBean.progress != null) {
                // Saved rows are stamped with the server's uid.
                dataBean.progress.user_id = dataBean.uid;
                ProgressDao.getInstance(activity.getApplicationContext()).saveProgress(dataBean.progress);
            }
            CompleteWords words = dataBean.complete_words;
            if (words != null) {
                // The home label is only updated when the constructor's lastUploadTime is 0. The
                // complete-words row is saved in every case.
                if (lastUploadTime == 0) {
                    // The count goes into the home_word_progress format as a string, so 250
                    // becomes the argument "250".
                    activity.wordProgressText.setText(activity.getString(R.string.home_word_progress, words.word_count + ""));
                }
                words.user_id = dataBean.uid;
                CompleteWordsDao.getInstance(activity.getApplicationContext()).saveCompleteWords(words);
            }
        } catch (Exception e) {
            LogUtil.log(e);
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        super.onFailure(e, msg);
        LogUtil.warn(e.getMessage() + " msg: " + msg);
    }
}
